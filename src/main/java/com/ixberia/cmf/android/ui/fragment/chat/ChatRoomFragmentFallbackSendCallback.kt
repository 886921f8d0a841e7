package com.ixberia.cmf.android.ui.fragment.chat

/**
 * The send callback of a message whose files are sent as they are.
 */
typealias ChatRoomFragmentFallbackSendCallback = ChatRoomFragmentSendMessageCallback
