package com.ixberia.cmf.android.ui.fragment.chat

/**
 * The send callback of a message with compressed videos.
 */
typealias ChatRoomFragmentVideoSendCallback = ChatRoomFragmentSendMessageCallback
