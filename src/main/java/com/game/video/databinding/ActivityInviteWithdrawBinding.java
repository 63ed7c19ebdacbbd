/*
 * Holds typed references to the five views of the activity_invite_withdraw layout, plus one
 * bindable click listener, mV. The abstract setV is where the subclass records the listener and
 * schedules a rebind; getV returns the stored value. Instances come from the static inflate and
 * bind methods, which use the default data binding component.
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

public abstract class ActivityInviteWithdrawBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnBack;

    @NonNull
    public final ImageView imgGuideItem1;

    @NonNull
    public final TextView imgQblq;

    @NonNull
    public final TextView tvHistory;

    @NonNull
    public final TextView tvMoney;

    @Bindable
    protected android.view.View.OnClickListener mV;

    /**
     * The subclass must pass the views in this parameter order; four are TextViews, so a swap
     * would still compile.
     */
    protected ActivityInviteWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnBack,
            ImageView imgGuideItem1,
            TextView imgQblq,
            TextView tvHistory,
            TextView tvMoney) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.imgGuideItem1 = imgGuideItem1;
        this.imgQblq = imgQblq;
        this.tvHistory = tvHistory;
        this.tvMoney = tvMoney;
    }

    /**
     * The implementation stores v and marks it dirty, so that btnBack, tvHistory and imgQblq get
     * it on the next pass.
     */
    public abstract void setV(@Nullable android.view.View.OnClickListener v);

    @Nullable
    public android.view.View.OnClickListener getV() {
        return mV;
    }

    @NonNull
    public static ActivityInviteWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ActivityInviteWithdrawBinding>inflateInternal(inflater, R.layout.activity_invite_withdraw, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInviteWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityInviteWithdrawBinding>inflateInternal(inflater, R.layout.activity_invite_withdraw, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityInviteWithdrawBinding bind(@NonNull View view) {
        // The cast relies on the view having come from activity_invite_withdraw.
        return (ActivityInviteWithdrawBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_invite_withdraw);
    }
}
