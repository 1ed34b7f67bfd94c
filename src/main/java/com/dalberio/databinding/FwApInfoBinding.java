/*
 * Wraps the fw_ap_info layout: a connect button, a SpotImageView and five text views, held as
 * final fields on a RelativeLayout root. The inflate overloads load the layout and delegate to
 * bind. bind looks up all seven children by id in declaration order and constructs the holder only
 * when every lookup succeeded. Nothing is cached or shared between instances; each bind call
 * performs fresh lookups.
 */
package com.dalberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratenor.custom.ui.SpotImageView;
import com.dalberio.R;

public final class FwApInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConnect;

  /**
   * Custom view type. findChildViewById is generic, so a view with this id that is not a
   * SpotImageView makes the assignment in bind throw ClassCastException rather than break out.
   */
  @NonNull
  public final SpotImageView ivUgm;

  @NonNull
  public final TextView tvApName;

  @NonNull
  public final TextView tvApSub;

  @NonNull
  public final TextView tvLocationLatitude;

  @NonNull
  public final TextView tvLocationLongitude;

  @NonNull
  public final TextView tvNetworkScore;

  private FwApInfoBinding(@NonNull RelativeLayout rootView, @NonNull Button btnConnect,
      @NonNull SpotImageView ivUgm, @NonNull TextView tvApName, @NonNull TextView tvApSub,
      @NonNull TextView tvLocationLatitude, @NonNull TextView tvLocationLongitude,
      @NonNull TextView tvNetworkScore) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.ivUgm = ivUgm;
    this.tvApName = tvApName;
    this.tvApSub = tvApSub;
    this.tvLocationLatitude = tvLocationLatitude;
    this.tvLocationLongitude = tvLocationLongitude;
    this.tvNetworkScore = tvNetworkScore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwApInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwApInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate: the parent, if any, only provides layout params. Attachment happens below
    // when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fw_ap_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwApInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnConnect;
      Button btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.ivUgm;
      // id is reassigned before each lookup so that a break leaves the failing id for the message.
      SpotImageView ivUgm = ViewBindings.findChildViewById(rootView, id);
      if (ivUgm == null) {
        break missingId;
      }

      id = R.id.tvApName;
      TextView tvApName = ViewBindings.findChildViewById(rootView, id);
      if (tvApName == null) {
        break missingId;
      }

      id = R.id.tvApSub;
      TextView tvApSub = ViewBindings.findChildViewById(rootView, id);
      if (tvApSub == null) {
        break missingId;
      }

      id = R.id.tvLocationLatitude;
      TextView tvLocationLatitude = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationLatitude == null) {
        break missingId;
      }

      id = R.id.tvLocationLongitude;
      TextView tvLocationLongitude = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationLongitude == null) {
        break missingId;
      }

      id = R.id.tvNetworkScore;
      TextView tvNetworkScore = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkScore == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a layout whose root is another type fails here after all
      // children were found.
      return new FwApInfoBinding((RelativeLayout) rootView, btnConnect, ivUgm, tvApName, tvApSub,
          tvLocationLatitude, tvLocationLongitude, tvNetworkScore);
    }
    // Reached only through a break; resolves the failing id to its resource name and reports it as
    // a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
