/*
 * Declares the binding type for the dialog_auto_withdraw layout, which exposes no views or
 * variables as fields. Its static factories inflate the layout, optionally under a parent, or wrap
 * an already inflated view, always through ViewDataBinding with the default binding component.
 */
package com.game.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.game.video.R;

public abstract class DialogAutoWithdrawBinding extends ViewDataBinding {
    /**
     * The local field count is passed straight through; the implementation passes 0.
     */
    protected DialogAutoWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static DialogAutoWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<DialogAutoWithdrawBinding>inflateInternal(inflater, R.layout.dialog_auto_withdraw, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAutoWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent and false inflates a detached view without parent layout params.
        return ViewDataBinding.<DialogAutoWithdrawBinding>inflateInternal(inflater, R.layout.dialog_auto_withdraw, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static DialogAutoWithdrawBinding bind(@NonNull View view) {
        return (DialogAutoWithdrawBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_auto_withdraw);
    }
}
