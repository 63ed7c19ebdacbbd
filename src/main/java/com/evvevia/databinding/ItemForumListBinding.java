/*
 * Declares the eighteen view fields of a forum list row, filled in the constructor from the
 * subclass's cast slots. The shorter inflate and bind overloads add DataBindingUtil's default
 * component and forward to the deprecated overloads. Those pass R.layout.item_forum_list to
 * ViewDataBinding and cast the result. Callers reach each row view through these fields, such as
 * the product texts, the counts and the NineGridLayout.
 */
package com.evvevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.evvevia.chatframework.view.NineGridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevia.R;

/**
 * Binding for item_forum_list: its views with ids, no variables.
 */
public abstract class ItemForumListBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout clBox;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final ImageView ivPl;

    @NonNull
    public final ImageView ivProduct;

    /**
     * Typed as the app's NineGridLayout, so the subclass cast requires the layout to declare that
     * exact view class.
     */
    @NonNull
    public final NineGridLayout layoutNineGrid;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llTop;

    @NonNull
    public final TextView tvBoxPrice;

    @NonNull
    public final TextView tvBuyNum;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvGoMyForum;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvOtPrice;

    @NonNull
    public final TextView tvPlNum;

    @NonNull
    public final TextView tvProductInfo;

    @NonNull
    public final TextView tvProductName;

    @NonNull
    public final TextView tvShowAll;

    @NonNull
    public final TextView tvZanNum;

    /**
     * The parameters are in the same order as slots 1 to 18 of ItemForumListBindingImpl,
     * alphabetical by id. Adding a view means adding it here, in the fields and in both the
     * subclass mapping and casts at matching positions.
     */
    protected ItemForumListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout clBox, ImageView ivHead, ImageView ivPl, ImageView ivProduct, NineGridLayout layoutNineGrid, LinearLayout llBottom, LinearLayout llTop, TextView tvBoxPrice, TextView tvBuyNum, TextView tvContent, TextView tvGoMyForum, TextView tvName, TextView tvOtPrice, TextView tvPlNum, TextView tvProductInfo, TextView tvProductName, TextView tvShowAll, TextView tvZanNum) {
        // The count of watched observables is set by the subclass, which passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.clBox = clBox;
        this.ivHead = ivHead;
        this.ivPl = ivPl;
        this.ivProduct = ivProduct;
        this.layoutNineGrid = layoutNineGrid;
        this.llBottom = llBottom;
        this.llTop = llTop;
        this.tvBoxPrice = tvBoxPrice;
        this.tvBuyNum = tvBuyNum;
        this.tvContent = tvContent;
        this.tvGoMyForum = tvGoMyForum;
        this.tvName = tvName;
        this.tvOtPrice = tvOtPrice;
        this.tvPlNum = tvPlNum;
        this.tvProductInfo = tvProductInfo;
        this.tvProductName = tvProductName;
        this.tvShowAll = tvShowAll;
        this.tvZanNum = tvZanNum;
    }

    @NonNull
    public static ItemForumListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // In an adapter, give the RecyclerView as root with attachToRoot false, so row layout
        // params come from the parent without attaching.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemForumListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, layout_width and layout_height on the row's top view have no parent to
        // apply to.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemForumListBinding bind(@NonNull View view) {
        // The view must be the top of an item_forum_list tree, or the lookup by layout id cannot
        // produce this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemForumListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because ViewDataBinding creates the binding registered for
        // item_forum_list.
        return (ItemForumListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_forum_list, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemForumListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // This passes a null parent and attachToRoot false to the same call.
        return (ItemForumListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_forum_list, null, false, component);
    }

    @Deprecated
    public static ItemForumListBinding bind(@NonNull View view, @Nullable Object component) {
        // Static bind from ViewDataBinding, looked up by layout id.
        return (ItemForumListBinding)bind(component, view, R.layout.item_forum_list);
    }
}
