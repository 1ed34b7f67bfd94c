/*
 * Gives typed access to the connection-list layout, R.layout.activity_connection_list: a
 * RecyclerView, a SwipeRefreshLayout, three Buttons, a header TextView and a plain View, all under
 * a ConstraintLayout root. inflate builds the tree and passes it to bind. bind resolves the seven
 * ids in order and either throws on the first missing one or builds the immutable binding through
 * the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalberio.R;

public final class ActivityConnectionListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView behaviorDataSent;

    @NonNull
    public final Button clear;

    @NonNull
    public final TextView header;

    /**
     * Typed as plain View, so a view of any class at header_background satisfies the lookup in
     * bind.
     */
    @NonNull
    public final View headerBackground;

    @NonNull
    public final Button nextScreen;

    @NonNull
    public final Button send;

    @NonNull
    public final SwipeRefreshLayout swipeContainer;

    /**
     * clear, nextScreen and send are all Buttons, so their order here and in bind's call must
     * agree; a swap compiles and quietly wires a field to the wrong button.
     */
    private ActivityConnectionListBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView behaviorDataSent, @NonNull Button clear, @NonNull TextView header,
            @NonNull View headerBackground, @NonNull Button nextScreen, @NonNull Button send,
            @NonNull SwipeRefreshLayout swipeContainer) {
        this.rootView = rootView;
        this.behaviorDataSent = behaviorDataSent;
        this.clear = clear;
        this.header = header;
        this.headerBackground = headerBackground;
        this.nextScreen = nextScreen;
        this.send = send;
        this.swipeContainer = swipeContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityConnectionListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConnectionListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false here, and the add happens below, so bind receives the inflated root
        // and not the parent the inflater returns when it attaches.
        View root = inflater.inflate(R.layout.activity_connection_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityConnectionListBinding bind(@NonNull View rootView) {
        // id keeps the first view id that could not be found
        int id;
        // Lookups run in field order and stop at the first null, leaving that id for the error
        // message. XML ids with underscores, such as behavior_data_sent and header_background, map
        // to the camel-case fields.
        missingId: {
            id = R.id.behavior_data_sent;
            RecyclerView behaviorDataSent = ViewBindings.findChildViewById(rootView, id);
            if (behaviorDataSent == null) {
                break missingId;
            }

            id = R.id.clear;
            Button clear = ViewBindings.findChildViewById(rootView, id);
            if (clear == null) {
                break missingId;
            }

            id = R.id.header;
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.header_background;
            View headerBackground = ViewBindings.findChildViewById(rootView, id);
            if (headerBackground == null) {
                break missingId;
            }

            id = R.id.nextScreen;
            Button nextScreen = ViewBindings.findChildViewById(rootView, id);
            if (nextScreen == null) {
                break missingId;
            }

            id = R.id.send;
            Button send = ViewBindings.findChildViewById(rootView, id);
            if (send == null) {
                break missingId;
            }

            id = R.id.swipeContainer;
            SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
            if (swipeContainer == null) {
                break missingId;
            }

            return new ActivityConnectionListBinding((ConstraintLayout) rootView, behaviorDataSent, clear, header,
                    headerBackground, nextScreen, send, swipeContainer);
        }
        // Only reached through a break, so id holds the failing lookup's resource id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
