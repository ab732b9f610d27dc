/*
 * Builds a tree of styled text through a Kotlin builder DSL and flattens it into a
 * SpannableStringBuilder. Each node renders its children in order, then covers the text they
 * appended with its own style object, so inner spans are set before the spans around them.
 */
package com.soltenor.android.utility

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

class SpanWithChildren(val what: Any? = null): Span() {
    private val children = ArrayList<Span>()

    /**
     * Runs init on the new child before adding it, and returns the receiver rather than the child,
     * so chained calls stay on the parent.
     */
    fun span(what: Any, init: SpanWithChildren.() -> Unit): SpanWithChildren {
        val span = SpanWithChildren(what)
        span.init()
        children.add(span)
        return this
    }

    fun typeface(typeface: Int, init: SpanWithChildren.() -> Unit) = span(StyleSpan(typeface), init)

    fun size(size: Int, init: SpanWithChildren.() -> Unit) = span(AbsoluteSizeSpan(size, true), init)

    fun color(color: Int, init: SpanWithChildren.() -> Unit) = span(ForegroundColorSpan(color), init)

    operator fun String.unaryPlus() {
        children += SpanWithText(this)
    }

    override fun render(builder: SpannableStringBuilder) {
        // The span covers begin to the end after all children render; with 3 existing chars and
        // children appending "abc", it covers 3..6, and zero length if nothing was appended.
        val begin = builder.length
        for (child in children) {
            child.render(builder)
        }
        if (what != null) {
            builder.setSpan(what, begin, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }
}
