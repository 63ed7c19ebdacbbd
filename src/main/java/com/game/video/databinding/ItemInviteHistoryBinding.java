/*
 * Defines the typed binding for the item_invite_history layout. It holds one WithdrawLogBean in mM
 * and provides static factories that inflate or wrap that layout through the default
 * DataBindingComponent. ItemInviteHistoryBindingImpl supplies setM and the code that copies the
 * bean into the views. Callers get an instance from inflate or bind, then hand it a bean through
 * setM.
 */
package com.game.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.game.video.R;

public abstract class ItemInviteHistoryBinding extends ViewDataBinding {
    /**
     * getM reads this field; setM in the subclass writes it and also flags the row for rebinding,
     * so assigning it directly would leave the views stale.
     */
    @Bindable
    protected com.game.video.bean.WithdrawLogBean mM;

    protected ItemInviteHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setM(@Nullable com.game.video.bean.WithdrawLogBean m);

    @Nullable
    public com.game.video.bean.WithdrawLogBean getM() {
        return mM;
    }

    @NonNull
    public static ItemInviteHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // root only supplies layout params unless attachToRoot is true, in which case the new row
        // is also added to it.
        return ViewDataBinding.<ItemInviteHistoryBinding>inflateInternal(inflater, R.layout.item_invite_history, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemInviteHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attachToRoot false, the returned root view is not added to any
        // container until the caller does so.
        return ViewDataBinding.<ItemInviteHistoryBinding>inflateInternal(inflater, R.layout.item_invite_history, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ItemInviteHistoryBinding bind(@NonNull View view) {
        // Wraps a view already inflated from item_invite_history; the cast assumes the view really
        // came from that layout.
        return (ItemInviteHistoryBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_invite_history);
    }
}
