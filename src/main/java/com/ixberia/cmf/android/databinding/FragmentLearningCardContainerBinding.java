/*
 * Holds typed references to the toolbar, question text, recycler view, solution text and send
 * button of the learning card container layout. The concrete binding locates these views and
 * passes them to the constructor, which keeps them in final fields for the binding's lifetime.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentLearningCardContainerBinding extends ViewDataBinding {
  @NonNull
  public final TextView learningCardContainerQuestionView;

  @NonNull
  public final RecyclerView learningCardContainerRecyclerView;

  @NonNull
  public final Button learningCardContainerSendButton;

  @NonNull
  public final TextView learningCardContainerSolutionView;

  @NonNull
  public final Toolbar learningCardContainerToolbar;

  /**
   * Parameters follow the alphabetical order of the field names, not the subclass's slot order, so
   * each cast in the subclass must read the slot that belongs to its parameter.
   */
  protected FragmentLearningCardContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView learningCardContainerQuestionView,
      RecyclerView learningCardContainerRecyclerView, Button learningCardContainerSendButton,
      TextView learningCardContainerSolutionView, Toolbar learningCardContainerToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.learningCardContainerQuestionView = learningCardContainerQuestionView;
    this.learningCardContainerRecyclerView = learningCardContainerRecyclerView;
    this.learningCardContainerSendButton = learningCardContainerSendButton;
    this.learningCardContainerSolutionView = learningCardContainerSolutionView;
    this.learningCardContainerToolbar = learningCardContainerToolbar;
  }
}
