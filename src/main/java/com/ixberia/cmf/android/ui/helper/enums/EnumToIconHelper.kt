/*
 * Turns an Icon value from the shared model into a drawable resource id for Android views. The
 * lookup is a single stateless when expression, and any value it does not list, including null,
 * gets the question-mark drawable.
 */
package com.ixberia.cmf.android.ui.helper.enums

import androidx.annotation.DrawableRes
import com.ixberia.cmf.android.R
import com.ixberia.cmf.mp.model.enums.action.Icon

object EnumToIconHelper {

    /**
     * The annotation lets lint check that callers use the returned Int as a drawable resource id.
     */
    @DrawableRes
    fun getIconForEnum(icon : Icon?) : Int {
        // The else branch catches null and any Icon constant without its own branch, so
        // getIconForEnum(null) returns R.drawable.ic_question_mark, the same id QUESTION_MARK maps
        // to.
        return when(icon) {
            Icon.CHECK -> R.drawable.ic_check_outline
            Icon.UNREAD -> R.drawable.ic_unread
            Icon.READ -> R.drawable.ic_read
            Icon.CHAT -> R.drawable.ic_chat_black
            Icon.PLUS -> R.drawable.ic_add_black
            Icon.EDIT -> R.drawable.ic_edit
            Icon.TIMES -> R.drawable.ic_clear
            Icon.ACADEMIC_CAP -> R.drawable.ic_academic_cap_black
            Icon.BOOK -> R.drawable.ic_book_black
            Icon.PIN -> R.drawable.ic_pin
            Icon.EXCLAMATION -> R.drawable.ic_exclamation_red
            Icon.QUESTION_MARK -> R.drawable.ic_question_mark
            Icon.GROUP -> R.drawable.ic_account_group
            Icon.NEWS -> R.drawable.ic_newspaper_variant_multiple_outline
            Icon.CLIPBOARD_TEXT -> R.drawable.ic_clipboard_text
            Icon.SCHOOL -> R.drawable.ic_school
            // Here the constant and drawable names differ: CASH_CHECK shows ic_credit.
            Icon.CASH_CHECK -> R.drawable.ic_credit
            Icon.INFO -> R.drawable.ic_info
            Icon.LOCK -> R.drawable.ic_lock
            Icon.SECTION_SIGN -> R.drawable.ic_section_sign
            Icon.TICKETS -> R.drawable.ic_tickets
            Icon.DASHBOARD -> R.drawable.ic_dashboard
            Icon.SETTINGS -> R.drawable.ic_settings
            Icon.STAR -> R.drawable.ic_star
            Icon.STAR_OUTLINE -> R.drawable.ic_star_outline
            Icon.LINK -> R.drawable.ic_link
            Icon.COLLECTION -> R.drawable.ic_collection
            Icon.PARTNER -> R.drawable.ic_partner
            Icon.ARROW_DOWN -> R.drawable.ic_key_arrow_down_black
            Icon.QR_CODE -> R.drawable.ic_qr_code_scanner
            else -> R.drawable.ic_question_mark
        }
    }

}
