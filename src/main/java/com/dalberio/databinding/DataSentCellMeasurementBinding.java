/*
 * Binds the data_sent_cell_measurement layout. bind finds thirty child views under a
 * ConstraintLayout root: two Buttons, apDetails and log, and twenty-eight TextViews. It passes
 * them to the private constructor, which stores each in a public final field. The inflate
 * overloads only inflate the layout and forward its root to bind, so bind is the one place where a
 * layout missing any of these ids is rejected. Most TextViews come in pairs such as status and
 * statusHeader, but fineOrCoarse and hessianResult have no header field.
 */
package com.dalberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalberio.R;

public final class DataSentCellMeasurementBinding implements ViewBinding {
  /**
   * The layout's top-level view, cast from the View passed to bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activeMode;

  @NonNull
  public final TextView activeModeHeader;

  /**
   * One of only two Buttons; every other child field except log is a TextView. A view of another
   * class under this id makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final Button apDetails;

  @NonNull
  public final TextView connectionId;

  @NonNull
  public final TextView connectionIdHeader;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView durationHeader;

  @NonNull
  public final TextView fineOrCoarse;

  @NonNull
  public final TextView hessianResult;

  @NonNull
  public final TextView lastUpdateTime;

  @NonNull
  public final TextView lastUpdateTimeHeader;

  @NonNull
  public final TextView locationPermission;

  @NonNull
  public final TextView locationPermissionHeader;

  @NonNull
  public final Button log;

  @NonNull
  public final TextView osVersion;

  @NonNull
  public final TextView osVersionHeader;

  @NonNull
  public final TextView parentConnectionId;

  @NonNull
  public final TextView parentConnectionIdHeader;

  @NonNull
  public final TextView permFlags;

  @NonNull
  public final TextView permFlagsHeader;

  /**
   * rx and tx pair with rxheader and txheader, which use a lowercase h unlike the other Header
   * fields. The ids R.id.rxheader and R.id.txheader in bind use the same spelling.
   */
  @NonNull
  public final TextView rx;

  @NonNull
  public final TextView rxheader;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView startTimeHeader;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView statusHeader;

  @NonNull
  public final TextView tx;

  @NonNull
  public final TextView txheader;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView typeHeader;

