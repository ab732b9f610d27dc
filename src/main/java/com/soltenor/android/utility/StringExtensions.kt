/*
 * Returns the first character uppercased as a string, or empty for empty input.
 */
package com.soltenor.android.utility

fun String.firstUpperCase() = firstOrNull()?.uppercaseChar()?.toString() ?: ""
