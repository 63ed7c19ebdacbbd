/*
 * Abstract holder for activity_forum_details that exposes each view with an id as a final field.
 * The constructor sets every field once, from the views its subclass looks up. Each static inflate
 * and bind method ends in ViewDataBinding.inflateInternal or bind with this layout's id. The
 * shorter forms pass DataBindingUtil's default component.
 */
package com.evvevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevia.R;

/**
 * Binding for activity_forum_details: its views with ids, no variables.
 */
public abstract class ActivityForumDetailsBinding extends ViewDataBinding {
    @NonNull
    public final Banner banner;

    @NonNull
    public final LinearLayout clBox;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final CircleIndicator indicator;

    @NonNull
    public final ImageView iv1;

    @NonNull
    public final ImageView iv2;

    @NonNull
    public final ImageView iv3;

    @NonNull
    public final ImageView ivProduct;

    @NonNull
    public final ImageView ivTag;

    @NonNull
    public final NestedScrollView nesScrollView;

    /**
     * Holds the view whose id is recycler_view; the field name differs from the id.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvBd;

    @NonNull
    public final TextView tvBoxPrice;

    @NonNull
    public final TextView tvBuyNum;

    @NonNull
    public final TextView tvOtPrice;

    @NonNull
    public final TextView tvProductInfo;

    @NonNull
    public final TextView tvProductName;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvZanNum;

    /**
     * _localFieldCount is the number of observed fields, and the subclass passes 0. The view
     * arguments must come in the same order as the subclass's bindings slots 1 to 20, or the wrong
     * view ends up in a field.
     */
    protected ActivityForumDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Banner banner, LinearLayout clBox, EditText etContent, CircleIndicator indicator, ImageView iv1, ImageView iv2, ImageView iv3, ImageView ivProduct, ImageView ivTag, NestedScrollView nesScrollView, RecyclerView recyclerView, TextView tvBd, TextView tvBoxPrice, TextView tvBuyNum, TextView tvOtPrice, TextView tvProductInfo, TextView tvProductName, TextView tvName, TextView tvContent, TextView tvZanNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.clBox = clBox;
        this.etContent = etContent;
        this.indicator = indicator;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.iv3 = iv3;
        this.ivProduct = ivProduct;
        this.ivTag = ivTag;
        this.nesScrollView = nesScrollView;
        this.recyclerView = recyclerView;
        this.tvBd = tvBd;
        this.tvBoxPrice = tvBoxPrice;
        this.tvBuyNum = tvBuyNum;
        this.tvOtPrice = tvOtPrice;
        this.tvProductInfo = tvProductInfo;
        this.tvProductName = tvProductName;
        this.tvName = tvName;
        this.tvContent = tvContent;
        this.tvZanNum = tvZanNum;
    }

    @NonNull
    public static ActivityForumDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated root is added to root. Either way, root supplies the
        // layout params for the top view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityForumDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the top view's XML layout params do not take effect until the view is
        // added somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view of this layout that is already inflated, instead of inflating a new one.
     */
    public static ActivityForumDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityForumDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on this layout id giving an ActivityForumDetailsBinding.
        return (ActivityForumDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_forum_details, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityForumDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityForumDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_forum_details, null, false, component);
    }

    @Deprecated
    public static ActivityForumDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view using the given component. The cast relies on this layout id
        // giving this binding type.
        return (ActivityForumDetailsBinding)bind(component, view, R.layout.activity_forum_details);
    }
}
