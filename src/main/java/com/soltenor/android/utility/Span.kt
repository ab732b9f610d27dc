/*
 * Subclasses append styled text in render; toCharSequence renders into a new builder and returns
 * it.
 */
package com.soltenor.android.utility

import android.text.SpannableStringBuilder

abstract class Span {
    abstract fun render(span: SpannableStringBuilder)

    fun toCharSequence() = SpannableStringBuilder().apply { render(this) }
}
