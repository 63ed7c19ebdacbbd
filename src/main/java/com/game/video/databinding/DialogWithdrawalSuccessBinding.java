/*
 * Gives typed references to the three text views of the dialog_withdrawal_success layout:
 * imgClose, imgOk and tvContent. The static inflate and bind methods pass that layout id and the
 * default binding component to the library, which builds the concrete subclass and sets each final
 * field once.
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

public abstract class DialogWithdrawalSuccessBinding extends ViewDataBinding {
    @NonNull
    public final TextView imgClose;

    @NonNull
    public final TextView imgOk;

    @NonNull
    public final TextView tvContent;

    /**
     * In the subclass imgOk arrives from slot 3 and tvContent from slot 2, so parameter order and
     * slot order differ.
     */
    protected DialogWithdrawalSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView imgClose,
            TextView imgOk,
            TextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgClose = imgClose;
        this.imgOk = imgOk;
        this.tvContent = tvContent;
    }

    @NonNull
    public static DialogWithdrawalSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<DialogWithdrawalSuccessBinding>inflateInternal(inflater, R.layout.dialog_withdrawal_success, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogWithdrawalSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<DialogWithdrawalSuccessBinding>inflateInternal(inflater, R.layout.dialog_withdrawal_success, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must have been inflated from dialog_withdrawal_success for the cast to hold.
     */
    public static DialogWithdrawalSuccessBinding bind(@NonNull View view) {
        return (DialogWithdrawalSuccessBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_withdrawal_success);
    }
}
