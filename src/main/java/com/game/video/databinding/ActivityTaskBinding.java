/*
 * Typed handle on the task layout: twelve views as fields and one bindable click listener, v, with
 * setV left to a concrete subclass. The inflate and bind factories give the library activity_task
 * and the default component. The concrete binding the library returns decides which of these views
 * receive v. getV returns the last stored listener, or null before setV.
 */
package com.game.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.game.video.R;

public abstract class ActivityTaskBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnBack;

    @NonNull
    public final ImageView cashImg;

    @NonNull
    public final ImageView ivCashIcon2;

    @NonNull
    public final LinearLayout llTop;

    @NonNull
    public final RelativeLayout redFlyRl;

    @NonNull
    public final LinearLayout rewardCashToast;

    /**
     * This binding sets no adapter on rv.
     */
    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TextView tvCash;

    @NonNull
    public final TextView tvMoney1;

    @NonNull
    public final TextView tvMoney2;

    @NonNull
    public final TextView tvToastCash2;

    @NonNull
    public final TextView tvWithBtn;

    @Bindable
    protected android.view.View.OnClickListener mV;

    /**
     * The subclass must pass these twelve views in this exact order. Each one is stored once in a
     * final field.
     */
    protected ActivityTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnBack,
            ImageView cashImg,
            ImageView ivCashIcon2,
            LinearLayout llTop,
            RelativeLayout redFlyRl,
            LinearLayout rewardCashToast,
            RecyclerView rv,
            TextView tvCash,
            TextView tvMoney1,
            TextView tvMoney2,
            TextView tvToastCash2,
            TextView tvWithBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.cashImg = cashImg;
        this.ivCashIcon2 = ivCashIcon2;
        this.llTop = llTop;
        this.redFlyRl = redFlyRl;
        this.rewardCashToast = rewardCashToast;
        this.rv = rv;
        this.tvCash = tvCash;
        this.tvMoney1 = tvMoney1;
        this.tvMoney2 = tvMoney2;
        this.tvToastCash2 = tvToastCash2;
        this.tvWithBtn = tvWithBtn;
    }

    /**
     * The subclass is expected to flag the change and schedule a rebind rather than touch views
     * directly.
     */
    public abstract void setV(@Nullable android.view.View.OnClickListener v);

    @Nullable
    public android.view.View.OnClickListener getV() {
        return mV;
    }

    @NonNull
    public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates activity_task. attachToRoot decides whether the result is added to root.
        return ViewDataBinding.<ActivityTaskBinding>inflateInternal(inflater, R.layout.activity_task, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view is neither attached nor given parent layout
        // parameters.
        return ViewDataBinding.<ActivityTaskBinding>inflateInternal(inflater, R.layout.activity_task, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTaskBinding bind(@NonNull View view) {
        // Casts to this type, so the view must come from activity_task.
        return (ActivityTaskBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_task);
    }
}
