/*
 * Login response value with a success flag, an error code and an optional error message. with
 * builds one directly, and typeAdapter supplies the JSON adapter, whose keys match the annotation
 * strings here.
 */
package com.soltenor.android.network.login;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.a.c;
import com.google.gson.e;
import com.google.gson.q;

@AutoValue
public abstract class FacebookResponse {

  public static FacebookResponse with(boolean successful, int errorCode, String errorMessage) {
    return new AutoValue_FacebookResponse(successful, errorCode, errorMessage);
  }

  public static q<FacebookResponse> typeAdapter(e gson) {
    return new AutoValue_FacebookResponse.GsonTypeAdapter(gson);
  }

  @c(a = "success")
  public abstract boolean isSuccessful();
  
  @c(a = "error_code")
  public abstract int getErrorCode();

  /**
   * Nullable because the adapter omits error_string when writing a null message and leaves it null
   * when the key is absent on read.
   */
  @c(a = "error_string")
  @Nullable
  public abstract String getErrorMessage();
}
