package com.ixberia.cmf.android.ui.component

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

import com.ixberia.cmf.android.R

/**
 * Shows text with clickable links: a link to a path ("/...") or below the base URL is internal,
 * any other one native (opened outside the app).
 */
fun TextView.setTextWithUrlHandler(
    text: CharSequence,
    onNativeUrlClicked: (String) -> Unit,
    onInternalUrlClicked: (String) -> Unit
) {
    val baseUrl = context.getString(R.string.base_url)
    val spannable = SpannableStringBuilder(text)
    for (urlSpan in spannable.getSpans(0, spannable.length, URLSpan::class.java)) {
        val url = urlSpan.url
        val start = spannable.getSpanStart(urlSpan)
        val end = spannable.getSpanEnd(urlSpan)
        val flags = spannable.getSpanFlags(urlSpan)
        spannable.removeSpan(urlSpan)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (url.startsWith("/") || url.startsWith(baseUrl)) onInternalUrlClicked(url) else onNativeUrlClicked(url)
            }
        }, start, end, flags)
    }
    this.text = spannable
    movementMethod = LinkMovementMethod.getInstance()
}