  /**
   * The arguments are positional and nearly all TextView, so reordering them in bind's final call
   * would still compile but would store views in the wrong fields. Keep this parameter list and
   * that call in the same order.
   */
  private DataSentCellMeasurementBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activeMode, @NonNull TextView activeModeHeader, @NonNull Button apDetails,
      @NonNull TextView connectionId, @NonNull TextView connectionIdHeader,
      @NonNull TextView duration, @NonNull TextView durationHeader,
      @NonNull TextView fineOrCoarse, @NonNull TextView hessianResult,
      @NonNull TextView lastUpdateTime, @NonNull TextView lastUpdateTimeHeader,
      @NonNull TextView locationPermission, @NonNull TextView locationPermissionHeader,
      @NonNull Button log, @NonNull TextView osVersion, @NonNull TextView osVersionHeader,
      @NonNull TextView parentConnectionId, @NonNull TextView parentConnectionIdHeader,
      @NonNull TextView permFlags, @NonNull TextView permFlagsHeader, @NonNull TextView rx,
      @NonNull TextView rxheader, @NonNull TextView startTime,
      @NonNull TextView startTimeHeader, @NonNull TextView status,
      @NonNull TextView statusHeader, @NonNull TextView tx, @NonNull TextView txheader,
      @NonNull TextView type, @NonNull TextView typeHeader) {
    // Each field is assigned exactly once, here. With no setters, the references stay fixed for
    // the life of the binding.
    this.rootView = rootView;
    this.activeMode = activeMode;
    this.activeModeHeader = activeModeHeader;
    this.apDetails = apDetails;
    this.connectionId = connectionId;
    this.connectionIdHeader = connectionIdHeader;
    this.duration = duration;
    this.durationHeader = durationHeader;
    this.fineOrCoarse = fineOrCoarse;
    this.hessianResult = hessianResult;
    this.lastUpdateTime = lastUpdateTime;
    this.lastUpdateTimeHeader = lastUpdateTimeHeader;
    this.locationPermission = locationPermission;
    this.locationPermissionHeader = locationPermissionHeader;
    this.log = log;
    this.osVersion = osVersion;
    this.osVersionHeader = osVersionHeader;
    this.parentConnectionId = parentConnectionId;
    this.parentConnectionIdHeader = parentConnectionIdHeader;
    this.permFlags = permFlags;
    this.permFlagsHeader = permFlagsHeader;
    this.rx = rx;
    this.rxheader = rxheader;
    this.startTime = startTime;
    this.startTimeHeader = startTimeHeader;
    this.status = status;
    this.statusHeader = statusHeader;
    this.tx = tx;
    this.txheader = txheader;
    this.type = type;
    this.typeHeader = typeHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received. When inflate was called without attaching,
    // this is the view the caller must place into a container.
    return rootView;
  }

  @NonNull
  public static DataSentCellMeasurementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached; the
    // caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataSentCellMeasurementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. When attachToParent is true, parent.addView attaches the
    // view instead, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.data_sent_cell_measurement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so the missing-view check in bind applies to newly inflated
    // views and existing views alike.
    return bind(root);
  }

  @NonNull
  public static DataSentCellMeasurementBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks past the return to the error path below, with id
    // still holding the id that failed.
    missingId: {
      // Lookups run in field order, activeMode first and typeHeader last, so when several ids are
      // missing only the first in this order is reported.
      id = R.id.activeMode;
      TextView activeMode = ViewBindings.findChildViewById(rootView, id);
      if (activeMode == null) {
        break missingId;
      }

      id = R.id.activeModeHeader;
      TextView activeModeHeader = ViewBindings.findChildViewById(rootView, id);
      if (activeModeHeader == null) {
        break missingId;
      }

      id = R.id.apDetails;
      // Declared as Button, so the view found under R.id.apDetails must be a Button or the
      // assignment throws ClassCastException.
      Button apDetails = ViewBindings.findChildViewById(rootView, id);
      if (apDetails == null) {
        break missingId;
      }

      id = R.id.connectionId;
      TextView connectionId = ViewBindings.findChildViewById(rootView, id);
      if (connectionId == null) {
        break missingId;
      }

      id = R.id.connectionIdHeader;
      TextView connectionIdHeader = ViewBindings.findChildViewById(rootView, id);
      if (connectionIdHeader == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.durationHeader;
      TextView durationHeader = ViewBindings.findChildViewById(rootView, id);
      if (durationHeader == null) {
        break missingId;
      }

      id = R.id.fineOrCoarse;
      TextView fineOrCoarse = ViewBindings.findChildViewById(rootView, id);
      if (fineOrCoarse == null) {
        break missingId;
      }

      // hessianResult, like fineOrCoarse above, is required like every other view, even though
      // neither has a header view.
      id = R.id.hessianResult;
      TextView hessianResult = ViewBindings.findChildViewById(rootView, id);
      if (hessianResult == null) {
        break missingId;
      }

      id = R.id.lastUpdateTime;
      TextView lastUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdateTime == null) {
        break missingId;
      }

      id = R.id.lastUpdateTimeHeader;
      TextView lastUpdateTimeHeader = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdateTimeHeader == null) {
        break missingId;
      }

      id = R.id.locationPermission;
      TextView locationPermission = ViewBindings.findChildViewById(rootView, id);
      if (locationPermission == null) {
        break missingId;
      }

      id = R.id.locationPermissionHeader;
      TextView locationPermissionHeader = ViewBindings.findChildViewById(rootView, id);
      if (locationPermissionHeader == null) {
        break missingId;
      }

      id = R.id.log;
      // The second and last Button lookup; every lookup after it is a TextView.
      Button log = ViewBindings.findChildViewById(rootView, id);
      if (log == null) {
        break missingId;
      }

      id = R.id.osVersion;
      TextView osVersion = ViewBindings.findChildViewById(rootView, id);
      if (osVersion == null) {
        break missingId;
      }

      id = R.id.osVersionHeader;
      TextView osVersionHeader = ViewBindings.findChildViewById(rootView, id);
      if (osVersionHeader == null) {
        break missingId;
      }

      id = R.id.parentConnectionId;
      TextView parentConnectionId = ViewBindings.findChildViewById(rootView, id);
      if (parentConnectionId == null) {
        break missingId;
      }

      id = R.id.parentConnectionIdHeader;
      TextView parentConnectionIdHeader = ViewBindings.findChildViewById(rootView, id);
      if (parentConnectionIdHeader == null) {
        break missingId;
      }

      id = R.id.permFlags;
      TextView permFlags = ViewBindings.findChildViewById(rootView, id);
      if (permFlags == null) {
        break missingId;
      }

      id = R.id.permFlagsHeader;
      TextView permFlagsHeader = ViewBindings.findChildViewById(rootView, id);
      if (permFlagsHeader == null) {
        break missingId;
      }

      // Example: in a layout that lacks R.id.rx, the twenty lookups before this one succeed. id is
      // then set to R.id.rx, the lookup returns null, and control leaves the block with id
      // unchanged.
      id = R.id.rx;
      TextView rx = ViewBindings.findChildViewById(rootView, id);
      if (rx == null) {
        break missingId;
      }

      id = R.id.rxheader;
      TextView rxheader = ViewBindings.findChildViewById(rootView, id);
      if (rxheader == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.startTimeHeader;
      TextView startTimeHeader = ViewBindings.findChildViewById(rootView, id);
      if (startTimeHeader == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusHeader;
      TextView statusHeader = ViewBindings.findChildViewById(rootView, id);
      if (statusHeader == null) {
        break missingId;
      }

      id = R.id.tx;
      TextView tx = ViewBindings.findChildViewById(rootView, id);
      if (tx == null) {
        break missingId;
      }

      id = R.id.txheader;
      TextView txheader = ViewBindings.findChildViewById(rootView, id);
      if (txheader == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.typeHeader;
      TextView typeHeader = ViewBindings.findChildViewById(rootView, id);
      if (typeHeader == null) {
        break missingId;
      }

      // Reached only when all thirty lookups returned non-null. The cast requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new DataSentCellMeasurementBinding((ConstraintLayout) rootView, activeMode,
          activeModeHeader, apDetails, connectionId, connectionIdHeader, duration, durationHeader,
          fineOrCoarse, hessianResult, lastUpdateTime, lastUpdateTimeHeader, locationPermission,
          locationPermissionHeader, log, osVersion, osVersionHeader, parentConnectionId,
          parentConnectionIdHeader, permFlags, permFlagsHeader, rx, rxheader, startTime,
          startTimeHeader, status, statusHeader, tx, txheader, type, typeHeader);
    }
    // Continuing the rx example, getResourceName yields a name ending in id/rx. The thrown message
    // then reads "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
