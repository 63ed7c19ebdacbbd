/*
 * Abstract holder for activity_forum_mine. It exposes four views with ids as final fields: an add
 * icon, a list, a SmartRefreshLayout around it, and a TitleBarView as the title bar. The
 * constructor sets every field once from the subclass's lookup. Each static inflate and bind
 * method ends in ViewDataBinding.inflateInternal or bind with this layout's id, and the shorter
 * forms use DataBindingUtil's default component.
 */
package com.evvevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.evvevia.chatframework.view.TitleBarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevia.R;

/**
 * Binding for activity_forum_mine: its views with ids, no variables.
 */
public abstract class ActivityForumMineBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivRightAdd;

    /**
     * Holds the view whose id is recycler_view.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TitleBarView tvTitle;

    /**
     * The view arguments must follow the subclass's bindings slots 1 to 4 in order.
     * _localFieldCount is 0 there because nothing is observed.
     */
    protected ActivityForumMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivRightAdd, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TitleBarView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRightAdd = ivRightAdd;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ActivityForumMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated tree is added to root. root also supplies the
        // layout params for the top view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityForumMineBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the top view's XML layout params apply only once it is added
        // somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityForumMineBinding bind(@NonNull View view) {
        // Wraps a view of this layout that is already inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityForumMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on this layout id giving an ActivityForumMineBinding.
        return (ActivityForumMineBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_forum_mine, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityForumMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityForumMineBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_forum_mine, null, false, component);
    }

    @Deprecated
    public static ActivityForumMineBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityForumMineBinding)bind(component, view, R.layout.activity_forum_mine);
    }
}
