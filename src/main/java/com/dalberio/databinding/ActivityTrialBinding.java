/*
 * Binds the activity_trial layout, whose root must be a RelativeLayout, to one public field per
 * named view. The inflate overloads inflate the layout and pass its root to bind. bind resolves
 * the three ids in order and builds the instance only when all three are found; otherwise it
 * throws a NullPointerException naming the first missing one.
 */
package com.dalberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalberio.R;

public final class ActivityTrialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnStartTrial;

  @NonNull
  public final EditText etIdentifierKey;

  @NonNull
  public final TextView textView;

  private ActivityTrialBinding(@NonNull RelativeLayout rootView, @NonNull Button btnStartTrial,
      @NonNull EditText etIdentifierKey, @NonNull TextView textView) {
    this.rootView = rootView;
    this.btnStartTrial = btnStartTrial;
    this.etIdentifierKey = etIdentifierKey;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrialBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent. The root gets no layout parameters from a
    // container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_trial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order btnStartTrial, etIdentifierKey, textView. A missing view ends the
    // block at once, so if two are missing, only the earlier one is named.
    missingId: {
      id = R.id.btnStartTrial;
      Button btnStartTrial = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTrial == null) {
        break missingId;
      }

      id = R.id.etIdentifierKey;
      EditText etIdentifierKey = ViewBindings.findChildViewById(rootView, id);
      if (etIdentifierKey == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ActivityTrialBinding((RelativeLayout) rootView, btnStartTrial, etIdentifierKey,
          textView);
    }
    // Reached only by a break. id still holds the failing lookup's id, which is turned into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
