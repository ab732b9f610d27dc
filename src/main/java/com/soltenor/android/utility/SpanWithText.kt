/*
 * Leaf node of the span tree: appends its content's toString() and sets no style.
 */
package com.soltenor.android.utility

import android.text.SpannableStringBuilder

class SpanWithText(val content: Any): Span() {
    override fun render(builder: SpannableStringBuilder) {
        builder.append(content.toString())
    }
}
