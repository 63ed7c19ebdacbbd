/*
 * Gives typed entry points for the activity_test layout, which exposes no named views and no
 * variables. Both inflate overloads and bind use the default DataBindingComponent. The
 * one-argument inflate neither attaches the view to a parent nor uses one for layout parameters.
 */
package com.game.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.game.video.R;

public abstract class ActivityTestBinding extends ViewDataBinding {
    protected ActivityTestBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ActivityTestBinding>inflateInternal(inflater, R.layout.activity_test, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent and false means the caller must add the returned root to a
        // container itself.
        return ViewDataBinding.<ActivityTestBinding>inflateInternal(inflater, R.layout.activity_test, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTestBinding bind(@NonNull View view) {
        // The cast assumes the view was inflated from activity_test.
        return (ActivityTestBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_test);
    }
}
