/*
 * Wraps the ConstraintLayout root of R.layout.activity_development_profiles with no child view
 * fields. inflate builds the layout, and bind only checks the root for null and casts it, so the
 * binding is just a typed holder for getRoot().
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

public final class ActivityDevelopmentProfilesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private, so the only way to get an instance is through bind or inflate.
     */
    private ActivityDevelopmentProfilesBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDevelopmentProfilesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDevelopmentProfilesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the inflater returns the layout's root; when attachToParent is
        // true, parent must not be null.
        View root = inflater.inflate(R.layout.activity_development_profiles, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDevelopmentProfilesBinding bind(@NonNull View rootView) {
        // With no child lookups, nothing else would touch rootView before the cast, and casting
        // null succeeds in Java, so this check is what stops a binding with a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ActivityDevelopmentProfilesBinding((ConstraintLayout) rootView);
    }
}
