/*
 * Wraps the root of R.layout.activity_development_server as a typed ConstraintLayout and binds no
 * child views. inflate builds the tree and passes it to bind, which rejects a null view and casts
 * the rest, so getRoot() is the only thing the binding offers.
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

public final class ActivityDevelopmentServerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only bind calls this, after the null check, so rootView is never null here.
     */
    private ActivityDevelopmentServerBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDevelopmentServerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDevelopmentServerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is added to parent below rather than by the inflater, so bind gets the layout's
        // root and not the parent.
        View root = inflater.inflate(R.layout.activity_development_server, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDevelopmentServerBinding bind(@NonNull View rootView) {
        // A null would otherwise pass the cast and produce a binding whose getRoot() returns null;
        // a non-ConstraintLayout root fails the cast with ClassCastException instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ActivityDevelopmentServerBinding((ConstraintLayout) rootView);
    }
}
