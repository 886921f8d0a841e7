/*
 * Exposes nine chat room views as public final fields: toolbar, message list, cite row and its
 * text, send indicator, attach and send buttons, message input and scroll-down button. The
 * subclass casts each from the bindings array. This constructor passes the binding state to
 * ViewDataBinding and then stores the views.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentChatRoomBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton chatRoomAttachButton;

  @NonNull
  public final LinearLayout chatRoomCiteLayout;

  @NonNull
  public final TextView chatRoomCiteTextView;

  @NonNull
  public final RecyclerView chatRoomRecyclerView;

  @NonNull
  public final FloatingActionButton chatRoomScrollDownFab;

  @NonNull
  public final ImageButton chatRoomSendButton;

  @NonNull
  public final ProgressBar chatRoomSendMessageIndicator;

  @NonNull
  public final Toolbar chatRoomToolbar;

  /**
   * The message input is the TextInputLayout in slot 7, placed last because parameters follow
   * field-name order.
   */
  @NonNull
  public final TextInputLayout chatWriteMessageView;

  /**
   * Slots arrive as 6, 3, 4, 2, 9, 8, 5, 1 and 7, the order of the field names rather than the
   * layout. A new view needs its slot placed at the matching parameter position.
   */
  protected FragmentChatRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton chatRoomAttachButton, LinearLayout chatRoomCiteLayout,
      TextView chatRoomCiteTextView, RecyclerView chatRoomRecyclerView,
      FloatingActionButton chatRoomScrollDownFab, ImageButton chatRoomSendButton,
      ProgressBar chatRoomSendMessageIndicator, Toolbar chatRoomToolbar,
      TextInputLayout chatWriteMessageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatRoomAttachButton = chatRoomAttachButton;
    this.chatRoomCiteLayout = chatRoomCiteLayout;
    this.chatRoomCiteTextView = chatRoomCiteTextView;
    this.chatRoomRecyclerView = chatRoomRecyclerView;
    this.chatRoomScrollDownFab = chatRoomScrollDownFab;
    this.chatRoomSendButton = chatRoomSendButton;
    this.chatRoomSendMessageIndicator = chatRoomSendMessageIndicator;
    this.chatRoomToolbar = chatRoomToolbar;
    this.chatWriteMessageView = chatWriteMessageView;
  }
}
