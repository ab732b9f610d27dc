/*
 * Returns the simple class name of the receiver's compile-time type, for use as a log tag.
 */
package com.soltenor.android.utility

inline fun <reified T : Any> T.logTag(): String? = T::class.java.simpleName
