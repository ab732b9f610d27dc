/*
 * Maps a JSON success flag to isSuccessful through Moshi.
 */
package com.soltenor.android.network.login

import com.squareup.moshi.Json

data class SoltenorResponse(@Json(name = "success") val isSuccessful: Boolean)
