/*
 * Loads one block container and turns it into the LiveData that a screen renders: fragments for
 * its blocks, actions sorted by where they are shown, titles, and one-shot scroll, navigation and
 * snackbar events. onResume starts watching the container by id. Each non-null emission runs
 * createBlockList on the UI thread, which clears and refills the shared lists in place and then
 * reposts them. onStop closes that watch, so the two calls need to alternate. Menu clicks either
 * scroll within this container or request navigation to another one. Views reset the one-shot
 * events through scrollToBlockComplete and snackBarShown.
 */
package com.ixberia.cmf.android.ui.viewModel

import android.app.Activity
import android.util.Log
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import androidx.navigation.findNavController

import com.ixberia.cmf.ModuleType
import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.ui.component.BlockFragment
import com.ixberia.cmf.android.ui.fragment.block.CompositeResourceBlockFragment
import com.ixberia.cmf.android.ui.fragment.block.InlineActionBlockFragment
import com.ixberia.cmf.android.ui.fragment.block.LeafResourceBlockFragment
import com.ixberia.cmf.android.ui.fragment.block.MapBlockFragment
import com.ixberia.cmf.android.ui.fragment.block.MenuBlockFragment
import com.ixberia.cmf.android.ui.fragment.block.TextBlockFragment
import com.ixberia.cmf.android.ui.listener.BlockReadyCallback
import com.ixberia.cmf.mp.business.persistence.impl.CurrentUserProviderImpl
import com.ixberia.cmf.mp.business.repository.impl.ChatRepositoryImpl
import com.ixberia.cmf.mp.business.repository.impl.ContainerRepositoryImpl
import com.ixberia.cmf.mp.business.repository.impl.ResourceRepositoryImpl
import com.ixberia.cmf.mp.db.DatabaseFactoryAndroid
import com.ixberia.cmf.mp.model.content.action.BaseAction
import com.ixberia.cmf.mp.model.content.action.http.ContainerAction
import com.ixberia.cmf.mp.model.content.action.http.RestAction
import com.ixberia.cmf.mp.model.content.block.Block
import com.ixberia.cmf.mp.model.content.block.CompositeResourceBlock
import com.ixberia.cmf.mp.model.content.block.LeafResourceBlock
import com.ixberia.cmf.mp.model.content.block.MapBlock
import com.ixberia.cmf.mp.model.content.block.MenuBlock
import com.ixberia.cmf.mp.model.content.block.TextBlock
import com.ixberia.cmf.mp.model.content.block.menu.MenuItem
import com.ixberia.cmf.mp.model.content.container.Container
import com.ixberia.cmf.mp.model.content.container.impl.BlockContainer
import com.ixberia.cmf.mp.model.enums.action.DisplayType
import com.ixberia.cmf.mp.model.enums.content.BlockType
import com.ixberia.cmf.mp.model.serializer.JsonConfig
import com.ixberia.cmf.mp.model.structure.ContainerLink
import com.ixberia.cmf.mp.rest.api.Client
import com.ixberia.cmf.rest.ResultCode

import java.io.Closeable
import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The activity supplies the context for string resources, the UI thread for every setValue, and
 * the navigation controller. This class is also the click listener for menu item views, whose tag
 * must be a MenuItem, and the ready callback for block fragments.
 */
