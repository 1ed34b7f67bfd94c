/*
 * Binds the uxt_pixel_details_row layout: a ConstraintLayout root holding eight TextViews, stored
 * in public final fields. Each inflate overload creates the root from the layout and hands it to
 * bind. bind looks up the eight views by id one after another and stops at the first that is
 * missing. Only when every lookup succeeds does it build the binding. Otherwise it throws an
 * exception naming that id, so a binding never holds a null field.
 */
package com.dalberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalberio.R;

public final class UxtPixelDetailsRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView creationTime;

  @NonNull
  public final TextView creationTimeHeader;

  @NonNull
  public final TextView latitude;

  @NonNull
  public final TextView latitudeText;

  @NonNull
  public final TextView longitude;

  @NonNull
  public final TextView longitudeText;

  @NonNull
  public final TextView ssids;

  @NonNull
  public final TextView ssidsText;

  private UxtPixelDetailsRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView creationTime, @NonNull TextView creationTimeHeader,
      @NonNull TextView latitude, @NonNull TextView latitudeText, @NonNull TextView longitude,
      @NonNull TextView longitudeText, @NonNull TextView ssids, @NonNull TextView ssidsText) {
    this.rootView = rootView;
    this.creationTime = creationTime;
    this.creationTimeHeader = creationTimeHeader;
    this.latitude = latitude;
    this.latitudeText = latitudeText;
    this.longitude = longitude;
    this.longitudeText = longitudeText;
    this.ssids = ssids;
    this.ssidsText = ssidsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UxtPixelDetailsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UxtPixelDetailsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value on the row's root, and parent only supplies layout parameters.
    // The explicit addView below performs the attach when attachToParent is true.
    View root = inflater.inflate(R.layout.uxt_pixel_details_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UxtPixelDetailsRowBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block skips the return and reaches the throw with id set to the failing lookup.
    missingId: {
      // Lookups follow field order: creationTime, creationTimeHeader, latitude, latitudeText,
      // longitude, longitudeText, ssids, ssidsText.
      id = R.id.creationTime;
      TextView creationTime = ViewBindings.findChildViewById(rootView, id);
      if (creationTime == null) {
        break missingId;
      }

      id = R.id.creationTimeHeader;
      TextView creationTimeHeader = ViewBindings.findChildViewById(rootView, id);
      if (creationTimeHeader == null) {
        break missingId;
      }

      id = R.id.latitude;
      TextView latitude = ViewBindings.findChildViewById(rootView, id);
      if (latitude == null) {
        break missingId;
      }

      // For example, if latitudeText is missing, the first three lookups succeed and this one
      // returns null. The block is left with id equal to R.id.latitudeText, and the four later
      // lookups never run.
      id = R.id.latitudeText;
      TextView latitudeText = ViewBindings.findChildViewById(rootView, id);
      if (latitudeText == null) {
        break missingId;
      }

      id = R.id.longitude;
      TextView longitude = ViewBindings.findChildViewById(rootView, id);
      if (longitude == null) {
        break missingId;
      }

      id = R.id.longitudeText;
      TextView longitudeText = ViewBindings.findChildViewById(rootView, id);
      if (longitudeText == null) {
        break missingId;
      }

      id = R.id.ssids;
      TextView ssids = ViewBindings.findChildViewById(rootView, id);
      if (ssids == null) {
        break missingId;
      }

      id = R.id.ssidsText;
      TextView ssidsText = ViewBindings.findChildViewById(rootView, id);
      if (ssidsText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new UxtPixelDetailsRowBinding((ConstraintLayout) rootView, creationTime,
          creationTimeHeader, latitude, latitudeText, longitude, longitudeText, ssids, ssidsText);
    }
    // getResourceName resolves the id through the root's Resources into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
