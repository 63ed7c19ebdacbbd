/*
 * Binds the item_day_task layout to one Task. It exposes the task button TextView and a
 * ProgressBar, and holds the task in a bindable field. The static inflate and bind methods create
 * the concrete binding for R.layout.item_day_task using the default DataBindingComponent. Changes
 * flow through the abstract setM, which the implementation overrides to store the task and
 * schedule a rebind, while getM returns the stored field.
 */
package com.game.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.game.video.R;

public abstract class ItemDayTaskBinding extends ViewDataBinding {
    @NonNull
    public final TextView ibTaskBtn;

    /**
     * Found by its id rather than by a tag. The implementation never writes to it, so any progress
     * update has to go through this field.
     */
    @NonNull
    public final ProgressBar taskProgress;

    /**
     * Current task, or null before setM or after setM(null).
     */
    @Bindable
    protected com.game.video.bean.Task mM;

    protected ItemDayTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView ibTaskBtn,
            ProgressBar taskProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ibTaskBtn = ibTaskBtn;
        this.taskProgress = taskProgress;
    }

    public abstract void setM(@Nullable com.game.video.bean.Task m);

    @Nullable
    public com.game.video.bean.Task getM() {
        return mM;
    }

    @NonNull
    public static ItemDayTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ItemDayTaskBinding>inflateInternal(inflater, R.layout.item_day_task, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDayTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ItemDayTaskBinding>inflateInternal(inflater, R.layout.item_day_task, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDayTaskBinding bind(@NonNull View view) {
        return (ItemDayTaskBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_day_task);
    }
}
