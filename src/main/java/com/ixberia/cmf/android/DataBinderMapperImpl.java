/*
 * Resolves Android layout resource ids and root-view tags to concrete data-binding classes for the
 * 64 layouts listed here, and also reports binding-variable names and the mappers of dependent
 * library modules. A layout id first goes through INTERNAL_LAYOUT_ID_LOOKUP, which turns it into a
 * dense internal number from 1 to 64. getDataBinder then picks one of two switch helpers by that
 * number, and the helper checks the root view's tag against one exact string before it constructs
 * the binding. getLayoutId works in the reverse direction, from tag string back to resource id,
 * through InnerLayoutIdLookup, while convertBrIdToString reads InnerBrLookup. Every table is
 * static and filled once, and the constants, the id lookup, the switch cases and the tag map must
 * stay in step for a layout to bind.
 */
package com.ixberia.cmf.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixberia.cmf.android.databinding.ActivityLoadingBindingImpl;
import com.ixberia.cmf.android.databinding.ActivityMainBindingImpl;
import com.ixberia.cmf.android.databinding.DialogChatResourceBindingImpl;
import com.ixberia.cmf.android.databinding.DialogErrorBindingImpl;
import com.ixberia.cmf.android.databinding.DialogFilterFragmentBindingImpl;
import com.ixberia.cmf.android.databinding.DialogImageBindingImpl;
import com.ixberia.cmf.android.databinding.DialogInfoBindingImpl;
import com.ixberia.cmf.android.databinding.DialogInputConfirmBindingImpl;
import com.ixberia.cmf.android.databinding.DialogProgressBindingImpl;
import com.ixberia.cmf.android.databinding.DialogResourcePickerBindingImpl;
import com.ixberia.cmf.android.databinding.DialogTransferConfirmBindingImpl;
import com.ixberia.cmf.android.databinding.DialogTransferSuccessBindingImpl;
import com.ixberia.cmf.android.databinding.FragmentAccessBindingImpl;
import com.ixberia.cmf.android.databinding.FragmentActionContainerBindingImpl;
import com.ixberia.cmf.android.databinding.FragmentBlockContainerBindingImpl;
import com.ixberia.cmf.android.databinding.FragmentChatContainerBindingImpl;
import com.ixberia.cmf.android.databinding.FragmentChatResourceBindingImpl;
import com.ixberia.cmf.android.databinding.FragmentChatRoomBindingImpl;
import com.ixberia.cmf.android.databinding.FragmentChatStartRoomBindingImpl;
import com.ixberia.cmf.android.databinding.FragmentCompositeResourceBlockBindingImpl;
import com.ixberia.cmf.android.databinding.FragmentCreditCardContainerBindingImpl;
import com.ixberia.cmf.android.databinding.FragmentDashboardContainerGroupsAndNewsBindingImpl;
import com.ixberia.cmf.android.databinding.FragmentEmptyContainerBindingImpl;
import com.ixberia.cmf.android.databinding.FragmentExamGroupContainerBindingImpl;
import com.ixberia.cmf.android.databinding.FragmentFeedbackContainerBindingImpl;
import com.ixberia.cmf.android.databinding.FragmentGroupBindingImpl;
import com.ixberia.cmf.android.databinding.FragmentGroupContentBindingImpl;
import com.ixberia.cmf.android.databinding.FragmentHtmlBindingImpl;
import com.ixberia.cmf.android.databinding.FragmentInlineActionBlockBindingImpl;
import com.ixberia.cmf.android.databinding.FragmentLeafResourceBlockBindingImpl;
import com.ixberia.cmf.android.databinding.FragmentLearningCardContainerBindingImpl;
import com.ixberia.cmf.android.databinding.FragmentLearningCardGroupContainerBindingImpl;
import com.ixberia.cmf.android.databinding.FragmentLoginBindingImpl;
import com.ixberia.cmf.android.databinding.FragmentMapBlockBindingImpl;
import com.ixberia.cmf.android.databinding.FragmentMenuBlockBindingImpl;
import com.ixberia.cmf.android.databinding.FragmentMenuContainerBindingImpl;
import com.ixberia.cmf.android.databinding.FragmentMoreBindingImpl;
import com.ixberia.cmf.android.databinding.FragmentPaginationContainerBindingImpl;
import com.ixberia.cmf.android.databinding.FragmentPointOfInterestContainerBindingImpl;
import com.ixberia.cmf.android.databinding.FragmentRegisterBindingImpl;
import com.ixberia.cmf.android.databinding.FragmentResetPasswordBindingImpl;
import com.ixberia.cmf.android.databinding.FragmentScannerBindingImpl;
import com.ixberia.cmf.android.databinding.FragmentSignatureContainerBindingImpl;
import com.ixberia.cmf.android.databinding.FragmentSingleChatroomContainerBindingImpl;
import com.ixberia.cmf.android.databinding.FragmentSplashBindingImpl;
import com.ixberia.cmf.android.databinding.FragmentTabContainerBindingImpl;
import com.ixberia.cmf.android.databinding.FragmentTextBlockBindingImpl;
import com.ixberia.cmf.android.databinding.FragmentTicketAggregationContainerBindingImpl;
import com.ixberia.cmf.android.databinding.FragmentTrainingBookReferenceBindingImpl;
import com.ixberia.cmf.android.databinding.FragmentTrainingOverviewBindingImpl;
import com.ixberia.cmf.android.databinding.FragmentUserOverviewContainerBindingImpl;
import com.ixberia.cmf.android.databinding.FragmentUserProfileBindingImpl;
import com.ixberia.cmf.android.databinding.FragmentWebContainerBindingImpl;
import com.ixberia.cmf.android.databinding.FragmentWikiMenuBlockBindingImpl;
import com.ixberia.cmf.android.databinding.FragmentWikiModuleBindingImpl;
import com.ixberia.cmf.android.databinding.RecyclerAnswerOptionItemBindingImpl;
import com.ixberia.cmf.android.databinding.RecyclerGroupMenuItemBindingImpl;
import com.ixberia.cmf.android.databinding.RecyclerMenuItemProgressBindingImpl;
import com.ixberia.cmf.android.databinding.RecyclerMenuItemProgressSimpleBindingImpl;
import com.ixberia.cmf.android.databinding.RecyclerMenuItemSimpleBindingImpl;
import com.ixberia.cmf.android.databinding.RecyclerModuleMenuItemBindingImpl;
import com.ixberia.cmf.android.databinding.RecyclerNewsMenuItemBindingImpl;
import com.ixberia.cmf.android.databinding.RecyclerStringItemBindingImpl;
import com.ixberia.cmf.android.databinding.RecyclerTransactionMenuItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Declares no instance fields, so every instance behaves the same and reads the same static tables
 * once the class and its nested holders are initialized.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Internal numbering starts at 1 rather than 0 because SparseIntArray.get returns 0 for a
     * missing key, and getDataBinder treats 0 as "layout not handled here".
     */
    private static final int LAYOUT_ACTIVITYLOADING = 1;

    /**
     * The internal ids are consecutive and follow the alphabetical order of the layout names.
     * Inserting a layout in that order shifts every later number, which is harmless only if the
     * constants, the lookup entries and the switch cases all move together.
     */
    private static final int LAYOUT_ACTIVITYMAIN = 2;

    /**
     * The dialog layouts take internal ids 3 through 12 and all fall in block 0 of the dispatch in
     * getDataBinder.
     */
    private static final int LAYOUT_DIALOGCHATRESOURCE = 3;

    /**
     * dialog_error is number 4, so (4 - 1) / 50 = 0 sends it to internalGetViewDataBinding0.
     */
    private static final int LAYOUT_DIALOGERROR = 4;

    private static final int LAYOUT_DIALOGFILTERFRAGMENT = 5;

    private static final int LAYOUT_DIALOGIMAGE = 6;

    private static final int LAYOUT_DIALOGINFO = 7;

    private static final int LAYOUT_DIALOGINPUTCONFIRM = 8;

    /**
     * Each constant is used twice: as a value stored in INTERNAL_LAYOUT_ID_LOOKUP and as a case
     * label in a helper switch. The two uses must name the same constant, or the looked-up number
     * lands on the wrong case or on no case.
     */
    private static final int LAYOUT_DIALOGPROGRESS = 9;

    private static final int LAYOUT_DIALOGRESOURCEPICKER = 10;

    private static final int LAYOUT_DIALOGTRANSFERCONFIRM = 11;

    private static final int LAYOUT_DIALOGTRANSFERSUCCESS = 12;

    /**
     * The fragment layouts start here at 13 and run to 55, so they cross the boundary between the
     * two switch helpers.
     */
    private static final int LAYOUT_FRAGMENTACCESS = 13;

    private static final int LAYOUT_FRAGMENTACTIONCONTAINER = 14;

    private static final int LAYOUT_FRAGMENTBLOCKCONTAINER = 15;

    private static final int LAYOUT_FRAGMENTCHATCONTAINER = 16;

    private static final int LAYOUT_FRAGMENTCHATRESOURCE = 17;

    private static final int LAYOUT_FRAGMENTCHATROOM = 18;

    private static final int LAYOUT_FRAGMENTCHATSTARTROOM = 19;

    private static final int LAYOUT_FRAGMENTCOMPOSITERESOURCEBLOCK = 20;

    private static final int LAYOUT_FRAGMENTCREDITCARDCONTAINER = 21;

    private static final int LAYOUT_FRAGMENTDASHBOARDCONTAINERGROUPSANDNEWS = 22;

    private static final int LAYOUT_FRAGMENTEMPTYCONTAINER = 23;

    private static final int LAYOUT_FRAGMENTEXAMGROUPCONTAINER = 24;

    private static final int LAYOUT_FRAGMENTFEEDBACKCONTAINER = 25;

    private static final int LAYOUT_FRAGMENTGROUP = 26;

    private static final int LAYOUT_FRAGMENTGROUPCONTENT = 27;

    private static final int LAYOUT_FRAGMENTHTML = 28;

    private static final int LAYOUT_FRAGMENTINLINEACTIONBLOCK = 29;

    private static final int LAYOUT_FRAGMENTLEAFRESOURCEBLOCK = 30;

    private static final int LAYOUT_FRAGMENTLEARNINGCARDCONTAINER = 31;

    private static final int LAYOUT_FRAGMENTLEARNINGCARDGROUPCONTAINER = 32;

    /**
     * fragment_login is 33, which is well inside block 0: (33 - 1) / 50 = 0.
     */
    private static final int LAYOUT_FRAGMENTLOGIN = 33;

    private static final int LAYOUT_FRAGMENTMAPBLOCK = 34;

    private static final int LAYOUT_FRAGMENTMENUBLOCK = 35;

    private static final int LAYOUT_FRAGMENTMENUCONTAINER = 36;

    private static final int LAYOUT_FRAGMENTMORE = 37;

    private static final int LAYOUT_FRAGMENTPAGINATIONCONTAINER = 38;

    private static final int LAYOUT_FRAGMENTPOINTOFINTERESTCONTAINER = 39;

    private static final int LAYOUT_FRAGMENTREGISTER = 40;

    private static final int LAYOUT_FRAGMENTRESETPASSWORD = 41;

    private static final int LAYOUT_FRAGMENTSCANNER = 42;

    private static final int LAYOUT_FRAGMENTSIGNATURECONTAINER = 43;

    private static final int LAYOUT_FRAGMENTSINGLECHATROOMCONTAINER = 44;

    private static final int LAYOUT_FRAGMENTSPLASH = 45;

    private static final int LAYOUT_FRAGMENTTABCONTAINER = 46;

    private static final int LAYOUT_FRAGMENTTEXTBLOCK = 47;

    private static final int LAYOUT_FRAGMENTTICKETAGGREGATIONCONTAINER = 48;

    private static final int LAYOUT_FRAGMENTTRAININGBOOKREFERENCE = 49;

    /**
     * 50 is the last id whose block index (50 - 1) / 50 is 0, so this constant is the final case
     * of internalGetViewDataBinding0.
     */
    private static final int LAYOUT_FRAGMENTTRAININGOVERVIEW = 50;

    /**
     * 51 is the first id in block 1 because (51 - 1) / 50 = 1, so this constant and every later
     * one are served by internalGetViewDataBinding1.
     */
    private static final int LAYOUT_FRAGMENTUSEROVERVIEWCONTAINER = 51;

    private static final int LAYOUT_FRAGMENTUSERPROFILE = 52;

    private static final int LAYOUT_FRAGMENTWEBCONTAINER = 53;

    private static final int LAYOUT_FRAGMENTWIKIMENUBLOCK = 54;

    /**
     * 55 closes the run of fragment layouts; the recycler item layouts continue the numbering
     * without a gap.
     */
    private static final int LAYOUT_FRAGMENTWIKIMODULE = 55;

    /**
     * The recycler item layouts take 56 through 64, all in block 1.
     */
    private static final int LAYOUT_RECYCLERANSWEROPTIONITEM = 56;

    private static final int LAYOUT_RECYCLERGROUPMENUITEM = 57;

    private static final int LAYOUT_RECYCLERMENUITEMPROGRESS = 58;

    private static final int LAYOUT_RECYCLERMENUITEMPROGRESSSIMPLE = 59;

    private static final int LAYOUT_RECYCLERMENUITEMSIMPLE = 60;

    private static final int LAYOUT_RECYCLERMODULEMENUITEM = 61;

    private static final int LAYOUT_RECYCLERNEWSMENUITEM = 62;

    private static final int LAYOUT_RECYCLERSTRINGITEM = 63;

    /**
     * 64 is the highest id and equals the initial capacity given to INTERNAL_LAYOUT_ID_LOOKUP and
     * to InnerLayoutIdLookup.sKeys. Capacities are only hints, so a 65th layout would still fit in
     * the tables, but it would also need a case in the helper chosen by (65 - 1) / 50 = 1.
     */
    private static final int LAYOUT_RECYCLERTRANSACTIONMENUITEM = 64;

    /**
     * Maps R.layout resource ids, which are large and sparse ints, to the dense 1..64 numbers
     * above. SparseIntArray keeps its keys sorted and finds them by binary search, and it stores
     * primitive ints without boxing.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(64);

    static {
        // Filled once during class initialization, which the JVM completes before any static or
        // instance method of this class can run, so getDataBinder never sees a partial table. A
        // repeated resource key would overwrite the earlier value and leave that constant
        // unreachable.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loading, LAYOUT_ACTIVITYLOADING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_chat_resource, LAYOUT_DIALOGCHATRESOURCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_error, LAYOUT_DIALOGERROR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_filter_fragment, LAYOUT_DIALOGFILTERFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_image, LAYOUT_DIALOGIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_info, LAYOUT_DIALOGINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_input_confirm, LAYOUT_DIALOGINPUTCONFIRM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_progress, LAYOUT_DIALOGPROGRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_resource_picker, LAYOUT_DIALOGRESOURCEPICKER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_transfer_confirm, LAYOUT_DIALOGTRANSFERCONFIRM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_transfer_success, LAYOUT_DIALOGTRANSFERSUCCESS);
        // From this entry on the fragment layouts are registered, in the same alphabetical order
        // as their constants.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_access, LAYOUT_FRAGMENTACCESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_action_container, LAYOUT_FRAGMENTACTIONCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_block_container, LAYOUT_FRAGMENTBLOCKCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_container, LAYOUT_FRAGMENTCHATCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_resource, LAYOUT_FRAGMENTCHATRESOURCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_room, LAYOUT_FRAGMENTCHATROOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_start_room, LAYOUT_FRAGMENTCHATSTARTROOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_composite_resource_block, LAYOUT_FRAGMENTCOMPOSITERESOURCEBLOCK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_credit_card_container, LAYOUT_FRAGMENTCREDITCARDCONTAINER);
        // The longest layout name maps to 22 like any other entry; the key is the resource int, so
        // name length plays no part in the lookup.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_container_groups_and_news, LAYOUT_FRAGMENTDASHBOARDCONTAINERGROUPSANDNEWS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_empty_container, LAYOUT_FRAGMENTEMPTYCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_exam_group_container, LAYOUT_FRAGMENTEXAMGROUPCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feedback_container, LAYOUT_FRAGMENTFEEDBACKCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group, LAYOUT_FRAGMENTGROUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_content, LAYOUT_FRAGMENTGROUPCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_html, LAYOUT_FRAGMENTHTML);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inline_action_block, LAYOUT_FRAGMENTINLINEACTIONBLOCK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_leaf_resource_block, LAYOUT_FRAGMENTLEAFRESOURCEBLOCK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_learning_card_container, LAYOUT_FRAGMENTLEARNINGCARDCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_learning_card_group_container, LAYOUT_FRAGMENTLEARNINGCARDGROUPCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map_block, LAYOUT_FRAGMENTMAPBLOCK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_menu_block, LAYOUT_FRAGMENTMENUBLOCK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_menu_container, LAYOUT_FRAGMENTMENUCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pagination_container, LAYOUT_FRAGMENTPAGINATIONCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_point_of_interest_container, LAYOUT_FRAGMENTPOINTOFINTERESTCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reset_password, LAYOUT_FRAGMENTRESETPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scanner, LAYOUT_FRAGMENTSCANNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signature_container, LAYOUT_FRAGMENTSIGNATURECONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_single_chatroom_container, LAYOUT_FRAGMENTSINGLECHATROOMCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_container, LAYOUT_FRAGMENTTABCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_text_block, LAYOUT_FRAGMENTTEXTBLOCK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ticket_aggregation_container, LAYOUT_FRAGMENTTICKETAGGREGATIONCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_training_book_reference, LAYOUT_FRAGMENTTRAININGBOOKREFERENCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_training_overview, LAYOUT_FRAGMENTTRAININGOVERVIEW);
        // fragment_user_overview_container is the first entry whose value, 51, routes to the
        // second helper.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_overview_container, LAYOUT_FRAGMENTUSEROVERVIEWCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_profile, LAYOUT_FRAGMENTUSERPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_container, LAYOUT_FRAGMENTWEBCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wiki_menu_block, LAYOUT_FRAGMENTWIKIMENUBLOCK);
        // The last fragment entry, 55; the recycler entries that follow complete the table.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wiki_module, LAYOUT_FRAGMENTWIKIMODULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_answer_option_item, LAYOUT_RECYCLERANSWEROPTIONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_group_menu_item, LAYOUT_RECYCLERGROUPMENUITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_menu_item_progress, LAYOUT_RECYCLERMENUITEMPROGRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_menu_item_progress_simple, LAYOUT_RECYCLERMENUITEMPROGRESSSIMPLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_menu_item_simple, LAYOUT_RECYCLERMENUITEMSIMPLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_module_menu_item, LAYOUT_RECYCLERMODULEMENUITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_news_menu_item, LAYOUT_RECYCLERNEWSMENUITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_string_item, LAYOUT_RECYCLERSTRINGITEM);
        // The last put brings the table to 64 entries, one for each constant, so every constant
        // can be reached from exactly one resource id.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_transaction_menu_item, LAYOUT_RECYCLERTRANSACTIONMENUITEM);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A resource id that is not in the table yields 0 from SparseIntArray.get, so the check
        // below sends unknown layouts straight to the null return. For example, activity_main
        // yields 2 and passes.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read once here and passed down, because every helper case validates it;
            // the helpers then never read the view themselves.
            final Object tag = view.getTag();
            // A missing tag ends here with a RuntimeException. A non-null tag that does not match
            // reaches the helper and ends there with an IllegalArgumentException, so the two
            // failures can be told apart.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Ids are split into blocks of 50; internal ids start at 1
            int methodIndex = (localizedLayoutId - 1) / 50;
            // Examples: dialog_error is 4, and (4 - 1) / 50 = 0 picks the first helper;
            // fragment_user_profile is 52, and (52 - 1) / 50 = 1 picks the second. An internal id
            // of 101 or more would give 2, match no case, and fall through to the null return
            // without any error.
            switch(methodIndex) {
                case 0: {
                    // Block 0 covers internal ids 1 through 50.
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                }
                case 1: {
                    // Block 1 covers internal ids 51 through 100, and only 51 to 64 are in use.
                    return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
                }
            }
        }
        // Reached for resource ids missing from the table and for any block index that has no
        // case.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        // Uses the same table as the single-view overload; a result of 0 means the layout is
        // unknown and the tag check is skipped.
        int localizationId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizationId > 0) {
            // Only views[0] is examined; the other elements are never read, so their tags and
            // nullness do not affect the result.
            final Object tag = views[0].getTag();
            // For a known layout, a missing tag on the first view throws. Every path that does not
            // throw ends at the final return, so none of the 64 layouts gets a binding object
            // through this overload.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The first access to InnerLayoutIdLookup.sKeys triggers that nested class's
        // initialization, so its 64-entry map is built only when a tag lookup is first needed, not
        // when this class loads.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // An unknown tag gives null from the map, and the null is turned into 0 instead of being
        // unboxed, which would throw NullPointerException. For example, "layout/unknown_0" returns
        // 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Like the tag map, this table sits in a nested class and is built on the first call that
        // reaches it.
        String tmpVal = InnerBrLookup.sKeys.get(id);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        // Fully qualified names are required because each dependency class has the same simple
        // name, DataBinderMapperImpl, as this class.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.github.gcacace.signaturepad.DataBinderMapperImpl());
        result.add(new com.elvalia.aspectratiorecyclerviewlib.DataBinderMapperImpl());
        result.add(new com.elvalia.croppylib.DataBinderMapperImpl());
        return result;
    }

    /**
     * Handles internal ids 1 through 50. Each case accepts exactly one tag, the layout name
     * written as "layout/<name>_0". Because the string literal's equals is used, a tag that is not
     * a String never matches. A match builds a new binding for the view; a mismatch throws with
     * the received tag in the message.
     */
    private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
        int internalId, Object tag) {
        // getDataBinder routes only ids 1 to 50 here, and all fifty have a case, so the trailing
        // null return is reached only if an id outside that range is passed.
        switch(internalId) {
            case  LAYOUT_ACTIVITYLOADING: {
                // The literal is on the left of equals, so the check works for any tag object. For
                // example, a tag of "layout/activity_loading_1" fails and throws on the next
                // statement.
                if ("layout/activity_loading_0".equals(tag)) {
                    return new ActivityLoadingBindingImpl(component, view);
                }
                // Throwing here instead of returning null keeps a known layout with a bad root tag
                // separate from an unknown layout, which getDataBinder reports as null.
                throw new IllegalArgumentException("The tag for activity_loading is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYMAIN: {
                if ("layout/activity_main_0".equals(tag)) {
                    return new ActivityMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGCHATRESOURCE: {
                if ("layout/dialog_chat_resource_0".equals(tag)) {
                    return new DialogChatResourceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_chat_resource is invalid. Received: " + tag);
            }
            // Internal id 4; the expected tag must agree character for character with the key for
            // dialog_error in InnerLayoutIdLookup.
            case  LAYOUT_DIALOGERROR: {
                if ("layout/dialog_error_0".equals(tag)) {
                    return new DialogErrorBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_error is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGFILTERFRAGMENT: {
                if ("layout/dialog_filter_fragment_0".equals(tag)) {
                    return new DialogFilterFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_filter_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGIMAGE: {
                if ("layout/dialog_image_0".equals(tag)) {
                    return new DialogImageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_image is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGINFO: {
                if ("layout/dialog_info_0".equals(tag)) {
                    return new DialogInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_info is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGINPUTCONFIRM: {
                if ("layout/dialog_input_confirm_0".equals(tag)) {
                    return new DialogInputConfirmBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_input_confirm is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGPROGRESS: {
                if ("layout/dialog_progress_0".equals(tag)) {
                    return new DialogProgressBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_progress is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGRESOURCEPICKER: {
                if ("layout/dialog_resource_picker_0".equals(tag)) {
                    return new DialogResourcePickerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_resource_picker is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGTRANSFERCONFIRM: {
                if ("layout/dialog_transfer_confirm_0".equals(tag)) {
                    return new DialogTransferConfirmBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_transfer_confirm is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGTRANSFERSUCCESS: {
                if ("layout/dialog_transfer_success_0".equals(tag)) {
                    return new DialogTransferSuccessBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_transfer_success is invalid. Received: " + tag);
            }
            // Internal id 13, the first fragment case; it follows the same tag rule as the dialog
            // cases.
            case  LAYOUT_FRAGMENTACCESS: {
                if ("layout/fragment_access_0".equals(tag)) {
                    return new FragmentAccessBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_access is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTACTIONCONTAINER: {
                if ("layout/fragment_action_container_0".equals(tag)) {
                    return new FragmentActionContainerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_action_container is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTBLOCKCONTAINER: {
                if ("layout/fragment_block_container_0".equals(tag)) {
                    return new FragmentBlockContainerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_block_container is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCHATCONTAINER: {
                if ("layout/fragment_chat_container_0".equals(tag)) {
                    return new FragmentChatContainerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_chat_container is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCHATRESOURCE: {
                if ("layout/fragment_chat_resource_0".equals(tag)) {
                    return new FragmentChatResourceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_chat_resource is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCHATROOM: {
                if ("layout/fragment_chat_room_0".equals(tag)) {
                    return new FragmentChatRoomBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_chat_room is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCHATSTARTROOM: {
                if ("layout/fragment_chat_start_room_0".equals(tag)) {
                    return new FragmentChatStartRoomBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_chat_start_room is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCOMPOSITERESOURCEBLOCK: {
                if ("layout/fragment_composite_resource_block_0".equals(tag)) {
                    return new FragmentCompositeResourceBlockBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_composite_resource_block is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCREDITCARDCONTAINER: {
                if ("layout/fragment_credit_card_container_0".equals(tag)) {
                    return new FragmentCreditCardContainerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_credit_card_container is invalid. Received: " + tag);
            }
            // Even for the longest layout name, the whole tag is compared, so a truncated or
            // differently suffixed tag is rejected.
            case  LAYOUT_FRAGMENTDASHBOARDCONTAINERGROUPSANDNEWS: {
                if ("layout/fragment_dashboard_container_groups_and_news_0".equals(tag)) {
                    return new FragmentDashboardContainerGroupsAndNewsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_dashboard_container_groups_and_news is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTEMPTYCONTAINER: {
                if ("layout/fragment_empty_container_0".equals(tag)) {
                    return new FragmentEmptyContainerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_empty_container is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTEXAMGROUPCONTAINER: {
                if ("layout/fragment_exam_group_container_0".equals(tag)) {
                    return new FragmentExamGroupContainerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_exam_group_container is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTFEEDBACKCONTAINER: {
                if ("layout/fragment_feedback_container_0".equals(tag)) {
                    return new FragmentFeedbackContainerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_feedback_container is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTGROUP: {
                if ("layout/fragment_group_0".equals(tag)) {
                    return new FragmentGroupBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_group is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTGROUPCONTENT: {
                if ("layout/fragment_group_content_0".equals(tag)) {
                    return new FragmentGroupContentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_group_content is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTHTML: {
                if ("layout/fragment_html_0".equals(tag)) {
                    return new FragmentHtmlBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_html is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTINLINEACTIONBLOCK: {
                if ("layout/fragment_inline_action_block_0".equals(tag)) {
                    return new FragmentInlineActionBlockBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_inline_action_block is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTLEAFRESOURCEBLOCK: {
                if ("layout/fragment_leaf_resource_block_0".equals(tag)) {
                    return new FragmentLeafResourceBlockBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_leaf_resource_block is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTLEARNINGCARDCONTAINER: {
                if ("layout/fragment_learning_card_container_0".equals(tag)) {
                    return new FragmentLearningCardContainerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_learning_card_container is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTLEARNINGCARDGROUPCONTAINER: {
                if ("layout/fragment_learning_card_group_container_0".equals(tag)) {
                    return new FragmentLearningCardGroupContainerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_learning_card_group_container is invalid. Received: " + tag);
            }
            // Internal id 33. A view whose tag belongs to another layout, for example
            // "layout/fragment_register_0", still lands here if the resource id says
            // fragment_login, and it throws.
            case  LAYOUT_FRAGMENTLOGIN: {
                if ("layout/fragment_login_0".equals(tag)) {
                    return new FragmentLoginBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTMAPBLOCK: {
                if ("layout/fragment_map_block_0".equals(tag)) {
                    return new FragmentMapBlockBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_map_block is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTMENUBLOCK: {
                if ("layout/fragment_menu_block_0".equals(tag)) {
                    return new FragmentMenuBlockBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_menu_block is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTMENUCONTAINER: {
                if ("layout/fragment_menu_container_0".equals(tag)) {
                    return new FragmentMenuContainerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_menu_container is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTMORE: {
                if ("layout/fragment_more_0".equals(tag)) {
                    return new FragmentMoreBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTPAGINATIONCONTAINER: {
                if ("layout/fragment_pagination_container_0".equals(tag)) {
                    return new FragmentPaginationContainerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pagination_container is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTPOINTOFINTERESTCONTAINER: {
                if ("layout/fragment_point_of_interest_container_0".equals(tag)) {
                    return new FragmentPointOfInterestContainerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_point_of_interest_container is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTREGISTER: {
                if ("layout/fragment_register_0".equals(tag)) {
                    return new FragmentRegisterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTRESETPASSWORD: {
                if ("layout/fragment_reset_password_0".equals(tag)) {
                    return new FragmentResetPasswordBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_reset_password is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTSCANNER: {
                if ("layout/fragment_scanner_0".equals(tag)) {
                    return new FragmentScannerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_scanner is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTSIGNATURECONTAINER: {
                if ("layout/fragment_signature_container_0".equals(tag)) {
                    return new FragmentSignatureContainerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_signature_container is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTSINGLECHATROOMCONTAINER: {
                if ("layout/fragment_single_chatroom_container_0".equals(tag)) {
                    return new FragmentSingleChatroomContainerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_single_chatroom_container is invalid. Received: " + tag);
            }
            // Internal id 45; each case both constructs and returns, so no case falls through into
            // the next.
            case  LAYOUT_FRAGMENTSPLASH: {
                if ("layout/fragment_splash_0".equals(tag)) {
                    return new FragmentSplashBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTTABCONTAINER: {
                if ("layout/fragment_tab_container_0".equals(tag)) {
                    return new FragmentTabContainerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_tab_container is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTTEXTBLOCK: {
                if ("layout/fragment_text_block_0".equals(tag)) {
                    return new FragmentTextBlockBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_text_block is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTTICKETAGGREGATIONCONTAINER: {
                if ("layout/fragment_ticket_aggregation_container_0".equals(tag)) {
                    return new FragmentTicketAggregationContainerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_ticket_aggregation_container is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTTRAININGBOOKREFERENCE: {
                if ("layout/fragment_training_book_reference_0".equals(tag)) {
                    return new FragmentTrainingBookReferenceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_training_book_reference is invalid. Received: " + tag);
            }
            // Internal id 50, the last case of this helper; fragment_user_overview_container at 51
            // is in the other helper.
            case  LAYOUT_FRAGMENTTRAININGOVERVIEW: {
                if ("layout/fragment_training_overview_0".equals(tag)) {
                    return new FragmentTrainingOverviewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_training_overview is invalid. Received: " + tag);
            }
        }
        // Returns null only when internalId has no case in this switch.
        return null;
    }

    /**
     * Handles internal ids 51 through 64 with the same tag rule: an exact string match builds the
     * binding, anything else throws IllegalArgumentException.
     */
    private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
        int internalId, Object tag) {
        // There are fourteen cases here. Any id from 65 up to 100 would still route to this
        // helper, match nothing, and return null.
        switch(internalId) {
            // Internal id 51, the first case of block 1: (51 - 1) / 50 = 1.
            case  LAYOUT_FRAGMENTUSEROVERVIEWCONTAINER: {
                if ("layout/fragment_user_overview_container_0".equals(tag)) {
                    return new FragmentUserOverviewContainerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_user_overview_container is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTUSERPROFILE: {
                if ("layout/fragment_user_profile_0".equals(tag)) {
                    return new FragmentUserProfileBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_user_profile is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTWEBCONTAINER: {
                if ("layout/fragment_web_container_0".equals(tag)) {
                    return new FragmentWebContainerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_web_container is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTWIKIMENUBLOCK: {
                if ("layout/fragment_wiki_menu_block_0".equals(tag)) {
                    return new FragmentWikiMenuBlockBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_wiki_menu_block is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTWIKIMODULE: {
                if ("layout/fragment_wiki_module_0".equals(tag)) {
                    return new FragmentWikiModuleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_wiki_module is invalid. Received: " + tag);
            }
            // Internal id 56, the first recycler item layout; it uses the same check as the
            // fragment cases.
            case  LAYOUT_RECYCLERANSWEROPTIONITEM: {
                if ("layout/recycler_answer_option_item_0".equals(tag)) {
                    return new RecyclerAnswerOptionItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for recycler_answer_option_item is invalid. Received: " + tag);
            }
            case  LAYOUT_RECYCLERGROUPMENUITEM: {
                if ("layout/recycler_group_menu_item_0".equals(tag)) {
                    return new RecyclerGroupMenuItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for recycler_group_menu_item is invalid. Received: " + tag);
            }
            case  LAYOUT_RECYCLERMENUITEMPROGRESS: {
                if ("layout/recycler_menu_item_progress_0".equals(tag)) {
                    return new RecyclerMenuItemProgressBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for recycler_menu_item_progress is invalid. Received: " + tag);
            }
            case  LAYOUT_RECYCLERMENUITEMPROGRESSSIMPLE: {
                if ("layout/recycler_menu_item_progress_simple_0".equals(tag)) {
                    return new RecyclerMenuItemProgressSimpleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for recycler_menu_item_progress_simple is invalid. Received: " + tag);
            }
            // Internal id 60; recycler_menu_item_simple and recycler_menu_item_progress_simple are
            // separate layouts with separate tags, and neither accepts the other's.
            case  LAYOUT_RECYCLERMENUITEMSIMPLE: {
                if ("layout/recycler_menu_item_simple_0".equals(tag)) {
                    return new RecyclerMenuItemSimpleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for recycler_menu_item_simple is invalid. Received: " + tag);
            }
            case  LAYOUT_RECYCLERMODULEMENUITEM: {
                if ("layout/recycler_module_menu_item_0".equals(tag)) {
                    return new RecyclerModuleMenuItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for recycler_module_menu_item is invalid. Received: " + tag);
            }
            case  LAYOUT_RECYCLERNEWSMENUITEM: {
                if ("layout/recycler_news_menu_item_0".equals(tag)) {
                    return new RecyclerNewsMenuItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for recycler_news_menu_item is invalid. Received: " + tag);
            }
            case  LAYOUT_RECYCLERSTRINGITEM: {
                if ("layout/recycler_string_item_0".equals(tag)) {
                    return new RecyclerStringItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for recycler_string_item is invalid. Received: " + tag);
            }
            // Internal id 64, the highest number in use and the last case overall.
            case  LAYOUT_RECYCLERTRANSACTIONMENUITEM: {
                if ("layout/recycler_transaction_menu_item_0".equals(tag)) {
                    return new RecyclerTransactionMenuItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for recycler_transaction_menu_item is invalid. Received: " + tag);
            }
        }
        // Reached only when internalId has no case in this switch.
        return null;
    }

    /**
     * Holds binding-variable names keyed by their numeric ids. As a nested static class, it is
     * initialized only when convertBrIdToString first reads sKeys.
     */
    private static class InnerBrLookup {
        /**
         * The initial capacity of 3 matches the three entries put below.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(3);

        static {
            // The keys are consecutive ints from 0, so a lookup outside 0..2 returns null.
            sKeys.put(0, "_all");
            sKeys.put(1, "viewModel");
            sKeys.put(2, "viewState");
        }
    }

    /**
     * Inverse of the tag checks in the helpers. Each key is the same string a helper case compares
     * against, and each value is the resource id that INTERNAL_LAYOUT_ID_LOOKUP maps to that
     * case's constant. So a tag resolved by getLayoutId and passed to getDataBinder reaches the
     * case that accepts that tag.
     */
    private static class InnerLayoutIdLookup {
        /**
         * With HashMap's default load factor of 0.75, a capacity of 64 gives a threshold of 48, so
         * the 49th put grows the table once while it is being filled.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(64);

        static {
            // Every key ends in "_0". A key that differs from its helper literal would make
            // getLayoutId and getDataBinder disagree about that layout.
            sKeys.put("layout/activity_loading_0", R.layout.activity_loading);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/dialog_chat_resource_0", R.layout.dialog_chat_resource);
            sKeys.put("layout/dialog_error_0", R.layout.dialog_error);
            sKeys.put("layout/dialog_filter_fragment_0", R.layout.dialog_filter_fragment);
            sKeys.put("layout/dialog_image_0", R.layout.dialog_image);
            sKeys.put("layout/dialog_info_0", R.layout.dialog_info);
            sKeys.put("layout/dialog_input_confirm_0", R.layout.dialog_input_confirm);
            sKeys.put("layout/dialog_progress_0", R.layout.dialog_progress);
            sKeys.put("layout/dialog_resource_picker_0", R.layout.dialog_resource_picker);
            sKeys.put("layout/dialog_transfer_confirm_0", R.layout.dialog_transfer_confirm);
            sKeys.put("layout/dialog_transfer_success_0", R.layout.dialog_transfer_success);
            // The fragment keys start here, in the same order as the constants, which makes a
            // missing or extra entry easy to spot.
            sKeys.put("layout/fragment_access_0", R.layout.fragment_access);
            sKeys.put("layout/fragment_action_container_0", R.layout.fragment_action_container);
            sKeys.put("layout/fragment_block_container_0", R.layout.fragment_block_container);
            sKeys.put("layout/fragment_chat_container_0", R.layout.fragment_chat_container);
            sKeys.put("layout/fragment_chat_resource_0", R.layout.fragment_chat_resource);
            sKeys.put("layout/fragment_chat_room_0", R.layout.fragment_chat_room);
            sKeys.put("layout/fragment_chat_start_room_0", R.layout.fragment_chat_start_room);
            sKeys.put("layout/fragment_composite_resource_block_0", R.layout.fragment_composite_resource_block);
            sKeys.put("layout/fragment_credit_card_container_0", R.layout.fragment_credit_card_container);
            sKeys.put("layout/fragment_dashboard_container_groups_and_news_0", R.layout.fragment_dashboard_container_groups_and_news);
            sKeys.put("layout/fragment_empty_container_0", R.layout.fragment_empty_container);
            sKeys.put("layout/fragment_exam_group_container_0", R.layout.fragment_exam_group_container);
            sKeys.put("layout/fragment_feedback_container_0", R.layout.fragment_feedback_container);
            sKeys.put("layout/fragment_group_0", R.layout.fragment_group);
            sKeys.put("layout/fragment_group_content_0", R.layout.fragment_group_content);
            sKeys.put("layout/fragment_html_0", R.layout.fragment_html);
            sKeys.put("layout/fragment_inline_action_block_0", R.layout.fragment_inline_action_block);
            sKeys.put("layout/fragment_leaf_resource_block_0", R.layout.fragment_leaf_resource_block);
            sKeys.put("layout/fragment_learning_card_container_0", R.layout.fragment_learning_card_container);
            sKeys.put("layout/fragment_learning_card_group_container_0", R.layout.fragment_learning_card_group_container);
            sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
            sKeys.put("layout/fragment_map_block_0", R.layout.fragment_map_block);
            sKeys.put("layout/fragment_menu_block_0", R.layout.fragment_menu_block);
            sKeys.put("layout/fragment_menu_container_0", R.layout.fragment_menu_container);
            sKeys.put("layout/fragment_more_0", R.layout.fragment_more);
            sKeys.put("layout/fragment_pagination_container_0", R.layout.fragment_pagination_container);
            sKeys.put("layout/fragment_point_of_interest_container_0", R.layout.fragment_point_of_interest_container);
            sKeys.put("layout/fragment_register_0", R.layout.fragment_register);
            sKeys.put("layout/fragment_reset_password_0", R.layout.fragment_reset_password);
            sKeys.put("layout/fragment_scanner_0", R.layout.fragment_scanner);
            sKeys.put("layout/fragment_signature_container_0", R.layout.fragment_signature_container);
            sKeys.put("layout/fragment_single_chatroom_container_0", R.layout.fragment_single_chatroom_container);
            sKeys.put("layout/fragment_splash_0", R.layout.fragment_splash);
            sKeys.put("layout/fragment_tab_container_0", R.layout.fragment_tab_container);
            sKeys.put("layout/fragment_text_block_0", R.layout.fragment_text_block);
            sKeys.put("layout/fragment_ticket_aggregation_container_0", R.layout.fragment_ticket_aggregation_container);
            sKeys.put("layout/fragment_training_book_reference_0", R.layout.fragment_training_book_reference);
            // The last key whose layout, with internal id 50, is bound by the first helper.
            sKeys.put("layout/fragment_training_overview_0", R.layout.fragment_training_overview);
            // The first key whose layout, with internal id 51, is bound by the second helper.
            sKeys.put("layout/fragment_user_overview_container_0", R.layout.fragment_user_overview_container);
            sKeys.put("layout/fragment_user_profile_0", R.layout.fragment_user_profile);
            sKeys.put("layout/fragment_web_container_0", R.layout.fragment_web_container);
            sKeys.put("layout/fragment_wiki_menu_block_0", R.layout.fragment_wiki_menu_block);
            sKeys.put("layout/fragment_wiki_module_0", R.layout.fragment_wiki_module);
            // The recycler item keys cover internal ids 56 through 64.
            sKeys.put("layout/recycler_answer_option_item_0", R.layout.recycler_answer_option_item);
            sKeys.put("layout/recycler_group_menu_item_0", R.layout.recycler_group_menu_item);
            sKeys.put("layout/recycler_menu_item_progress_0", R.layout.recycler_menu_item_progress);
            sKeys.put("layout/recycler_menu_item_progress_simple_0", R.layout.recycler_menu_item_progress_simple);
            sKeys.put("layout/recycler_menu_item_simple_0", R.layout.recycler_menu_item_simple);
            sKeys.put("layout/recycler_module_menu_item_0", R.layout.recycler_module_menu_item);
            sKeys.put("layout/recycler_news_menu_item_0", R.layout.recycler_news_menu_item);
            sKeys.put("layout/recycler_string_item_0", R.layout.recycler_string_item);
            // The 64th key; the map now holds one entry for each layout in
            // INTERNAL_LAYOUT_ID_LOOKUP.
            sKeys.put("layout/recycler_transaction_menu_item_0", R.layout.recycler_transaction_menu_item);
        }
    }
}
