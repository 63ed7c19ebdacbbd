/*
 * Holds the four named views of the dialog_vip layout as public final fields and offers static
 * bind and inflate overloads to create the binding. The non-deprecated overloads add
 * DataBindingUtil's default component and forward to the deprecated ones. Those call
 * ViewDataBinding.bind or inflateInternal with R.layout.dialog_vip and cast the result to this
 * type.
 */
package com.game.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.game.video.R;

public abstract class DialogVipBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgBg;

    @NonNull
    public final ImageView imgOpenad;

    @NonNull
    public final ImageView imgOpenvip;

    @NonNull
    public final TextView tvTitle;

    /**
     * Fields are assigned in argument order, so a subclass must pass imgBg, imgOpenad, imgOpenvip
     * and tvTitle in exactly that sequence. Swapping the two ImageView open arguments still
     * compiles but binds the wrong views.
     */
    public DialogVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imgBg, ImageView imgOpenad, ImageView imgOpenvip, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBg = imgBg;
        this.imgOpenad = imgOpenad;
        this.imgOpenvip = imgOpenvip;
        this.tvTitle = tvTitle;
    }

    public static DialogVipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogVipBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogVipBinding)bind(component, view, R.layout.dialog_vip);
    }

    @Deprecated
    @NonNull
    public static DialogVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogVipBinding)inflateInternal(inflater, R.layout.dialog_vip, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, which leaves the caller to place the root
        // view.
        return (DialogVipBinding)inflateInternal(inflater, R.layout.dialog_vip, null, false, component);
    }
}
