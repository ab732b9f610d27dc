/*
 * Request body sent when joining a meeting, holding a password and an integer can_edit value. with
 * builds it, and typeAdapter supplies the adapter that writes it under those two keys.
 */
package com.soltenor.android.network.meeting;

import com.google.auto.value.AutoValue;
import com.google.gson.a.c;
import com.google.gson.e;
import com.google.gson.q;

@AutoValue
public abstract class MeetingParameters {
	public static MeetingParameters with(String password, int canEdit) {
		return new AutoValue_MeetingParameters(password, canEdit);
	}

	public static q<MeetingParameters> typeAdapter(e gson) {
		return new AutoValue_MeetingParameters.GsonTypeAdapter(gson);
	}

	public abstract String getPassword();
	@c(a = "can_edit")
	public abstract int getCanEdit();
}
