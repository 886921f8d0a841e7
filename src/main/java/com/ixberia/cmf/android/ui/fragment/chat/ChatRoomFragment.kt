/*
 * Loads the room from the local store in onCreate, then the view watches its stored messages.
 * Syncs on resume and on each matching broadcast write new messages into the store, and the watch
 * passes them on to the adapter. Sending text goes through the repository with callbacks, while
 * attachments are first copied to the cache. Both read the quoted message's id from the tag of the
 * quote view.
 */
package com.ixberia.cmf.android.ui.fragment.chat

import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.databinding.FragmentChatRoomBinding
import com.ixberia.cmf.android.service.ChatRoomBroadcastReceiver
import com.ixberia.cmf.android.ui.component.CmFragment
import com.ixberia.cmf.android.ui.recycler.adapter.ChatMessageAdapter
import com.ixberia.cmf.android.util.NotificationUtil
import com.ixberia.cmf.mp.business.persistence.impl.CurrentUserProviderImpl
import com.ixberia.cmf.mp.business.repository.impl.ChatRepositoryImpl
import com.ixberia.cmf.mp.db.DatabaseFactoryAndroid
import com.ixberia.cmf.mp.model.content.chat.ChatMessage
import com.ixberia.cmf.mp.model.content.chat.ChatRoom
import java.io.Closeable
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One chat room: its messages, the input with send and attach buttons, and the quoted message
 * (long click on a message) shown above the input. While the room is shown, chat broadcasts for
 * it refresh the room instead of posting a notification.
 */
class ChatRoomFragment : CmFragment(), View.OnLongClickListener {

    val args: ChatRoomFragmentArgs by navArgs()

    lateinit var binding: FragmentChatRoomBinding

    lateinit var chatRepository: ChatRepositoryImpl

    lateinit var chatRoom: ChatRoom

    val chatMessageAdapter = ChatMessageAdapter(this)

    var recordFile: File? = null

    private var messageObserver: Closeable? = null

    /**
     * Lazy because chatRoom is only set in onCreate, after property initializers run; it is first
     * built in onResume.
     */
    private val chatRoomBroadcastReceiver by lazy { ChatRoomBroadcastReceiver(chatRoom.id) { refreshMessages() } }

    /**
     * Registered as a field so that it happens while the fragment is created, which
     * registerForActivityResult requires. Cancelling the picker gives an empty list and sends
     * nothing.
     */
    private val attachFileLauncher = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        if (uris.isNotEmpty()) {
            sendAttachments(uris)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        chatRepository = ChatRepositoryImpl(getString(R.string.base_url), CurrentUserProviderImpl().token!!, DatabaseFactoryAndroid.getDatabase()!!)
        // The room must already be stored under args.chatRoomId; otherwise the !! throws.
        chatRoom = chatRepository.loadChatRoom(args.chatRoomId)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chat_room, container, false)
        binding.chatRoomToolbar.title = args.chatRoomName
        // The toolbar shows only when the showToolbar argument is true; its back arrow then acts
        // like the system back.
        binding.chatRoomToolbar.visibility = if (args.showToolbar) View.VISIBLE else View.GONE
        binding.chatRoomToolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        // stackFromEnd keeps the list pinned to the newest message at the bottom.
        binding.chatRoomRecyclerView.layoutManager = LinearLayoutManager(requireContext()).apply { stackFromEnd = true }
        binding.chatRoomRecyclerView.adapter = chatMessageAdapter
        messageObserver = chatRepository.observeMessages(chatRoom.id).watch { messages ->
            chatMessageAdapter.submitMessages(messages)
        }

        binding.chatRoomSendButton.setOnClickListener {
            val message = binding.chatWriteMessageView.editText!!.text.toString()
            // Blank or whitespace-only text is never sent. The tag read below holds the quoted
            // message's id, or null when nothing is quoted.
            if (message.isNotBlank()) {
                binding.chatRoomSendMessageIndicator.visibility = View.VISIBLE
                chatRepository.sendMessage(
                    message,
                    chatRoom,
                    null,
                    binding.chatRoomCiteTextView.tag as String?,
                    ChatRoomFragmentSendMessageCallback(this, ChatRoomFragmentSendCompleteOnlyListener(this))
                )
            }
        }
        binding.chatRoomAttachButton.setOnClickListener {
            attachFileLauncher.launch("*/*")
        }
        binding.chatRoomScrollDownFab.setOnClickListener {
            // Scrolls to the last adapter position, the newest message.
            binding.chatRoomRecyclerView.scrollToPosition(chatMessageAdapter.itemCount - 1)
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // A higher priority than NotificationBroadcastReceiver's, so this receiver gets the ordered
        // broadcast first and aborts it for this room.
        ContextCompat.registerReceiver(
            requireContext(),
            chatRoomBroadcastReceiver,
            IntentFilter(NotificationUtil.CHAT_BROADCAST_ACTION).apply { priority = 1 },
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // Catches up on messages that arrived while the room was not in the foreground.
        refreshMessages()
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume; while paused, broadcasts for this room go on
        // to the notification receiver.
        requireContext().unregisterReceiver(chatRoomBroadcastReceiver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closing stops message updates to the adapter once the view is gone.
        messageObserver?.close()
    }

    /**
     * Quotes the long-clicked message in the next send.
     */
    override fun onLongClick(view: View): Boolean {
        val message = view.tag as ChatMessage
        binding.chatRoomCiteTextView.text = message.message
        // The id in the tag is what the next send and sendAttachments pass as the quote; a later
        // long click replaces it.
        binding.chatRoomCiteTextView.tag = message.id
        binding.chatRoomCiteLayout.visibility = View.VISIBLE
        return true
    }

    /**
     * Fetches and stores the room's new messages (the list follows the database) and marks them
     * seen.
     */
    fun refreshMessages() {
        lifecycleScope.launch {
            // setSeen runs only after syncMessages has returned, in the same coroutine.
            chatRepository.syncMessages(chatRoom)
            chatRepository.setSeen(chatRoom)
        }
    }

    /**
     * Copies the picked files (named with the extension of their media type, which sendFiles
     * reads) and sends them with the typed text and quote.
     */
    private fun sendAttachments(uris: List<Uri>) {
        val message = binding.chatWriteMessageView.editText!!.text.toString()
        // Text and quote are read on the main thread before the coroutine starts.
        val quotedMessageId = binding.chatRoomCiteTextView.tag as String?
        binding.chatRoomSendMessageIndicator.visibility = View.VISIBLE
        lifecycleScope.launch {
            val resolver = requireContext().contentResolver
            // Copying runs on the IO dispatcher, and each file goes to the cache directory. For
            // example, the second of two picked image/png files becomes attachment_<millis>_1.png.
            val files = withContext(Dispatchers.IO) {
                uris.mapIndexed { index, uri ->
                    val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri))
                    File(requireContext().cacheDir, "attachment_${System.currentTimeMillis()}_$index.$extension").also { file ->
                        resolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
                    }
                }
            }
            sendFiles(files, mutableListOf(), message, quotedMessageId, ChatRoomFragmentSendCompleteListener(this@ChatRoomFragment))
        }
    }

    companion object {
        val TAG: String = ChatRoomFragment::class.simpleName!!
    }
}