class BlockContainerViewModel(
    var activity: Activity,
    containerId: String,
    val moduleType: ModuleType?
) : ViewModel(), View.OnClickListener, BlockReadyCallback {

    private var _containerId: MutableLiveData<String> = MutableLiveData()
    val containerId: LiveData<String>
        get() = _containerId

    private var _appBarTitle: MutableLiveData<String?> = MutableLiveData()
    val appBarTitle: LiveData<String?>
        get() = _appBarTitle


    private var _appBarSubtitle: MutableLiveData<String?> = MutableLiveData()
    val appBarSubtitle: LiveData<String?>
        get() = _appBarSubtitle

    /**
     * Holds the adapter's list, in this order: InlineTop action rows, one fragment per supported
     * block in ordinal order, then InlineBottom action rows. For News modules, a header image
     * fragment may be inserted at position 0. The list object is changed in place and then
     * reposted.
     */
    private var _blockFragmentList: MutableLiveData<MutableList<BlockFragment>> = MutableLiveData()
    val blockFragmentList: LiveData<MutableList<BlockFragment>>
        get() = _blockFragmentList

    private var _currentFragmentsCounter: MutableLiveData<Int> = MutableLiveData()
    val currentFragmentsCounter: LiveData<Int>
        get() = _currentFragmentsCounter

    private var _addCounter: MutableLiveData<Int> = MutableLiveData()
    val addCounter: LiveData<Int>
        get() = _addCounter

    private var _headerImage: MutableLiveData<File?> = MutableLiveData()
    val headerImage: LiveData<File?>
        get() = _headerImage

    private var _wikiDirectoryMap: MutableLiveData<Map<Block, List<Block>>?> = MutableLiveData()
    val wikiDirectoryMap: LiveData<Map<Block, List<Block>>?>
        get() = _wikiDirectoryMap

    private var _actionList: MutableLiveData<MutableList<BaseAction>?> = MutableLiveData()
    val actionList: LiveData<MutableList<BaseAction>?>
        get() = _actionList

    /**
     * Holds every block of the container sorted by ordinal, including types that get no fragment.
     * Its indices can therefore differ from blockFragmentList's.
     */
    private var _blockList: MutableLiveData<MutableList<Block>> = MutableLiveData()
    val blockList: LiveData<MutableList<Block>>
        get() = _blockList

    private var _rootContainer: MutableLiveData<Container?> = MutableLiveData()
    val rootContainer: LiveData<Container?>
        get() = _rootContainer

    private var _appBarActionList = MutableLiveData<MutableList<BaseAction>?>()
    val appBarActionList: LiveData<MutableList<BaseAction>?> get() = _appBarActionList

    private var _fabActionList = MutableLiveData<MutableList<BaseAction>?>()
    val fabActionList: LiveData<MutableList<BaseAction>?> get() = _fabActionList

    private var _inlineTopActionList = MutableLiveData<MutableList<BaseAction>?>()
    val inlineTopActionList: LiveData<MutableList<BaseAction>?> get() = _inlineTopActionList

    private var _inlineBottomActionList = MutableLiveData<MutableList<BaseAction>?>()
    val inlineBottomActionList: LiveData<MutableList<BaseAction>?> get() = _inlineBottomActionList


    private var _readyForScroll = MutableLiveData<Boolean>()
    val readyForScroll: LiveData<Boolean> get() = _readyForScroll

    /**
     * Set by onClick for another container and by handleContainerActionClick. It is cleared in
     * onStop because LiveData hands its last value to new observers, which would repeat the
     * navigation.
     */
    private var _containerLinkToNavigate = MutableLiveData<ContainerLink?>()
    val containerLinkToNavigate: LiveData<ContainerLink?> get() = _containerLinkToNavigate


    /**
     * This is an index into blockFragmentList, not blockList.
     */
    private var _scrollToBlockIndex = MutableLiveData<Int?>()
    val scrollToBlockIndex: LiveData<Int?> get() = _scrollToBlockIndex

    private var _snackBarText = MutableLiveData<String?>()
    val snackBarText: LiveData<String?> get() = _snackBarText

    /**
     * Set after every rebuild from whether blockFragmentList has any entries.
     */
    private var _isEmpty = MutableLiveData<Boolean?>()
    val isEmpty: LiveData<Boolean?> get() = _isEmpty

    private var _showLoadingOverlay = MutableLiveData<Boolean>()
    val showLoadingOverlay: LiveData<Boolean> get() = _showLoadingOverlay

    private var blockFound: Boolean = false
    /**
     * onBlockReady counts callbacks in numReadyBlocks and compares the count with indexScrollBlock
     * to decide when scrolling may start.
     */
    var indexScrollBlock: Int = 0
    var numReadyBlocks: Int = 0

    private lateinit var containerRepository: ContainerRepositoryImpl
    private lateinit var resourceRepository: ResourceRepositoryImpl
    private lateinit var chatRepository: ChatRepositoryImpl
    /**
     * Assigned only in onResume. onStop checks isInitialized, so calling onStop before any
     * onResume does nothing.
     */
    lateinit var containerObserver: Closeable

    /**
     * The '!!' calls throw when there is no user token or no database, so the view model cannot be
     * built without both. setValue must run on the main thread, so construction has to happen
     * there too. All three repositories use the same base URL resource.
     */
    init {
        Log.d(TAG, "The requested container id " + containerId)
        _containerId.value = containerId
        _blockFragmentList.value = mutableListOf()
        _blockList.value = mutableListOf()
        _currentFragmentsCounter.value = 0
        _addCounter.value = 0
        val currentUserProvider = CurrentUserProviderImpl()
        containerRepository = ContainerRepositoryImpl(activity.applicationContext.getString(R.string.base_url), currentUserProvider.getToken()!!, DatabaseFactoryAndroid.database!!)
        resourceRepository = ResourceRepositoryImpl(activity.applicationContext, activity.applicationContext.getString(R.string.base_url), Client().getClient(currentUserProvider.getToken()!!))
        chatRepository = ChatRepositoryImpl(activity.applicationContext.getString(R.string.base_url), currentUserProvider.getToken()!!, DatabaseFactoryAndroid.database!!)
        // runOnUiThread runs this at once on the UI thread and posts it otherwise. It replaces the
        // lists set above with fresh empty ones and also creates the four action lists.
        activity.runOnUiThread {
            _blockFragmentList.value = mutableListOf()
            _blockList.value = mutableListOf()
            _fabActionList.value = mutableListOf()
            _appBarActionList.value = mutableListOf()
            _inlineBottomActionList.value = mutableListOf()
            _inlineTopActionList.value = mutableListOf()
        }

    }

    /**
     * Uses setValue, so it must run on the main thread; onResume calls it from runOnUiThread. The
     * cast throws ClassCastException for any Container that is not a BlockContainer.
     */
    private fun createBlockList(rootContainer: Container) {
        _blockFragmentList.value?.clear()
        _appBarActionList.value?.clear()
        _fabActionList.value?.clear()
        _blockList.value?.clear()
        val blockContainer = rootContainer as BlockContainer
        // sortedBy is stable: ordinals 3, 1, 1 come out as the two 1s in container order, then 3.
        val blocks = blockContainer.getBlocks().toMutableList().sortedBy { it.ordinal }
        _blockList.value?.addAll(blocks)
        val fragmentList: MutableList<Block> = blocks.sortedBy { it.ordinal }.toMutableList()
        // Block fragments are appended before the action loop. That lets InlineTop actions be
        // inserted in front of them and InlineBottom actions go after them.
        buildFragmentList(fragmentList)
        Log.d(TAG, "Container has " + blockContainer.getActions().size)
        var inlineTopIndex = 0
        for (action in blockContainer.getActions()) {
            when (action.displayType) {
                // InlineTop actions go above the blocks in their given order: actions A then B
                // give A, B, followed by the blocks.
                DisplayType.InlineTop -> _blockFragmentList.value!!.add(inlineTopIndex++,
                    InlineActionBlockFragment(
                        action,
                        this
                    )
                )
                // ActionBar and FAB actions only go to their own lists and add no row. Any other
                // display type is dropped.
                DisplayType.ActionBar -> _appBarActionList.value?.add(action)
                DisplayType.FAB -> _fabActionList.value?.add(action)
                DisplayType.InlineBottom -> _blockFragmentList.value!!.add(
                    InlineActionBlockFragment(action, this)
                )
                else -> {}
            }
        }

        // These post the same mutated list objects again so that observers are told the contents
        // changed. postValue delivers later on the main thread, while the setValue calls below
        // take effect at once.
        _appBarActionList.postValue(_appBarActionList.value)
        _fabActionList.postValue(_fabActionList.value)
        _blockFragmentList.postValue(blockFragmentList.value)


        // For News, the menu item that points to this container is looked up. If it has an image,
        // that image is shown as a leaf resource block at position 0, above any InlineTop actions.
        if(moduleType == ModuleType.News) {
            containerRepository.getMenuItemByReferencedContainerId(rootContainer.id) { menuItem ->
                if(menuItem != null) {
                    val image = menuItem.image
                    if (image != null) {
                        _blockFragmentList.value!!.add(
                            0,
                            LeafResourceBlockFragment().newInstance(
                                JsonConfig().json()
                                    .encodeToString(
                                        LeafResourceBlock.serializer(),
                                        image.getAsLeafResourceBlock()
                                    ), isMenuItem = false
                            )
                        )
                    }
                }

            }
        }

        _showLoadingOverlay.value = false

        // This is true only when there are no supported blocks and no inline actions; ActionBar
        // and FAB actions do not count. It is null if the list itself is null.
        _isEmpty.value = _blockFragmentList.value?.isEmpty()

    }

    /**
     * Clears any pending navigation and stops container updates, so nothing is rebuilt while the
     * screen is stopped.
     */
    fun onStop() {
        _containerLinkToNavigate.value = null
        if(this::containerObserver.isInitialized) {
            containerObserver.close()
        }
    }

    /**
     * Each call replaces containerObserver with a new watch. Only the latest one can be closed by
     * onStop, so calls must alternate with onStop.
     */
    fun onResume() {
        _containerId.value?.let {
            containerObserver = containerRepository.observeContainer(it).watch { container ->
                if(container != null){
                    // The watch callback's thread is not assumed, and createBlockList uses
                    // setValue, so the work is moved to the UI thread.
                    activity.runOnUiThread {
                        _appBarTitle.value = container.title
                        _appBarSubtitle.value = container.subtitle
                        createBlockList(container)
                    }
                }
            }
        }
    }

    /**
     * block.type decides both the fragment and the cast, so a type that does not match the block's
     * class throws ClassCastException. Text, leaf resource, composite resource and map blocks are
     * passed to their fragments as JSON strings. Menu blocks are passed as objects along with
     * this, which serves as the menu's click listener.
     */
    private fun buildFragmentList(blocks: MutableList<Block>) {
        for (block: Block in blocks) {
            when (block.type) {
                BlockType.DTOTextBlock -> {
                    val jsonConfig = JsonConfig().json()
                    _blockFragmentList.value!!.add(
                        TextBlockFragment().newInstance(
                            blockString = jsonConfig.encodeToString(
                                TextBlock.serializer(),
                                block as TextBlock
                            )
                        )
                    )
                }
                BlockType.DTOLeafResourceBlock -> {
                    val jsonConfig = JsonConfig().json()
                    _blockFragmentList.value!!.add(
                        LeafResourceBlockFragment().newInstance(
                            configString = jsonConfig.encodeToString(
                                LeafResourceBlock.serializer(),
                                block as LeafResourceBlock
                            )
                        )
                    )
                }
                BlockType.DTOMenuBlock -> _blockFragmentList.value!!.add(
                    MenuBlockFragment((block as MenuBlock), this, moduleType = moduleType)
                )
                BlockType.DTOCompositeResourceBlock -> {
                    val jsonConfig = JsonConfig().json()
                    _blockFragmentList.value!!.add(
                        CompositeResourceBlockFragment().newInstance(
                            configString = jsonConfig.encodeToString(
                                CompositeResourceBlock.serializer(),
                                block as CompositeResourceBlock
                            )
                        )
                    )
                }
                BlockType.DTOMapBlock -> {
                    val jsonConfig = JsonConfig().json()
                    _blockFragmentList.value!!.add(
                        MapBlockFragment().newInstance(
                            configString = jsonConfig.encodeToString(
                                MapBlock.serializer(),
                                block as MapBlock
                            )
                        )
                    )
                }
                else -> {
                    // Unsupported types are only logged, so they get no fragment but stay in
                    // blockList.
                    Log.e(TAG, "in else branch?!")
                }
            }
        }
    }

    /**
     * The cast throws when v is null or its tag is not a MenuItem.
     */
    override fun onClick(v: View?) {
        val menuItem: MenuItem = v?.tag as MenuItem
        // A link to this same container means a jump to one of its blocks; any other link requests
        // navigation.
        if (menuItem.containerLink.referenceContainerId == _containerId.value) {
            // The index is a position in blockFragmentList, the adapter's list, so inline action
            // rows are counted. If several blocks match, the last one wins. If none match, no
            // scroll is requested.
            blockFragmentList.value!!.forEachIndexed { index, element ->
                if (element.block?.id == menuItem.containerLink.referenceBlockId) {
                    _scrollToBlockIndex.value = index
                }
            }
        } else {
            // setValue needs the main thread, so the coroutine runs on Dispatchers.Main.
            GlobalScope.launch(Dispatchers.Main) {
                _containerLinkToNavigate.value = menuItem.containerLink
            }
        }
    }

    // Signals scroll readiness once the block at the scroll target index has reported ready.
    override fun onBlockReady() {
        Log.d(TAG, "Callback from block received: " + numReadyBlocks + ", index: " + indexScrollBlock)
        // Example: with indexScrollBlock 2, the first two callbacks only raise the count to 1 and
        // then 2. The third finds numReadyBlocks == 2, signals readiness and raises the count to
        // 3, so later callbacks never match again. Callbacks are counted in arrival order, not by
        // block position.
        if (numReadyBlocks == indexScrollBlock) {
            Log.d(TAG, "Callback hello!")
            // setValue must run on the main thread, so it is routed through the activity.
            activity.runOnUiThread {
                _readyForScroll.value = true
            }
            numReadyBlocks++
        } else {
            numReadyBlocks++
        }
    }

    suspend fun handleContainerActionClick(action: BaseAction?) {

        val containerAction = action as ContainerAction
        Log.d(
            TAG,
            "Action to be triggered " + containerAction.containerLink + " " + containerAction.containerLink.referenceContainerId
        )
        _containerLinkToNavigate.value = containerAction.containerLink
    }

    fun handleRestActionClick(updatedAction: RestAction) {
        Log.d(TAG, "Action to be sent " + updatedAction)
        // The REST call runs on the IO dispatcher. Any result other than ResultCode.OK's code
        // counts as a failure.
        GlobalScope.launch(Dispatchers.IO) {
            val response = containerRepository.executeRestAction(updatedAction)
            if (response == ResultCode.OK.resultCode) {
                // The result is moved back to the UI thread because setValue is used.
                activity.runOnUiThread {
                    _snackBarText.value = activity.getString(R.string.action_snackbar_success)
                }
            } else {
                activity.runOnUiThread {
                    _snackBarText.value = activity.getString(R.string.action_snackbar_fail)
                }
            }
        }
    }

    fun navigate(
        direction: NavDirections,
        fromWikiFragment: Boolean = false
    ) {
        // Activity.findNavController throws IllegalStateException when main_nav_host has no
        // NavController.
        activity.findNavController(R.id.main_nav_host).navigate(direction)
    }

    /**
     * The view calls this after scrolling, so the same index is not applied again when observers
     * reattach.
     */
    fun scrollToBlockComplete() {
        _scrollToBlockIndex.value = null
    }

    /**
     * The view calls this once the snackbar is shown, so the message does not appear again on
     * reattach.
     */
    fun snackBarShown() {
        _snackBarText.value = null
    }

    companion object {
        private const val TAG: String = "BlockContainerViewModel"
    }
}
