package com.soltenor.android.network

import retrofit2.Call
import retrofit2.Response

/**
 * To be used with network deletions for clarity/separation to callbacks due to the difference in
 * network result handling, in particular that delete doesn't necessarily have anything (desired) in
 * return except for successful status code.
 */
abstract class DeleteNetworkCallback : NetworkCallback<Unit>() {

    /**
     * This skips the base class's non-null body check, so a successful delete with no body still
     * reaches onSuccess.
     */
    override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
        // Successful means status is between 200 and 300.
        if (response.isSuccessful) {
            onSuccess(Unit)
        } else {
            // A missing error body is reported as an empty string.
            onFailure(ExceptionWithResponseCode(javaClass.name, response.code(), getErrorBody(response) ?: ""))
        }
    }
}
