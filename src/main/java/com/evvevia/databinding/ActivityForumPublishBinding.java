/*
 * Abstract holder for activity_forum_publish. It exposes five views with ids as final fields: the
 * text input, a FrameLayout, a RecyclerView and two TextViews. The constructor sets each field
 * once, from the views its subclass looks up for this layout. Each static inflate and bind method
 * ends in ViewDataBinding.inflateInternal or bind with this layout's id. The forms without a
 * component argument pass DataBindingUtil's default component.
 */
package com.evvevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevia.R;

/**
 * Binding for activity_forum_publish: its views with ids, no variables.
 */
public abstract class ActivityForumPublishBinding extends ViewDataBinding {
    @NonNull
    public final EditText edtContent;

    @NonNull
    public final FrameLayout flBox;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvBoxName;

    @NonNull
    public final TextView tvPublish;

    /**
     * _localFieldCount is the number of observed fields. The views must come in the order the
     * subclass looks them up, or the wrong view ends up in a field.
     */
    protected ActivityForumPublishBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText edtContent, FrameLayout flBox, RecyclerView recyclerView, TextView tvBoxName, TextView tvPublish) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtContent = edtContent;
        this.flBox = flBox;
        this.recyclerView = recyclerView;
        this.tvBoxName = tvBoxName;
        this.tvPublish = tvPublish;
    }

    @NonNull
    public static ActivityForumPublishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root. root also supplies the layout
        // params for the top view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityForumPublishBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the top view's XML layout params have no effect until the view is added
        // somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityForumPublishBinding bind(@NonNull View view) {
        // Wraps a view of this layout that is already inflated, instead of making a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityForumPublishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on this layout id giving an ActivityForumPublishBinding.
        return (ActivityForumPublishBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_forum_publish, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityForumPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityForumPublishBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_forum_publish, null, false, component);
    }

    @Deprecated
    public static ActivityForumPublishBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view with the given component. The cast relies on the layout id
        // matching this binding.
        return (ActivityForumPublishBinding)bind(component, view, R.layout.activity_forum_publish);
    }
}
