/*
 * Wraps one inflated measurement layout whose root is a ConstraintLayout and keeps direct
 * references to thirty-five of its child views, two Buttons and the rest TextViews, so callers can
 * fill them without repeated id lookups. The usual path starts with inflate, which builds the view
 * tree from the layout resource and can add it to a parent. inflate then calls bind, which looks
 * up each required child by id in a fixed order and passes them all to the private constructor.
 * bind fails fast: the first id it cannot find stops the lookups and becomes an exception naming
 * that id, so it never returns a partly filled binding.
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

public final class DataSentWifiMeasurementBinding implements ViewBinding {
  /**
   * Root of the bound tree. getRoot returns it as a ConstraintLayout rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and is set once in the constructor from a lookup that bind has
   * already checked for null, so callers can use these views without their own null checks.
   */
  @NonNull
  public final TextView activeMode;

  @NonNull
  public final TextView activeModeHeader;

  /**
   * apDetails and log are the only Buttons; every other child field is a TextView. bind assigns
   * each lookup to its declared type without a check, so if the layout holds a widget of another
   * type under the same id, bind fails with ClassCastException.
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
  public final TextView encType;

  @NonNull
  public final TextView fineOrCoarse;

  @NonNull
  public final TextView hessianResult;

  @NonNull
  public final TextView inetState;

  @NonNull
  public final TextView inetStateHeader;

  @NonNull
  public final TextView inetStateText;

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

  @NonNull
  public final TextView rx;

  @NonNull
  public final TextView rxheader;

  @NonNull
  public final TextView ssid;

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
   * Only bind calls this constructor, after every lookup has succeeded. The argument order must
   * match bind's final call, and because most parameters share the TextView type, swapping two
   * would still compile but wire up the wrong views.
   */
  private DataSentWifiMeasurementBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activeMode, @NonNull TextView activeModeHeader, @NonNull Button apDetails,
      @NonNull TextView connectionId, @NonNull TextView connectionIdHeader,
      @NonNull TextView duration, @NonNull TextView durationHeader, @NonNull TextView encType,
      @NonNull TextView fineOrCoarse, @NonNull TextView hessianResult,
      @NonNull TextView inetState, @NonNull TextView inetStateHeader,
      @NonNull TextView inetStateText, @NonNull TextView lastUpdateTime,
      @NonNull TextView lastUpdateTimeHeader, @NonNull TextView locationPermission,
      @NonNull TextView locationPermissionHeader, @NonNull Button log, @NonNull TextView osVersion,
      @NonNull TextView osVersionHeader, @NonNull TextView parentConnectionId,
      @NonNull TextView parentConnectionIdHeader, @NonNull TextView permFlags,
      @NonNull TextView permFlagsHeader, @NonNull TextView rx, @NonNull TextView rxheader,
      @NonNull TextView ssid, @NonNull TextView startTime, @NonNull TextView startTimeHeader,
      @NonNull TextView status, @NonNull TextView statusHeader, @NonNull TextView tx,
      @NonNull TextView txheader, @NonNull TextView type, @NonNull TextView typeHeader) {
    this.rootView = rootView;
    this.activeMode = activeMode;
    this.activeModeHeader = activeModeHeader;
    this.apDetails = apDetails;
    this.connectionId = connectionId;
    this.connectionIdHeader = connectionIdHeader;
    this.duration = duration;
    this.durationHeader = durationHeader;
    this.encType = encType;
    this.fineOrCoarse = fineOrCoarse;
    this.hessianResult = hessianResult;
    this.inetState = inetState;
    this.inetStateHeader = inetStateHeader;
    this.inetStateText = inetStateText;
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
    this.ssid = ssid;
    this.startTime = startTime;
    this.startTimeHeader = startTimeHeader;
    this.status = status;
    this.statusHeader = statusHeader;
    this.tx = tx;
    this.txheader = txheader;
    this.type = type;
    this.typeHeader = typeHeader;
  }

  /**
   * Meets the ViewBinding contract with a covariant ConstraintLayout return; it is the same object
   * bind was given.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so no parent is available to turn the root's
   * layout attributes into layout params.
   */
  @NonNull
  public static DataSentWifiMeasurementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataSentWifiMeasurementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This call passes false even when attaching is wanted. With true, inflate would return the
    // parent instead of the new root, and bind would search the wrong tree. The parent is passed
    // only so that it can supply the root's layout params.
    View root = inflater.inflate(R.layout.data_sent_wifi_measurement, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException, so
    // callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes an already inflated root, which must be a ConstraintLayout containing every id below. It
   * throws NullPointerException for a missing child and ClassCastException for a wrong root type.
   */
  @NonNull
  public static DataSentWifiMeasurementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // This labeled block works like a goto. Each failed lookup breaks out with id still holding
    // the id just tried, and only the path where every lookup succeeds reaches the return inside
    // the block.
    missingId: {
      // Lookups run top to bottom and stop at the first miss. Example: if activeMode and
      // activeModeHeader are found but apDetails is not, the break happens with id equal to
      // R.id.apDetails, and connectionId and the later ids are never checked.
      id = R.id.activeMode;
      // findChildViewById searches below rootView for this id and returns null when nothing
      // matches; the generic result is assigned to the local's type without a check.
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

      id = R.id.encType;
      TextView encType = ViewBindings.findChildViewById(rootView, id);
      if (encType == null) {
        break missingId;
      }

      id = R.id.fineOrCoarse;
      TextView fineOrCoarse = ViewBindings.findChildViewById(rootView, id);
      if (fineOrCoarse == null) {
        break missingId;
      }

      id = R.id.hessianResult;
      TextView hessianResult = ViewBindings.findChildViewById(rootView, id);
      if (hessianResult == null) {
        break missingId;
      }

      id = R.id.inetState;
      TextView inetState = ViewBindings.findChildViewById(rootView, id);
      if (inetState == null) {
        break missingId;
      }

      id = R.id.inetStateHeader;
      TextView inetStateHeader = ViewBindings.findChildViewById(rootView, id);
      if (inetStateHeader == null) {
        break missingId;
      }

      id = R.id.inetStateText;
      TextView inetStateText = ViewBindings.findChildViewById(rootView, id);
      if (inetStateText == null) {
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

      id = R.id.ssid;
      TextView ssid = ViewBindings.findChildViewById(rootView, id);
      if (ssid == null) {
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

      // Reached only when all thirty-five lookups found a view. The cast throws ClassCastException
      // if the root of the bound tree is not a ConstraintLayout.
      return new DataSentWifiMeasurementBinding((ConstraintLayout) rootView, activeMode,
          activeModeHeader, apDetails, connectionId, connectionIdHeader, duration, durationHeader,
          encType, fineOrCoarse, hessianResult, inetState, inetStateHeader, inetStateText,
          lastUpdateTime, lastUpdateTimeHeader, locationPermission, locationPermissionHeader, log,
          osVersion, osVersionHeader, parentConnectionId, parentConnectionIdHeader, permFlags,
          permFlagsHeader, rx, rxheader, ssid, startTime, startTimeHeader, status, statusHeader, tx,
          txheader, type, typeHeader);
    }
    // Turns the numeric id left by the break into its full resource name, so the message names the
    // missing view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing child as NullPointerException, with the resource name of the id that the
    // layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
