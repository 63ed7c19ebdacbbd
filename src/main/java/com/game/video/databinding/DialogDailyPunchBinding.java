/*
 * Declares the binding type for the dialog_daily_punch layout, exposing a close button, an
 * ImageView, a RecyclerView and three TextViews as final fields set once in the constructor.
 * Static factories inflate the layout under an optional parent or bind an existing view. Each goes
 * through ViewDataBinding with the default component and this layout id, and returns the
 * registered implementation.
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
import androidx.recyclerview.widget.RecyclerView;
import com.game.video.R;

public abstract class DialogDailyPunchBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnClose;

    @NonNull
    public final ImageView ivTip;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TextView tvDailyDay;

    @NonNull
    public final TextView tvRule;

    @NonNull
    public final TextView tvTodayCount;

    /**
     * Parameters arrive in field-name order, which differs from the layout's index order, so
     * subclasses must pass views in exactly this sequence.
     */
    protected DialogDailyPunchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnClose,
            ImageView ivTip,
            RecyclerView rv,
            TextView tvDailyDay,
            TextView tvRule,
            TextView tvTodayCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.ivTip = ivTip;
        this.rv = rv;
        this.tvDailyDay = tvDailyDay;
        this.tvRule = tvRule;
        this.tvTodayCount = tvTodayCount;
    }

    @NonNull
    public static DialogDailyPunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot true adds the inflated view to root; false only borrows its layout params.
        return ViewDataBinding.<DialogDailyPunchBinding>inflateInternal(inflater, R.layout.dialog_daily_punch, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogDailyPunchBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<DialogDailyPunchBinding>inflateInternal(inflater, R.layout.dialog_daily_punch, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static DialogDailyPunchBinding bind(@NonNull View view) {
        return (DialogDailyPunchBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_daily_punch);
    }
}
