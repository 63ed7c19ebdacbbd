/*
 * Declares the binding for one daily punch list item: public handles to a ProgressBar, a
 * FrameLayout and three TextViews, with no bindable variables. The constructor only stores the
 * views that DailyPunchListItemBindingImpl casts from its slot array. The static inflate and bind
 * methods use the daily_punch_list_item layout with the default DataBindingComponent. Callers set
 * the views' content directly through these fields.
 */
package com.game.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.game.video.R;

public abstract class DailyPunchListItemBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar dailyProgress;

    @NonNull
    public final FrameLayout rlRed;

    @NonNull
    public final TextView tvDis;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvRedCount;

    /**
     * The parameter order decides which array slot fills each field. The three TextView parameters
     * could be swapped without a compile error.
     */
    protected DailyPunchListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressBar dailyProgress,
            FrameLayout rlRed,
            TextView tvDis,
            TextView tvProgress,
            TextView tvRedCount) {
        // _localFieldCount is 0 in the implementing class, because the item observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.dailyProgress = dailyProgress;
        this.rlRed = rlRed;
        this.tvDis = tvDis;
        this.tvProgress = tvProgress;
        this.tvRedCount = tvRedCount;
    }

    @NonNull
    public static DailyPunchListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The three-argument overload lets a list adapter inflate against its parent, usually
        // passing false for attachToRoot.
        return ViewDataBinding.<DailyPunchListItemBinding>inflateInternal(inflater, R.layout.daily_punch_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DailyPunchListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<DailyPunchListItemBinding>inflateInternal(inflater, R.layout.daily_punch_list_item, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static DailyPunchListItemBinding bind(@NonNull View view) {
        // The cast assumes the view was inflated from daily_punch_list_item.
        return (DailyPunchListItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.daily_punch_list_item);
    }
}
