/*
 * Holds typed references to the views of the exam group start layout: a toolbar, a title, texts
 * for the try count, minimum percentage and per-question time, an info text, an unlocked layout, a
 * chronometer, an unlock progress bar and a start button. The generated subclass casts each mapped
 * view and passes it in. The constructor forwards the component, root and field count to
 * ViewDataBinding and then stores the references. Callers reach the views only through these final
 * fields.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentExamGroupContainerBinding extends ViewDataBinding {
  @NonNull
  public final TextView examGroupInfoText;

  @NonNull
  public final Button examGroupStartButton;

  @NonNull
  public final Chronometer examGroupStartChronometer;

  @NonNull
  public final TextView examGroupStartMinPercentageNeeded;

  @NonNull
  public final TextView examGroupStartNumTries;

  @NonNull
  public final TextView examGroupStartTimePerQuestion;

  @NonNull
  public final TextView examGroupStartTitle;

  @NonNull
  public final Toolbar examGroupStartToolbar;

  @NonNull
  public final LinearLayout examGroupStartUnlockedLayout;

  @NonNull
  public final ProgressBar examStartGroupUnlockProgressbar;

  /**
   * Parameters arrive in the order of the field declarations, which differs from the slot numbers
   * the subclass uses.
   */
  protected FragmentExamGroupContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView examGroupInfoText, Button examGroupStartButton,
      Chronometer examGroupStartChronometer, TextView examGroupStartMinPercentageNeeded,
      TextView examGroupStartNumTries, TextView examGroupStartTimePerQuestion,
      TextView examGroupStartTitle, Toolbar examGroupStartToolbar,
      LinearLayout examGroupStartUnlockedLayout, ProgressBar examStartGroupUnlockProgressbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.examGroupInfoText = examGroupInfoText;
    this.examGroupStartButton = examGroupStartButton;
    this.examGroupStartChronometer = examGroupStartChronometer;
    this.examGroupStartMinPercentageNeeded = examGroupStartMinPercentageNeeded;
    this.examGroupStartNumTries = examGroupStartNumTries;
    this.examGroupStartTimePerQuestion = examGroupStartTimePerQuestion;
    this.examGroupStartTitle = examGroupStartTitle;
    this.examGroupStartToolbar = examGroupStartToolbar;
    this.examGroupStartUnlockedLayout = examGroupStartUnlockedLayout;
    this.examStartGroupUnlockProgressbar = examStartGroupUnlockProgressbar;
  }
}
