package com.ixberia.cmf.android.ui.fragment.chat

import android.app.Activity
import android.app.NotificationManager
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.StandInServer
import com.ixberia.cmf.android.ui.activity.MainActivity
import com.ixberia.cmf.android.util.NotificationUtil
import com.ixberia.cmf.android.waitFor
import com.ixberia.cmf.mp.business.persistence.impl.CurrentUserProviderImpl
import com.ixberia.cmf.mp.business.repository.impl.ContainerRepositoryImpl
import com.ixberia.cmf.mp.db.DatabaseFactoryAndroid
import com.ixberia.cmf.mp.model.content.chat.ChatMessage
import com.ixberia.cmf.mp.model.resource.LeafResource
import java.io.File
import java.net.URL
import kotlinx.coroutines.launch
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The chat screens in MainActivity against the stand-in server's chat container (rooms 7 and 8). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatTest {

    /**
     * Assigned in openChat before every test, and read by every helper.
     */
    private lateinit var activity: MainActivity

    @Before
    fun openChat() {
        StandInServer.start()
        // The token is stored before the activity is built, so MainActivity starts logged in.
        CurrentUserProviderImpl().token = "demo-token"
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // Setting the factory before setup lets the home container that opens first be replaced by
        // an empty fragment.
        controller.get().supportFragmentManager.fragmentFactory = ChatScreensOnly
        activity = controller.setup().get()
        // The home destination has to be reached before the test navigates on, which the waitFor
        // below ensures.
        waitFor { activity.navController.currentDestination?.id != R.id.emptyContainerFragment }
        // The repository uses the app's base URL and the database that StandInServer.start set up.
        val repository = ContainerRepositoryImpl(activity.getString(R.string.base_url), "demo-token", DatabaseFactoryAndroid.getDatabase()!!)
        // Both calls run in a coroutine on the activity's lifecycleScope, and the next waitFor
        // pumps the looper until that coroutine is done.
        activity.lifecycleScope.launch {
            activity.navigate(repository, repository.createContainerLinkByInternalLinkUrl("/rest/v2.0/containers/chat")!!)
        }
        // The safe casts give null until the chat container and its list exist, and two rows means
        // both rooms are laid out.
        waitFor { (screen() as? ChatContainerFragment)?.binding?.chatContainerRecyclerView?.childCount == 2 }
    }

    @Test
    fun roomsShowWithUnreadBadgesAndTheRoomSendsAQuotedText() {
        val rooms = (screen() as ChatContainerFragment).binding.chatContainerRecyclerView
        // single fails if no row, or more than one row, is named "Ada Lovelace".
        val ada = (0 until 2).map { rooms.getChildAt(it) }.single { it.findViewById<TextView>(R.id.chat_room_name_view).text == "Ada Lovelace" }
        // The badge shows only once the unread count has loaded, so the test waits for it.
        waitFor { ada.findViewById<View>(R.id.chat_room_badge_layout).visibility == View.VISIBLE }
        // The chip holds the unread count, which is "1" for this room.
        assertEquals("1", ada.findViewById<Chip>(R.id.chat_room_chip).text)

        val room = openRoom(rooms)
        waitFor { messages(room).any { it.message == "Welcome to the team room!" } }
        val list = room.binding.chatRoomRecyclerView
        // The adapter list holds pairs whose second part is the message; scrolling to that index
        // makes its row get laid out.
        list.scrollToPosition(room.chatMessageAdapter.currentList.indexOfFirst { it.second?.message == "Welcome to the team room!" })
        // Each message row carries its ChatMessage as the view tag, which is how the row is found.
        waitFor { (0 until list.childCount).any { (list.getChildAt(it).tag as? ChatMessage)?.message == "Welcome to the team room!" } }
        (0 until list.childCount).map { list.getChildAt(it) }.first { (it.tag as? ChatMessage)?.message == "Welcome to the team room!" }.performLongClick()
        // nanoTime keeps the answer unique among the messages left by earlier runs.
        val answer = "Yes, at ten (${System.nanoTime()})"
        room.binding.chatWriteMessageView.editText!!.setText(answer)
        room.binding.chatRoomSendButton.performClick()
        // The long click made the welcome message the quote, so the sent message must carry it as
        // quotedMessage.
        waitFor { messages(room).any { it.message == answer && it.quotedMessage?.message == "Welcome to the team room!" } }
        // After sending, the input is cleared and the quote bar is hidden.
        assertEquals("", room.binding.chatWriteMessageView.editText!!.text.toString())
        assertEquals(View.GONE, room.binding.chatRoomCiteLayout.visibility)
    }

    @Test
    fun anImageAndAPdfPickedToAttachReachTheServerAndShowInTheRoom() {
        val room = openRoom((screen() as ChatContainerFragment).binding.chatContainerRecyclerView)
        // A 40×30 PNG is written, so the image can later be checked by its decoded width.
        val image = File(activity.cacheDir, "picked.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The PDF is a minimal file holding only the header and the end marker.
        val pdf = File(activity.cacheDir, "picked.pdf").apply { writeText("%PDF-1.4\n%%EOF\n") }
        // FileProvider turns both files into content URIs under the app's share authority, just as
        // a picker would return them.
        val uris = listOf(image, pdf).map { FileProvider.getUriForFile(activity, activity.getString(R.string.file_share_authority), it) }

        room.binding.chatRoomAttachButton.performClick()
        // The attach button starts a picker for a result, and the shadow hands back that request.
        val picker = shadowOf(activity).nextStartedActivityForResult
        // Both URIs go into clipData, as for a multiple selection.
        val picked = Intent().apply { clipData = ClipData.newRawUri(null, uris[0]).apply { addItem(ClipData.Item(uris[1])) } }
        // The result is delivered to the activity as if the user had picked both files.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked)

        // The wait ends once messages with both MIME types appear in the room.
        waitFor { messages(room).mapNotNull { it.resource as? LeafResource }.map { it.fileType }.containsAll(listOf("image/png", "application/pdf")) }
        // associateBy keeps the last message of each type, so on repeated runs the latest upload
        // is the one compared.
        val files = messages(room).mapNotNull { it.resource as? LeafResource }.associateBy { it.fileType }
        // The PDF has to come back unchanged byte for byte, while the image is checked only by its
        // decoded width of 40.
        assertArrayEquals(pdf.readBytes(), download(files["application/pdf"]!!.url))
        val sentImage = download(files["image/png"]!!.url)
        assertEquals(40, BitmapFactory.decodeByteArray(sentImage, 0, sentImage.size).width)
    }

    @Test
    fun aFileOfNoKnownTypeIsSentRawWithTheOthers() {
        val room = openRoom((screen() as ChatContainerFragment).binding.chatContainerRecyclerView)
        // The extension has no known type, and the nanoTime text makes the content unique for the
        // byte check.
        val notes = File(activity.cacheDir, "notes.qqq").apply { writeText("plain notes ${System.nanoTime()}") }
        val pdf = File(activity.cacheDir, "other.pdf").apply { writeText("%PDF-1.4\n%%EOF\n") }
        // failed stays null until sendFiles reports, through its callback, whether sending failed.
        var failed: Boolean? = null
        // sendFiles is called directly in the room's scope with an empty list and an empty string,
        // skipping the picker.
        room.lifecycleScope.launch { room.sendFiles(listOf(notes, pdf), mutableListOf(), "", null) { failed = it } }
        waitFor { failed != null }
        assertEquals(false, failed)
        // A file with no known type is sent as application/octet-stream.
        waitFor { messages(room).mapNotNull { it.resource as? LeafResource }.any { it.fileType == "application/octet-stream" } }
        // The last match is taken because the room may already hold octet-stream files from
        // earlier runs against the same server.
        val sent = messages(room).mapNotNull { it.resource as? LeafResource }.last { it.fileType == "application/octet-stream" }
        assertArrayEquals(notes.readBytes(), download(sent.url))
    }

    @Test
    fun aChatBroadcastPostsANotificationUnlessItsRoomIsOpenAndItsTapOpensTheChat() {
        // The room named "Team" is left open while the broadcasts arrive.
        openRoom((screen() as ChatContainerFragment).binding.chatContainerRecyclerView)
        broadcast(7L, "Team")
        // Both broadcasts for room 8, one without a name and one named, end up in the single
        // notification with id 8.
        broadcast(8L, null)
        broadcast(8L, "Ada Lovelace")
        // The Robolectric shadow lists the notifications that are posted right now.
        val notifications = shadowOf(activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).activeNotifications
        // Only id 8 is present, so the broadcast for the open room posted nothing.
        assertEquals(listOf(8), notifications.map { it.id })
        val conversation = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(notifications[0].notification)!!
        // The conversation title is "Ada Lovelace", the name given in the second broadcast for
        // room 8.
        assertEquals("Ada Lovelace", conversation.conversationTitle)
        assertEquals(listOf("Did you read the guide?"), conversation.messages.map { it.text })

        // The shadow exposes the intent inside the PendingIntent, and building MainActivity from
        // it stands in for a tap.
        val tap = Robolectric.buildActivity(MainActivity::class.java, shadowOf(notifications[0].notification.contentIntent).savedIntent)
        tap.get().supportFragmentManager.fragmentFactory = ChatScreensOnly
        val tapped = tap.setup().get()
        waitFor { tapped.navController.currentDestination?.id == R.id.chatContainerFragment }
        // The tapped activity opens the chat container with the id "chat", the container_id the
        // broadcasts carried.
        assertEquals("chat", tapped.navController.currentBackStackEntry!!.arguments!!.getString("containerId"))
    }

    private fun openRoom(rooms: RecyclerView): ChatRoomFragment {
        (0 until 2).map { rooms.getChildAt(it) }.single { it.findViewById<TextView>(R.id.chat_room_name_view).text == "Team" }.performClick()
        // The test waits until the room fragment is resumed, not only until it exists.
        waitFor { (screen() as? ChatRoomFragment)?.isResumed == true }
        return screen() as ChatRoomFragment
    }

    /** A null room name leaves the optional extra out. */
    private fun broadcast(roomId: Long, roomName: String?) {
        // The intent is limited to the app's package and sent with no receiver permission; the
        // room id, badge count and container extras are always set.
        activity.sendOrderedBroadcast(
            Intent(NotificationUtil.CHAT_BROADCAST_ACTION).setPackage(activity.packageName)
                .putExtra("chat_room_id", roomId).apply { roomName?.let { putExtra("chat_room_name", it) } }.putExtra("badge_count", 1)
                .putExtra("container_id", "chat").putExtra("container_url", "/rest/v2.0/containers/chat"),
            null
        )
        // Idling the main looper delivers the broadcast to the registered receivers.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Entries whose second part is null are skipped, so only real messages are returned.
     */
    private fun messages(room: ChatRoomFragment) = room.chatMessageAdapter.currentList.mapNotNull { it.second }

    /**
     * The path is joined to the base URL and fetched with the same Bearer token, and the whole
     * body is read.
     */
    private fun download(path: String): ByteArray = (URL(activity.getString(R.string.base_url) + path).openConnection()
        .apply { setRequestProperty("Authorization", "Bearer demo-token") }).getInputStream().use { it.readBytes() }

    /**
     * The nav host's primary navigation fragment is the current destination, or null before the
     * first one is shown.
     */
    private fun screen() = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.primaryNavigationFragment

    /** The app's other screens (the home screen opens first) stand empty. */
    private object ChatScreensOnly : FragmentFactory() {
        /**
         * Any class in the container package becomes an empty Fragment, while the chat fragments,
         * which are in another package, are built normally.
         */
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
            if (className.startsWith("com.ixberia.cmf.android.ui.fragment.container.")) Fragment()
            else super.instantiate(classLoader, className)
    }
}
