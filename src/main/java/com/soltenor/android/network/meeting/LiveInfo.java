/*
 * Value type returned by the live-info lookup, pairing a token with a password-required flag. with
 * builds one directly, and typeAdapter hands out the adapter whose JSON keys match the
 * annotations.
 */
package com.soltenor.android.network.meeting;

import com.google.auto.value.AutoValue;
import com.google.gson.a.c;
import com.google.gson.e;
import com.google.gson.q;

@AutoValue
public abstract class LiveInfo {
	public static LiveInfo with(String token, boolean passwordRequired) {
		return new AutoValue_LiveInfo(token, passwordRequired);
	}

	public static q<LiveInfo> typeAdapter(e gson) {
		return new AutoValue_LiveInfo.GsonTypeAdapter(gson);
	}

	@c(a = "token")
	public abstract String getToken();

	@c(a = "password_required")
	public abstract boolean isPasswordRequired();
}
