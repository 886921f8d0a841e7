package com.ixberia.cmf.android.ui.helper

import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.style.TypefaceSpan

import org.xml.sax.XMLReader

/**
 * Renders the tags Html does not know: code in a monospace font, hr as a line break.
 */
class HtmlTagHandler : Html.TagHandler {

    private var codeStart = 0

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        when (tag.lowercase()) {
            "code" -> if (opening) {
                codeStart = output.length
            } else {
                output.setSpan(TypefaceSpan("monospace"), codeStart, output.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            "hr" -> if (opening) output.append("\n")
        }
    }
}
