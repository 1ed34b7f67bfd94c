/*
 * Gives typed access to the twenty-nine TextViews of R.layout.activity_behaviour_data_sent_details
 * and to its ConstraintLayout root. Either inflate overload builds the view tree and hands it to
 * bind. bind looks up each required view by its resource id, in field order, and throws at the
 * first one it cannot find; otherwise it passes every view to the private constructor. The
 * resulting object holds only final references, and callers read or write the views through the
 * public fields and take the top view from getRoot().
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

/**
 * Implements ViewBinding so generic code can reach the top view through getRoot() without knowing
 * this layout's concrete type.
 */
public final class ActivityBehaviourDataSentDetailsBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot(); it is the same view object passed to bind, cast
     * to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public field below is final and set once by the constructor, and bind checks each one
     * for null first, so callers need no null checks.
     */
    @NonNull
    public final TextView actionTimeMillis;

    @NonNull
    public final TextView connectionMode;

    @NonNull
    public final TextView connectionModeHeader;

    /**
     * Matches the resource entry R.id.id; inside bind the local copy is called id_ because the int
     * variable id is already taken.
     */
    @NonNull
    public final TextView id;

    @NonNull
    public final TextView idHeader;

    @NonNull
    public final TextView inetState;

    @NonNull
    public final TextView inetStateHeader;

    @NonNull
    public final TextView inetStateText;

    @NonNull
    public final TextView lastUpdateTime;

    @NonNull
    public final TextView lastUpdateTimeMillis;

    @NonNull
    public final TextView latitude;

    @NonNull
    public final TextView latitudeHeader;

    @NonNull
    public final TextView longitudeHeader;

    @NonNull
    public final TextView netTech;

    @NonNull
    public final TextView netTechHeader;

    @NonNull
    public final TextView savedTimeMillis;

    @NonNull
    public final TextView sentAs;

    @NonNull
    public final TextView sentAsHeader;

    @NonNull
    public final TextView sentTime;

    @NonNull
    public final TextView sentTimeHeader;

    @NonNull
    public final TextView sentTimeMillis;

    @NonNull
    public final TextView ssid;

    @NonNull
    public final TextView ssidHeader;

    @NonNull
    public final TextView ssidsText;

    @NonNull
    public final TextView startTime;

    @NonNull
    public final TextView startTimeHeader;

    @NonNull
    public final TextView status;

    @NonNull
    public final TextView statusHeader;

    @NonNull
    public final TextView updateTimeHeader;

    /**
     * Private so instances come only from bind, which has already checked each argument. All the
     * view parameters are TextViews, so a swapped pair here or in bind's call would still compile
     * and silently point fields at the wrong views; the order must match exactly.
     */
    private ActivityBehaviourDataSentDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView actionTimeMillis, @NonNull TextView connectionMode,
            @NonNull TextView connectionModeHeader, @NonNull TextView id, @NonNull TextView idHeader,
            @NonNull TextView inetState, @NonNull TextView inetStateHeader, @NonNull TextView inetStateText,
            @NonNull TextView lastUpdateTime, @NonNull TextView lastUpdateTimeMillis, @NonNull TextView latitude,
            @NonNull TextView latitudeHeader, @NonNull TextView longitudeHeader, @NonNull TextView netTech,
            @NonNull TextView netTechHeader, @NonNull TextView savedTimeMillis, @NonNull TextView sentAs,
            @NonNull TextView sentAsHeader, @NonNull TextView sentTime, @NonNull TextView sentTimeHeader,
            @NonNull TextView sentTimeMillis, @NonNull TextView ssid, @NonNull TextView ssidHeader,
            @NonNull TextView ssidsText, @NonNull TextView startTime, @NonNull TextView startTimeHeader,
            @NonNull TextView status, @NonNull TextView statusHeader, @NonNull TextView updateTimeHeader) {
        this.rootView = rootView;
        this.actionTimeMillis = actionTimeMillis;
        this.connectionMode = connectionMode;
        this.connectionModeHeader = connectionModeHeader;
        this.id = id;
        this.idHeader = idHeader;
        this.inetState = inetState;
        this.inetStateHeader = inetStateHeader;
        this.inetStateText = inetStateText;
        this.lastUpdateTime = lastUpdateTime;
        this.lastUpdateTimeMillis = lastUpdateTimeMillis;
        this.latitude = latitude;
        this.latitudeHeader = latitudeHeader;
        this.longitudeHeader = longitudeHeader;
        this.netTech = netTech;
        this.netTechHeader = netTechHeader;
        this.savedTimeMillis = savedTimeMillis;
        this.sentAs = sentAs;
        this.sentAsHeader = sentAsHeader;
        this.sentTime = sentTime;
        this.sentTimeHeader = sentTimeHeader;
        this.sentTimeMillis = sentTimeMillis;
        this.ssid = ssid;
        this.ssidHeader = ssidHeader;
        this.ssidsText = ssidsText;
        this.startTime = startTime;
        this.startTimeHeader = startTimeHeader;
        this.status = status;
        this.statusHeader = statusHeader;
        this.updateTimeHeader = updateTimeHeader;
    }

    /**
     * Returns the root narrowed to ConstraintLayout, a covariant override of the View return
     * declared by ViewBinding.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, LayoutInflater has nothing to build layout params from, so the root's
     * layout_* attributes take no effect until the view is added to a container.
     */
    @NonNull
    public static ActivityBehaviourDataSentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, or parent.addView throws
     * NullPointerException after inflation has already succeeded.
     */
    @NonNull
    public static ActivityBehaviourDataSentDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build the root's layout params
        // from parent without adding it. LayoutInflater returns parent rather than the inflated
        // view when it attaches, so attaching separately below keeps bind working on the layout's
        // own root.
        View root = inflater.inflate(R.layout.activity_behaviour_data_sent_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree that already holds these ids, not only one made by inflate. It throws
     * NullPointerException naming the first missing id, and ClassCastException if rootView is not
     * a ConstraintLayout or a found view is not a TextView.
     */
    @NonNull
    public static ActivityBehaviourDataSentDetailsBinding bind(@NonNull View rootView) {
        // id keeps the first view id that could not be found
        int id;
        // Each step assigns id before its lookup, so a break out of this labelled block leaves id
        // holding exactly the lookup that failed, and the block can only end by break or by the
        // final return. Example: if actionTimeMillis and connectionMode are found but
        // connectionModeHeader is not, the third break fires with id equal to
        // R.id.connectionModeHeader, and the later lookups never run.
        missingId: {
            id = R.id.actionTimeMillis;
            TextView actionTimeMillis = ViewBindings.findChildViewById(rootView, id);
            if (actionTimeMillis == null) {
                break missingId;
            }

            id = R.id.connectionMode;
            TextView connectionMode = ViewBindings.findChildViewById(rootView, id);
            if (connectionMode == null) {
                break missingId;
            }

            id = R.id.connectionModeHeader;
            TextView connectionModeHeader = ViewBindings.findChildViewById(rootView, id);
            if (connectionModeHeader == null) {
                break missingId;
            }

            id = R.id.id;
            // Named id_ because id already names the int that holds the current resource id.
            TextView id_ = ViewBindings.findChildViewById(rootView, id);
            if (id_ == null) {
                break missingId;
            }

            id = R.id.idHeader;
            TextView idHeader = ViewBindings.findChildViewById(rootView, id);
            if (idHeader == null) {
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

            id = R.id.lastUpdateTimeMillis;
            TextView lastUpdateTimeMillis = ViewBindings.findChildViewById(rootView, id);
            if (lastUpdateTimeMillis == null) {
                break missingId;
            }

            id = R.id.latitude;
            TextView latitude = ViewBindings.findChildViewById(rootView, id);
            if (latitude == null) {
                break missingId;
            }

            id = R.id.latitudeHeader;
            TextView latitudeHeader = ViewBindings.findChildViewById(rootView, id);
            if (latitudeHeader == null) {
                break missingId;
            }

            id = R.id.longitudeHeader;
            TextView longitudeHeader = ViewBindings.findChildViewById(rootView, id);
            if (longitudeHeader == null) {
                break missingId;
            }

            id = R.id.netTech;
            TextView netTech = ViewBindings.findChildViewById(rootView, id);
            if (netTech == null) {
                break missingId;
            }

            id = R.id.netTechHeader;
            TextView netTechHeader = ViewBindings.findChildViewById(rootView, id);
            if (netTechHeader == null) {
                break missingId;
            }

            id = R.id.savedTimeMillis;
            TextView savedTimeMillis = ViewBindings.findChildViewById(rootView, id);
            if (savedTimeMillis == null) {
                break missingId;
            }

            id = R.id.sentAs;
            TextView sentAs = ViewBindings.findChildViewById(rootView, id);
            if (sentAs == null) {
                break missingId;
            }

            id = R.id.sentAsHeader;
            TextView sentAsHeader = ViewBindings.findChildViewById(rootView, id);
            if (sentAsHeader == null) {
                break missingId;
            }

            id = R.id.sentTime;
            TextView sentTime = ViewBindings.findChildViewById(rootView, id);
            if (sentTime == null) {
                break missingId;
            }

            id = R.id.sentTimeHeader;
            TextView sentTimeHeader = ViewBindings.findChildViewById(rootView, id);
            if (sentTimeHeader == null) {
                break missingId;
            }

            id = R.id.sentTimeMillis;
            TextView sentTimeMillis = ViewBindings.findChildViewById(rootView, id);
            if (sentTimeMillis == null) {
                break missingId;
            }

            id = R.id.ssid;
            TextView ssid = ViewBindings.findChildViewById(rootView, id);
            if (ssid == null) {
                break missingId;
            }

            id = R.id.ssidHeader;
            TextView ssidHeader = ViewBindings.findChildViewById(rootView, id);
            if (ssidHeader == null) {
                break missingId;
            }

            id = R.id.ssidsText;
            TextView ssidsText = ViewBindings.findChildViewById(rootView, id);
            if (ssidsText == null) {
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

            id = R.id.updateTimeHeader;
            TextView updateTimeHeader = ViewBindings.findChildViewById(rootView, id);
            if (updateTimeHeader == null) {
                break missingId;
            }

            // Reached only when all twenty-nine lookups returned non-null; the cast assumes the
            // layout's top element is a ConstraintLayout.
            return new ActivityBehaviourDataSentDetailsBinding((ConstraintLayout) rootView, actionTimeMillis,
                    connectionMode, connectionModeHeader, id_, idHeader, inetState, inetStateHeader, inetStateText,
                    lastUpdateTime, lastUpdateTimeMillis, latitude, latitudeHeader, longitudeHeader, netTech,
                    netTechHeader, savedTimeMillis, sentAs, sentAsHeader, sentTime, sentTimeHeader, sentTimeMillis,
                    ssid, ssidHeader, ssidsText, startTime, startTimeHeader, status, statusHeader, updateTimeHeader);
        }
        // Turns the numeric id into its resource name, in the form package:id/name, so the message
        // names the view rather than a number. This String is separate from the block label of the
        // same spelling, because Java keeps labels and variables in different namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // A required view that is absent from the layout is reported as NullPointerException, the
        // same type the other bind methods here use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
