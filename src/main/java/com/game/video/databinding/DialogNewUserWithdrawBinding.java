/*
 * Exposes the close, withdraw and account-money text views of the new-user withdraw dialog layout
 * as public fields. It also offers factories that inflate dialog_new_user_withdraw or wrap a view
 * already inflated from it. The default DataBindingComponent goes into every call, so the library
 * constructs the concrete binding it has mapped to that layout.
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

public abstract class DialogNewUserWithdrawBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnClose;

    @NonNull
    public final TextView btnWithdraw;

    @NonNull
    public final TextView tvAccountMoney;

    /**
     * Keeps the three views the concrete subclass cast from the layout; _localFieldCount is how
     * many observables it watches.
     */
    protected DialogNewUserWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnClose,
            TextView btnWithdraw,
            TextView tvAccountMoney) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnWithdraw = btnWithdraw;
        this.tvAccountMoney = tvAccountMoney;
    }

    /**
     * Inflates using root for layout params, and attaches to root only if attachToRoot is true.
     */
    @NonNull
    public static DialogNewUserWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<DialogNewUserWithdrawBinding>inflateInternal(inflater, R.layout.dialog_new_user_withdraw, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, leaving the tree detached.
     */
    @NonNull
    public static DialogNewUserWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<DialogNewUserWithdrawBinding>inflateInternal(inflater, R.layout.dialog_new_user_withdraw, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an existing dialog_new_user_withdraw view and casts the result to this type.
     */
    public static DialogNewUserWithdrawBinding bind(@NonNull View view) {
        return (DialogNewUserWithdrawBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_new_user_withdraw);
    }
}
