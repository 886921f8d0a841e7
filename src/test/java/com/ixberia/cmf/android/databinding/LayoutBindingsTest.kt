/*
 * Inflates every layout in the list through DataBindingUtil inside a bare AppCompatActivity. For
 * each one it checks that the generated binding class is named after the layout and that every
 * public field declared by the binding's superclass is non-null after inflation. The fragment
 * factory leaves only NavHostFragment real, so layouts that embed fragments inflate without
 * running any screen code.
 */
package com.ixberia.cmf.android.databinding

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import com.ixberia.cmf.android.R
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LayoutBindingsTest {

    /**
     * The whitespace-separated names are split into 64 entries, and each must match a field of
     * R.layout exactly.
     */
    private val layouts = """
        activity_loading activity_main dialog_chat_resource dialog_error dialog_filter_fragment
        dialog_image dialog_info dialog_input_confirm dialog_progress dialog_resource_picker
        dialog_transfer_confirm dialog_transfer_success fragment_access
        fragment_action_container fragment_block_container fragment_chat_container
        fragment_chat_resource fragment_chat_room fragment_chat_start_room
        fragment_composite_resource_block fragment_credit_card_container
        fragment_dashboard_container_groups_and_news fragment_empty_container
        fragment_exam_group_container fragment_feedback_container fragment_group
        fragment_group_content fragment_html fragment_inline_action_block
        fragment_leaf_resource_block fragment_learning_card_container
        fragment_learning_card_group_container fragment_login fragment_map_block
        fragment_menu_block fragment_menu_container fragment_more fragment_pagination_container
        fragment_point_of_interest_container fragment_register fragment_reset_password
        fragment_scanner fragment_signature_container fragment_single_chatroom_container
        fragment_splash fragment_tab_container fragment_text_block
        fragment_ticket_aggregation_container fragment_training_book_reference
        fragment_training_overview fragment_user_overview_container fragment_user_profile
        fragment_web_container fragment_wiki_menu_block fragment_wiki_module
        recycler_answer_option_item recycler_group_menu_item recycler_menu_item_progress
        recycler_menu_item_progress_simple recycler_menu_item_simple recycler_module_menu_item
        recycler_news_menu_item recycler_string_item recycler_transaction_menu_item
    """.trim().split(Regex("\\s+"))

    @Test
    fun everyMappedLayoutInflatesIntoItsBindingWithItsViews() {
        // setup takes the activity to resumed, which gives the loop below a layoutInflater and a
        // fragment manager to use.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The nav host in activity_main opens its start destination: the screens themselves are not under test here.
        activity.supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            // Only the nav host is built by the default factory; every other fragment, including
            // the start destination it opens, becomes an empty Fragment.
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className == NavHostFragment::class.java.name) super.instantiate(classLoader, className) else Fragment()
        }
        // The count guards the list against an accidental edit that would quietly drop a layout
        // from the check.
        assertEquals(64, layouts.size)
        for (name in layouts) {
            // R.layout fields are static ints, hence the null receiver; an unknown name throws
            // NoSuchFieldException and fails the test.
            val layoutId = R.layout::class.java.getField(name).getInt(null)
            // There is no parent and no attach, so each layout inflates on its own and is thrown
            // away after its checks.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(activity.layoutInflater, layoutId, null, false)
            // The name is split on underscores and each part capitalised, for example
            // "fragment_chat_room" gives "FragmentChatRoomBindingImpl".
            val bindingName = name.split("_").joinToString("") { it.replaceFirstChar(Char::uppercase) } + "BindingImpl"
            // The layout name is the assertion message, so a failure points to the layout whose
            // binding class differs.
            assertEquals(name, javaClass.`package`!!.name + "." + bindingName, binding.javaClass.name)
            // The Impl class extends the generated binding, which declares one public field per
            // view with an id; the Impl's own fields are left out, and a null field means that
            // view was not found.
            for (field in binding.javaClass.superclass.declaredFields.filter { Modifier.isPublic(it.modifiers) }) {
                assertNotNull("$name: ${field.name}", field.get(binding))
            }
        }
    }
}
