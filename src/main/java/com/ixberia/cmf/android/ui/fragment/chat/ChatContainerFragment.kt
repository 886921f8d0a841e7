/*
 * Builds two repositories over the same database in onCreate. The view then watches the stored
 * rooms of args.containerId, while each resume fetches the container and then its rooms into the
 * database, which reaches the list through that watch. The watch is closed when the view goes, and
 * room clicks reach onClick through the adapter.
 */
package com.ixberia.cmf.android.ui.fragment.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.databinding.FragmentChatContainerBinding
import com.ixberia.cmf.android.ui.component.CmFragment
import com.ixberia.cmf.android.ui.recycler.adapter.ChatRoomAdapter
import com.ixberia.cmf.mp.business.persistence.impl.CurrentUserProviderImpl
import com.ixberia.cmf.mp.business.repository.impl.ChatRepositoryImpl
import com.ixberia.cmf.mp.business.repository.impl.ContainerRepositoryImpl
import com.ixberia.cmf.mp.db.DatabaseFactoryAndroid
import com.ixberia.cmf.mp.model.content.chat.ChatRoom
import com.ixberia.cmf.mp.model.content.container.impl.ChatContainer
import com.ixberia.cmf.mp.model.enums.content.ContainerType
import com.ixberia.cmf.mp.model.enums.system.HttpMethod
import com.ixberia.cmf.mp.model.http.HttpRequestInfo
import com.ixberia.cmf.mp.model.structure.ContainerLink
import io.ktor.http.ContentType
import java.io.Closeable
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * The rooms of a chat container. The rooms are synced on every resume; the list follows the
 * database, and each change posts the unread counts ("chatRoom:<id>" to count) as a sticky event
 * for the rows' badges. A click opens the room.
 */
class ChatContainerFragment : CmFragment(), View.OnClickListener {

    val args: ChatContainerFragmentArgs by navArgs()

    lateinit var binding: FragmentChatContainerBinding

    private lateinit var containerRepository: ContainerRepositoryImpl

    private lateinit var chatRepository: ChatRepositoryImpl

    /**
     * The fragment is the adapter's click listener, so a row click lands in onClick.
     */
    private val chatRoomAdapter = ChatRoomAdapter(this)

    private var chatRoomObserver: Closeable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null token from CurrentUserProviderImpl throws here, before any view exists.
        val token = CurrentUserProviderImpl().token!!
        containerRepository = ContainerRepositoryImpl(getString(R.string.base_url), token, DatabaseFactoryAndroid.getDatabase()!!)
        chatRepository = ChatRepositoryImpl(getString(R.string.base_url), token, DatabaseFactoryAndroid.getDatabase()!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chat_container, container, false)
        binding.chatContainerToolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.chatContainerRecyclerView.adapter = chatRoomAdapter
        binding.chatContainerEmptinessOverlay.setContainerType(ContainerType.DTOChatContainer)

        // Each change of the stored rooms replaces the adapter's list and switches the emptiness
        // overlay; the watch stays open until onDestroyView.
        chatRoomObserver = chatRepository.observeChatRooms(args.containerId).watch { chatRooms ->
            chatRoomAdapter.submitList(chatRooms)
            binding.chatContainerEmptinessOverlay.visibility = if (chatRooms.isEmpty()) View.VISIBLE else View.GONE
            // Rooms with ids 7 and 9, holding 2 and 0 unread messages, post {chatRoom:7=2,
            // chatRoom:9=0}. Being sticky, the map also reaches subscribers that register after
            // the post.
            EventBus.getDefault().postSticky(chatRooms.associate { "chatRoom:${it.id}" to chatRepository.countUnreadMessages(it) })
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The link is built from the navigation arguments, with TAG as its title; the toolbar gets
        // the fetched container's title.
        containerRepository.syncAndLoadContainer(ContainerLink(
            title = TAG,
            referenceContainerId = args.containerId,
            referenceBlockId = null,
            requestInfo = HttpRequestInfo(args.containerUrl, HttpMethod.GET, null, null, ContentType.Any)
        )) { container ->
            binding.chatContainerToolbar.title = container.title
            lifecycleScope.launch {
                // The cast requires the container at this URL to be a chat container; any other
                // type throws.
                chatRepository.syncChatRooms(container as ChatContainer)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closing stops updates to the binding of the view just destroyed; a new view opens its
        // own watch.
        chatRoomObserver?.close()
    }

    override fun onClick(view: View?) {
        // The row's tag must hold its ChatRoom; anything else throws on the cast.
        val chatRoom = view!!.tag as ChatRoom
        findNavController().navigate(
            R.id.chatRoomFragment,
            bundleOf("chatRoomId" to chatRoom.id, "chatRoomName" to chatRoom.name)
        )
    }
}
