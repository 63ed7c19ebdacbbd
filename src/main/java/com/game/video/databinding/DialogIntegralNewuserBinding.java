/*
 * Exposes the three text views of the dialog_integral_newuser layout and builds the binding either
 * by inflating that layout or by wrapping a view already inflated from it. Each entry point hands
 * the layout id and the default binding component to ViewDataBinding, which produces the concrete
 * subclass that fills these fields.
 */
package com.game.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.game.video.R;

public abstract class DialogIntegralNewuserBinding extends ViewDataBinding {
    @NonNull
    public final TextView imgOk;

    @NonNull
    public final TextView tvYuanbaoNum;

    @NonNull
    public final TextView tvYuanbaoTex;

    /**
     * All three views are TextView and are assigned by position, so the argument order at the call
     * site must match the parameter order, imgOk first.
     */
    protected DialogIntegralNewuserBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView imgOk,
            TextView tvYuanbaoNum,
            TextView tvYuanbaoTex) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgOk = imgOk;
        this.tvYuanbaoNum = tvYuanbaoNum;
        this.tvYuanbaoTex = tvYuanbaoTex;
    }

    @NonNull
    public static DialogIntegralNewuserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the tree is not added
        // to it.
        return ViewDataBinding.<DialogIntegralNewuserBinding>inflateInternal(inflater, R.layout.dialog_integral_newuser, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogIntegralNewuserBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null, so the returned root has no container layout parameters until the
        // caller attaches it.
        return ViewDataBinding.<DialogIntegralNewuserBinding>inflateInternal(inflater, R.layout.dialog_integral_newuser, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static DialogIntegralNewuserBinding bind(@NonNull View view) {
        // view must be the root of a dialog_integral_newuser tree; the returned binding is cast to
        // this type.
        return (DialogIntegralNewuserBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_integral_newuser);
    }
}
