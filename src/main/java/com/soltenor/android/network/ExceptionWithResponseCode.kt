package com.soltenor.android.network

/**
 * Received a response from the server but with bad response code. This can include status codes like
 * 4xx and 5xx.
 */
class ExceptionWithResponseCode
/**
 * Java callers also get a two-argument constructor with an empty error body.
 */
@JvmOverloads
constructor(serviceName: String, val code: Int, val errorBody: String = "") :
    Exception("Response code for $serviceName request $code error response: + $errorBody")
