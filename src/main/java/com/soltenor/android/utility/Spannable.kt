package com.soltenor.android.utility

/*
 * Usage:
 *
 * val spannable = spannable {
 *     size(24) { +("BIG! ") }
 *     size(6) { +(" small ") }
 *     typeface(Typeface.ITALIC) {
 *         +(" italic")
 *     }
 *     typeface(Typeface.BOLD) {
 *         +(" BOLD")
 *     }
 * }
 *
 */
fun spannable(init: SpanWithChildren.() -> Unit): SpanWithChildren {
    // The root node carries no span of its own. It only groups the top-level children.
    val span = SpanWithChildren()
    span.init()
    return span
}
