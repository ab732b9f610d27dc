package com.soltenor.android.network

import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback that passes a successful response with a body to [onSuccess] and
 * any other result to [onFailure], or to [onCanceled] for canceled calls.
 */
abstract class NetworkCallback<T> : Callback<T> {

    abstract fun onSuccess(response: T)

    abstract fun onFailure(e: Throwable)

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (isCallSuccessful(response)) {
            // isCallSuccessful has already checked that the body is non-null, so the !! cannot
            // throw here.
            onSuccess(response.body()!!)
        } else {
            onFailure(ExceptionWithResponseCode(javaClass.name, response.code(), getErrorBody(response) ?: ""))
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        // Canceled calls never reach onFailure(Throwable).
        if (call.isCanceled) {
            onCanceled()
        } else {
            onFailure(t)
        }
    }

    open fun onCanceled() {
        // Do nothing by default
    }

    fun getErrorBody(response: Response<T>): String? {
        // Returns "" when there is no error body or reading it fails, so the result is never null.
        return response.errorBody()?.let {
            try {
                response.errorBody()!!.string()
            } catch (e: IOException) {
                ""
            }
        } ?: ""
    }

    /**
     * A 2xx response with a null body, such as a 204, counts as a failure.
     */
    fun isCallSuccessful(response: Response<T>) = response.isSuccessful && response.body()
        .let { it != null }
}
