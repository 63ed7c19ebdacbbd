/*
 * Gives typed fields for four views of the activity_fragment_compound layout, together with one
 * bindable click listener stored in mV: a back text, a RecyclerView and two text views. Instances
 * come from inflate or bind, which pass the layout id and the default binding component to
 * ViewDataBinding. setV is left abstract for a subclass to store the listener and rebind.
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
import com.game.video.R;

public abstract class ActivityFragmentCompoundBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnBack;

    @NonNull
    public final RecyclerView rvFragment;

    @NonNull
    public final TextView tvMoney;

    @NonNull
    public final TextView tvNum;

    /**
     * Returned by getV. It changes only through a subclass's setV, since the field is protected.
     */
    @Bindable
    protected android.view.View.OnClickListener mV;

    /**
     * Fields are assigned in parameter order. The caller passes in the inflated views, and
     * _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected ActivityFragmentCompoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnBack,
            RecyclerView rvFragment,
            TextView tvMoney,
            TextView tvNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.rvFragment = rvFragment;
        this.tvMoney = tvMoney;
        this.tvNum = tvNum;
    }

    public abstract void setV(@Nullable android.view.View.OnClickListener v);

    @Nullable
    public android.view.View.OnClickListener getV() {
        return mV;
    }

    /**
     * With attachToRoot true the inflated tree is added to root right away.
     */
    @NonNull
    public static ActivityFragmentCompoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ActivityFragmentCompoundBinding>inflateInternal(inflater, R.layout.activity_fragment_compound, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFragmentCompoundBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityFragmentCompoundBinding>inflateInternal(inflater, R.layout.activity_fragment_compound, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFragmentCompoundBinding bind(@NonNull View view) {
        return (ActivityFragmentCompoundBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_fragment_compound);
    }
}
