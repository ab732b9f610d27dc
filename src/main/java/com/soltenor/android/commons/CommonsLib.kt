/*
 * Holds one process-wide, nullable log observer that any caller can set or read.
 */
package com.soltenor.android.commons

import com.soltenor.android.commons.logs.LogObserver

object CommonsLib {

    var logObserver: LogObserver? = null

}
