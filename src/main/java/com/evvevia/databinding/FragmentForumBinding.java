/*
 * Declares the view fields of the fragment_forum layout, which its subclass constructor fills. The
 * overloads that take no component fetch DataBindingUtil's default component and forward to the
 * deprecated overloads. Those pass R.layout.fragment_forum to ViewDataBinding, which builds the
 * binding that belongs to that layout. Each result is cast to this type, so callers see the three
 * public views.
 */
package com.evvevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevia.R;

/**
 * Binding for fragment_forum: its views with ids, no variables.
 */
public abstract class FragmentForumBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivRightAdd;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * _localFieldCount is how many observable fields the binding watches; FragmentForumBindingImpl
     * passes 0.
     */
    protected FragmentForumBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivRightAdd, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRightAdd = ivRightAdd;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static FragmentForumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated tree is added to root; with false, root only
        // supplies layout params for the layout's top view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentForumBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout's top view gets no parent layout params and is returned
        // unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentForumBinding bind(@NonNull View view) {
        // The view must be the top of a fragment_forum tree, because the binding is chosen by that
        // layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentForumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because ViewDataBinding creates the binding registered for
        // R.layout.fragment_forum.
        return (FragmentForumBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_forum, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentForumBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentForumBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_forum, null, false, component);
    }

    @Deprecated
    public static FragmentForumBinding bind(@NonNull View view, @Nullable Object component) {
        // Static bind from ViewDataBinding, taking the component first, looks the binding up by
        // layout id.
        return (FragmentForumBinding)bind(component, view, R.layout.fragment_forum);
    }
}
