/*
 * Binds the skip Wi-Fi activity layout, which exposes no child views, so the binding only carries
 * its ConstraintLayout root. Both inflate overloads pass their root to bind, which rejects null
 * and casts, checking nothing beneath the root.
 */
package com.dalberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalberio.R;

import java.util.Objects;

public final class SkipWifiActivityBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    private SkipWifiActivityBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SkipWifiActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkipWifiActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.skip_wifi_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The parent is attached by hand only when requested; bind always receives the layout
        // root.
        return bind(root);
    }

    @NonNull
    public static SkipWifiActivityBinding bind(@NonNull View rootView) {
        // A null root throws a NullPointerException with the message "rootView".
        Objects.requireNonNull(rootView, "rootView");
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new SkipWifiActivityBinding((ConstraintLayout) rootView);
    }
}
