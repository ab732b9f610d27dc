/*
 * Jackson-bound reply holding a password-required flag and a token; unknown keys are ignored, and
 * absent keys leave false and null.
 */
package com.soltenor.android.base.network.request.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveInfoResponse {

  @JsonProperty("password_required")
  boolean passwordRequired;

  @JsonProperty("token")
  String token;

  public String getToken() {
    return token;
  }

  public boolean isPasswordRequired() {
    return passwordRequired;
  }
}
