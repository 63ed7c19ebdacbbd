/*
 * Gives typed fields for three views of the activity_cashing_record layout, plus one bindable
 * click listener: the back button, a StateLayout from the com.drake statelayout library, and a
 * RecyclerView. Instances are made by inflate or bind through ViewDataBinding with the default
 * binding component. ActivityCashingRecordBindingImpl supplies setV, which saves the listener in
 * mV and schedules the rebind that attaches it to the back button.
 */
package com.game.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.drake.statelayout.StateLayout;
import com.game.video.R;

public abstract class ActivityCashingRecordBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnPersonalSettingsBack;

    @NonNull
    public final StateLayout layoutState;

    @NonNull
    public final RecyclerView reviewingCashingList;

    /**
     * Set only through setV. getV reads it back, and the subclass uses it when rebinding.
     */
    @Bindable
    protected android.view.View.OnClickListener mV;

    /**
     * Arguments come in field order; the subclass passes them from fixed indexes of its bindings
     * array.
     */
    protected ActivityCashingRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnPersonalSettingsBack,
            StateLayout layoutState,
            RecyclerView reviewingCashingList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPersonalSettingsBack = btnPersonalSettingsBack;
        this.layoutState = layoutState;
        this.reviewingCashingList = reviewingCashingList;
    }

    public abstract void setV(@Nullable android.view.View.OnClickListener v);

    @Nullable
    public android.view.View.OnClickListener getV() {
        return mV;
    }

    @NonNull
    public static ActivityCashingRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ActivityCashingRecordBinding>inflateInternal(inflater, R.layout.activity_cashing_record, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCashingRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller adds the root view
        // itself.
        return ViewDataBinding.<ActivityCashingRecordBinding>inflateInternal(inflater, R.layout.activity_cashing_record, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCashingRecordBinding bind(@NonNull View view) {
        return (ActivityCashingRecordBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_cashing_record);
    }
}
