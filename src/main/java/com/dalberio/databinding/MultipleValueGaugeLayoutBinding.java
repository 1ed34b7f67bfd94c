/*
 * Binds multiple_value_gauge_layout, a LinearLayout root holding nine TextViews: a text view and a
 * value view for each of four positions, plus a noData view. bind looks up the nine ids one by one
 * in alphabetical order of their names, firstText through thirdValue, and breaks out of the
 * labelled block at the first that is null. It builds the binding only once all nine are present.
 * The constructor stores them in the same order, which follows the parameter list rather than the
 * ordinal positions first, second, third, fourth.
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

public final class MultipleValueGaugeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView firstValue;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fourthValue;

  /**
   * noData is looked up and required like the others, so the layout must contain it even when data
   * is present.
   */
  @NonNull
  public final TextView noData;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView secondValue;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView thirdValue;

  private MultipleValueGaugeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView firstText, @NonNull TextView firstValue, @NonNull TextView fourthText,
      @NonNull TextView fourthValue, @NonNull TextView noData, @NonNull TextView secondText,
      @NonNull TextView secondValue, @NonNull TextView thirdText, @NonNull TextView thirdValue) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.firstValue = firstValue;
    this.fourthText = fourthText;
    this.fourthValue = fourthValue;
    this.noData = noData;
    this.secondText = secondText;
    this.secondValue = secondValue;
    this.thirdText = thirdText;
    this.thirdValue = thirdValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultipleValueGaugeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root; a container that later
    // adds it supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultipleValueGaugeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.multiple_value_gauge_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultipleValueGaugeLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Tracing a failure: if fourthValue is absent, the three lookups before it succeed, the break
    // skips every later lookup, and the message names fourthValue even if thirdValue is missing
    // too.
    missingId: {
      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.firstValue;
      TextView firstValue = ViewBindings.findChildViewById(rootView, id);
      if (firstValue == null) {
        break missingId;
      }

      id = R.id.fourthText;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.fourthValue;
      TextView fourthValue = ViewBindings.findChildViewById(rootView, id);
      if (fourthValue == null) {
        break missingId;
      }

      id = R.id.noData;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.secondValue;
      TextView secondValue = ViewBindings.findChildViewById(rootView, id);
      if (secondValue == null) {
        break missingId;
      }

      id = R.id.thirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.thirdValue;
      TextView thirdValue = ViewBindings.findChildViewById(rootView, id);
      if (thirdValue == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast needs a LinearLayout root.
      return new MultipleValueGaugeLayoutBinding((LinearLayout) rootView, firstText, firstValue,
          fourthText, fourthValue, noData, secondText, secondValue, thirdText, thirdValue);
    }
    // getResourceName converts the saved integer id into a readable package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
