/*
 * Binds the simple welcome activity layout, which exposes no child views, so the binding only
 * holds and returns its CoordinatorLayout root. The inflate overloads hand their root to bind,
 * which checks for null and casts, without verifying any children.
 */
package com.dalberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.dalberio.R;

import java.util.Objects;

public final class SimpleWelcomeActivityBinding implements ViewBinding {

    @NonNull
    private final CoordinatorLayout rootView;

    private SimpleWelcomeActivityBinding(@NonNull CoordinatorLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleWelcomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SimpleWelcomeActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.simple_welcome_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A true attachToParent needs a non-null parent for the addView call above; the result is
        // the layout root either way.
        return bind(root);
    }

    @NonNull
    public static SimpleWelcomeActivityBinding bind(@NonNull View rootView) {
        // Fails with a NullPointerException whose message is "rootView" when given null.
        Objects.requireNonNull(rootView, "rootView");
        // The cast throws ClassCastException unless the root is a CoordinatorLayout.
        return new SimpleWelcomeActivityBinding((CoordinatorLayout) rootView);
    }
}
