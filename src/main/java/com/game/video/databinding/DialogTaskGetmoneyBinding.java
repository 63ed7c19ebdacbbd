/*
 * Gives typed references to the ten id-bearing views of the dialog_task_getmoney layout: a
 * ProgressBar and nine text views, among them the money amounts, the progress text and the close
 * controls. The static inflate and bind methods hand that layout id and the default binding
 * component to the library. The library builds the concrete subclass and assigns every final field
 * once through the protected constructor.
 */
package com.game.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.game.video.R;

public abstract class DialogTaskGetmoneyBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnGetmoney;

    @NonNull
    public final TextView imgClose;

    /**
     * The only non-text view here; nothing in this binding sets its range or progress, so those
     * come from the layout or from callers.
     */
    @NonNull
    public final ProgressBar taskProgress;

    @NonNull
    public final TextView tvClose;

    @NonNull
    public final TextView tvMoney;

    @NonNull
    public final TextView tvMoney1;

    @NonNull
    public final TextView tvMoney2;

    @NonNull
    public final TextView tvMoneyContent;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvTitleNum;

    /**
     * The subclass supplies these views from slots chosen by id, not in this order; btnGetmoney,
     * for example, comes from slot 9.
     */
    protected DialogTaskGetmoneyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnGetmoney,
            TextView imgClose,
            ProgressBar taskProgress,
            TextView tvClose,
            TextView tvMoney,
            TextView tvMoney1,
            TextView tvMoney2,
            TextView tvMoneyContent,
            TextView tvProgress,
            TextView tvTitleNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGetmoney = btnGetmoney;
        this.imgClose = imgClose;
        this.taskProgress = taskProgress;
        this.tvClose = tvClose;
        this.tvMoney = tvMoney;
        this.tvMoney1 = tvMoney1;
        this.tvMoney2 = tvMoney2;
        this.tvMoneyContent = tvMoneyContent;
        this.tvProgress = tvProgress;
        this.tvTitleNum = tvTitleNum;
    }

    @NonNull
    public static DialogTaskGetmoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<DialogTaskGetmoneyBinding>inflateInternal(inflater, R.layout.dialog_task_getmoney, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogTaskGetmoneyBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<DialogTaskGetmoneyBinding>inflateInternal(inflater, R.layout.dialog_task_getmoney, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must have been inflated from dialog_task_getmoney for the cast to this type to
     * hold.
     */
    public static DialogTaskGetmoneyBinding bind(@NonNull View view) {
        return (DialogTaskGetmoneyBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_task_getmoney);
    }
}
