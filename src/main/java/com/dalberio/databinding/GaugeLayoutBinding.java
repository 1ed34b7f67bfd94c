/*
 * Wraps the gauge_layout layout, exposing two percentage labels, two text labels and a no-data
 * label on a LinearLayout root. Both inflate overloads end in bind, which finds the five labels by
 * id in a fixed order and builds the holder only if all are present. All fields are public final,
 * so callers reach the labels directly while the binding itself carries no behaviour.
 */
package com.dalberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalberio.R;

public final class GaugeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView leftPercentage;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView noData;

  @NonNull
  public final TextView rightPercentage;

  @NonNull
  public final TextView rightText;

  private GaugeLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView leftPercentage,
      @NonNull TextView leftText, @NonNull TextView noData, @NonNull TextView rightPercentage,
      @NonNull TextView rightText) {
    this.rootView = rootView;
    this.leftPercentage = leftPercentage;
    this.leftText = leftText;
    this.noData = noData;
    this.rightPercentage = rightPercentage;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GaugeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form: inflates with no parent and no attachment, leaving the caller to add
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GaugeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent true with a null parent throws from addView below.
    View root = inflater.inflate(R.layout.gauge_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GaugeLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // A missing child breaks out of this block with its id in id. For example, if rightPercentage
    // is absent, the first three lookups succeed, id is left at R.id.rightPercentage, and
    // rightText is never searched.
    missingId: {
      id = R.id.leftPercentage;
      TextView leftPercentage = ViewBindings.findChildViewById(rootView, id);
      if (leftPercentage == null) {
        break missingId;
      }

      id = R.id.leftText;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.noData;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.rightPercentage;
      TextView rightPercentage = ViewBindings.findChildViewById(rootView, id);
      if (rightPercentage == null) {
        break missingId;
      }

      id = R.id.rightText;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new GaugeLayoutBinding((LinearLayout) rootView, leftPercentage, leftText, noData,
          rightPercentage, rightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
