/*
 * Holds policy, hostname, signature and upc strings filled through setters, and reads the oid
 * entry out of the Base64-encoded policy.
 */
package com.soltenor.android.base.network.request.model;

import androidx.annotation.Nullable;
import android.util.Base64;

public class MeetingPolicy {

    String policy;
    String hostname;
    String signature;
    String upc;

    public String getPolicy() {
        return this.policy;
    }

    public String getHostname() {
        return this.hostname;
    }
    public String getSignature() {
        return this.signature;
    }
    public String getUpc() {
        return this.upc;
    }

    /**
     * Decodes the policy with default Base64 flags and builds a string in the platform charset. It
     * splits on "&" and returns the text after the first part that starts with "oid=". For
     * example, decoded "a=1&oid=42" gives "42"; with no such part the result is null.
     */
    public @Nullable String getOid() {
        final String policyString = new String(Base64.decode(this.policy, 0));

        final String[] policyParts = policyString.split("&");

        for (String part : policyParts) {
            if (part.startsWith("oid=")) {
                return part.substring(4);
            }
        }

        return null;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUpc(String upc) {
        this.upc = upc;
    }
}
