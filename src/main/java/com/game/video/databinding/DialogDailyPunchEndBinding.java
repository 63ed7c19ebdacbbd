/*
 * Declares the binding type for the dialog_daily_punch_end layout, holding four TextViews as final
 * fields assigned once in the constructor. Static factories either inflate the layout, with or
 * without a parent, or bind a view already inflated from it. Each delegates to ViewDataBinding
 * with the default binding component.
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

public abstract class DialogDailyPunchEndBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnClose;

    @NonNull
    public final TextView btnOk;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvDailyCount;

    /**
     * A subclass must match this order even where the layout order differs; every parameter is a
     * TextView, so a swap would still compile.
     */
    protected DialogDailyPunchEndBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnClose,
            TextView btnOk,
            TextView tvCount,
            TextView tvDailyCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnOk = btnOk;
        this.tvCount = tvCount;
        this.tvDailyCount = tvDailyCount;
    }

    @NonNull
    public static DialogDailyPunchEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<DialogDailyPunchEndBinding>inflateInternal(inflater, R.layout.dialog_daily_punch_end, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogDailyPunchEndBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false yields a detached root view.
        return ViewDataBinding.<DialogDailyPunchEndBinding>inflateInternal(inflater, R.layout.dialog_daily_punch_end, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static DialogDailyPunchEndBinding bind(@NonNull View view) {
        return (DialogDailyPunchEndBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_daily_punch_end);
    }
}
