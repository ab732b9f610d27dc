/*
 * Derives a fixed-width device identifier from the hash of concatenated Build fields. It is
 * computed lazily, once per process.
 */
package com.soltenor.android.logging

import android.annotation.SuppressLint
import android.os.Build
import com.soltenor.android.utility.StringUtils

object LegacyDeviceID {
    @Suppress("MemberVisibilityCanBePrivate")
    val deviceId: String by lazy {
        createUniqueDeviceId()
    }

    private const val ID_SIZE = 10

    private fun createFixedLengthIdFrom(id: String): String {
        // A hashCode plus Integer.MAX_VALUE, taken as a Long, lies between -1 and 4294967294. For
        // example, a hash of 5 gives 2147483652, and shorter results are left-padded with '0' to
        // ID_SIZE.
        return StringUtils.leftPad((id.hashCode().toLong() + Integer.MAX_VALUE).toString(), ID_SIZE, '0')
    }

    @SuppressLint("HardwareIds")
    internal fun createUniqueDeviceId(): String {
        return createFixedLengthIdFrom(
                "${Build.BOARD}${Build.BRAND}${Build.DEVICE}${Build.DISPLAY}${Build.HOST}${Build.ID}${Build.MANUFACTURER}${Build.MODEL}${Build.PRODUCT}${Build.TAGS}${Build.TYPE}${Build.USER}")
    }
}
