/*
 * Declares the item_product binding: two named views, imgBg and tvMoney, plus a bindable
 * ProductBean held in mM. Creation goes through bind and inflate overloads, each ending in
 * ViewDataBinding.bind or inflateInternal with R.layout.item_product. Callers assign the bean
 * through setM, whose body lives in the subclass and marks the binding dirty. getM only reads the
 * field.
 */
package com.game.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.game.video.R;
import com.game.video.vipmodule.ProductBean;

public abstract class ItemProductBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imgBg;

    @NonNull
    public final TextView tvMoney;

    /**
     * The field is public so the subclass can write it. Setting it directly skips the dirty mark
     * and rebind that setM performs, so the views would not refresh.
     */
    @Bindable
    public ProductBean mM;

    public ItemProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imgBg, TextView tvMoney) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBg = imgBg;
        this.tvMoney = tvMoney;
    }

    public static ItemProductBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemProductBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemProductBinding)bind(component, view, R.layout.item_product);
    }

    @Deprecated
    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemProductBinding)inflateInternal(inflater, R.layout.item_product, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ItemProductBinding)inflateInternal(inflater, R.layout.item_product, null, false, component);
    }

    public abstract void setM(@Nullable ProductBean M);

    @Nullable
    public ProductBean getM() {
        return mM;
    }
}
