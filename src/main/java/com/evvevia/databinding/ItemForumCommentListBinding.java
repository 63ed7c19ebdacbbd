/*
 * Declares the three view fields of the comment row layout, which the subclass constructor
 * assigns. The shorter inflate and bind overloads fill in DataBindingUtil's default component and
 * forward to the deprecated overloads. Those call ViewDataBinding with
 * R.layout.item_forum_comment_list and cast the resulting binding to this type.
 */
package com.evvevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevia.R;

/**
 * Binding for item_forum_comment_list: its views with ids, no variables.
 */
public abstract class ItemForumCommentListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvName;

    /**
     * The parameters arrive in the slot order of ItemForumCommentListBindingImpl: ivHead,
     * tvContent, then tvName.
     */
    protected ItemForumCommentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivHead, TextView tvContent, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHead = ivHead;
        this.tvContent = tvContent;
        this.tvName = tvName;
    }

    @NonNull
    public static ItemForumCommentListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Inside a list adapter, passing the parent with attachToRoot false gives the row its
        // layout params without adding it to the parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemForumCommentListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the row's layout_ attributes get no parent to apply to.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemForumCommentListBinding bind(@NonNull View view) {
        // This works only on a view inflated from item_forum_comment_list.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemForumCommentListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // ViewDataBinding picks the binding class from the layout id, which is why this cast
        // holds.
        return (ItemForumCommentListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_forum_comment_list, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemForumCommentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemForumCommentListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_forum_comment_list, null, false, component);
    }

    @Deprecated
    public static ItemForumCommentListBinding bind(@NonNull View view, @Nullable Object component) {
        // The component goes first in ViewDataBinding's static bind, unlike in the overloads
        // above.
        return (ItemForumCommentListBinding)bind(component, view, R.layout.item_forum_comment_list);
    }
}
