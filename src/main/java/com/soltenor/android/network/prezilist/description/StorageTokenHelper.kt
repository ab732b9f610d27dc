/*
 * Works with request paths and with the age of a StorageReadToken, and keeps no state of its own.
 */
package com.soltenor.android.network.prezilist.description

import java.util.Calendar
import java.util.TimeZone

object StorageTokenHelper {

    private const val TOKEN_EXPIRATION_TIME: Long = 60 * 60 * 1000
    /**
     * This is negative, so a token timestamp up to 60000 ms ahead of the device clock still counts
     * as valid.
     */
    private const val ONE_MINUTE_INTO_THE_FUTURE = (-60 * 1000).toLong()


    /**
     * Splits on "/", drops trailing empty segments and returns the segment after the first match,
     * so "/a/oid/123/" with "oid" gives "123". It returns "" when there is no match or nothing
     * follows.
     */
    fun getNextPathSegment(serviceUrlPath: String, precedingSegment: String): String {
        try {
            val pathSegments = serviceUrlPath.split("/".toRegex())
            val cleanPathSegments = pathSegments.dropLastWhile { it.isEmpty() }.toTypedArray()
            val indexOfSegment = cleanPathSegments.indexOf(precedingSegment)
            if (indexOfSegment != -1) {
                val nextIndex = indexOfSegment + 1
                if (nextIndex < cleanPathSegments.size) {
                    return cleanPathSegments[nextIndex]
                }
            }
            return ""
        } catch (ignored: Exception) {
        }

        return ""
    }

    fun isExpired(token: StorageReadToken?): Boolean {
        // A null token, or a timeStamp of -1, counts as expired.
        if (token != null && token.timeStamp >= 0) {
            val currentTimeUTC = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis
            val timeDifferenceInMillis = currentTimeUTC - token.timeStamp
            // Age must fall within -60000..3600000 ms. An age of 3600001 is expired, and a token
            // 30 s ahead (age -30000) is valid.
            return timeDifferenceInMillis !in TOKEN_EXPIRATION_TIME downTo ONE_MINUTE_INTO_THE_FUTURE
        }
        return true
    }
}
