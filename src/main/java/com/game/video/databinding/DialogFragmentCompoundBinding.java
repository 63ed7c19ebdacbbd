/*
 * Declares the binding type for the dialog_fragment_compound layout with three TextViews,
 * imgClose, imgTx and tvMoney, kept as final fields set in the constructor. Its static factories
 * inflate the layout, with an optional parent, or bind an existing view, going through
 * ViewDataBinding with the default binding component each time.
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

public abstract class DialogFragmentCompoundBinding extends ViewDataBinding {
    @NonNull
    public final TextView imgClose;

    @NonNull
    public final TextView imgTx;

    @NonNull
    public final TextView tvMoney;

    /**
     * Argument order is by field name; all three are TextViews, so a misordered call still
     * compiles.
     */
    protected DialogFragmentCompoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView imgClose,
            TextView imgTx,
            TextView tvMoney) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgClose = imgClose;
        this.imgTx = imgTx;
        this.tvMoney = tvMoney;
    }

    @NonNull
    public static DialogFragmentCompoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // A non-null root with attachToRoot false only lends layout params to the inflated view.
        return ViewDataBinding.<DialogFragmentCompoundBinding>inflateInternal(inflater, R.layout.dialog_fragment_compound, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogFragmentCompoundBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<DialogFragmentCompoundBinding>inflateInternal(inflater, R.layout.dialog_fragment_compound, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static DialogFragmentCompoundBinding bind(@NonNull View view) {
        return (DialogFragmentCompoundBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_fragment_compound);
    }
}
