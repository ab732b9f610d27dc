/*
 * Meeting policy value of four strings, built by with or by the adapter from typeAdapter, with
 * getOid reading one field out of the encoded policy.
 */
package com.soltenor.android.network.meeting;

import androidx.annotation.Nullable;
import android.util.Base64;

import com.google.auto.value.AutoValue;
import com.google.gson.e;
import com.google.gson.q;

@AutoValue
public abstract class MeetingPolicy {
    public static MeetingPolicy with(String policy, String hostname, String signature, String upc) {
        return new AutoValue_MeetingPolicy(policy, hostname, signature, upc);
    }

    public static q<MeetingPolicy> typeAdapter(e gson) {
        return new AutoValue_MeetingPolicy.GsonTypeAdapter(gson);
    }

    @Nullable
    public String getOid() {
        // The policy is Base64-decoded, turned into a String with the platform default charset and
        // split on "&". The first part starting with "oid=" gives the result, so decoded
        // "a=1&oid=42" returns "42". Null is returned when no part matches.
        String[] parts = new String(Base64.decode(getPolicy(), 0)).split("&");
        for (String part : parts) {
            if (part.startsWith("oid=")) {
                return part.substring("oid=".length());
            }
        }
        return null;
    }

    public abstract String getPolicy();
	public abstract String getHostname();
	public abstract String getSignature();
    public abstract String getUpc();
}
