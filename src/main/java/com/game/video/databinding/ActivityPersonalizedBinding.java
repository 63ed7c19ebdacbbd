/*
 * Gives typed access to the personalized-settings layout, whose only exposed view is
 * btnPersonalSettingsBack, and carries one bindable click listener, v. The inflate and bind
 * factories pass activity_personalized and the default component to the library. The library
 * returns the concrete subclass, which implements setV.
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
import com.game.video.R;

public abstract class ActivityPersonalizedBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnPersonalSettingsBack;

    @Bindable
    protected android.view.View.OnClickListener mV;

    /**
     * Receives the one mapped view from the subclass and stores it in a final field.
     */
    protected ActivityPersonalizedBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnPersonalSettingsBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPersonalSettingsBack = btnPersonalSettingsBack;
    }

    /**
     * Implemented by the subclass, which flags the change and schedules a rebind. getV returns the
     * last stored listener, or null before any set.
     */
    public abstract void setV(@Nullable android.view.View.OnClickListener v);

    @Nullable
    public android.view.View.OnClickListener getV() {
        return mV;
    }

    @NonNull
    public static ActivityPersonalizedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // root may be null, and then attachToRoot has no parent to attach to.
        return ViewDataBinding.<ActivityPersonalizedBinding>inflateInternal(inflater, R.layout.activity_personalized, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPersonalizedBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityPersonalizedBinding>inflateInternal(inflater, R.layout.activity_personalized, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPersonalizedBinding bind(@NonNull View view) {
        // Expects a view inflated from activity_personalized and casts the result to this type.
        return (ActivityPersonalizedBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_personalized);
    }
}
