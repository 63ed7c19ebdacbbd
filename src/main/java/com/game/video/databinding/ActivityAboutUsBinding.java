/*
 * Exposes the back button and version text of the activity_about_us layout as typed fields, next
 * to one bindable click listener. Instances come from inflate or bind, and both hand the layout id
 * and the default binding component to ViewDataBinding. setV is abstract;
 * ActivityAboutUsBindingImpl implements it by storing the listener and rebinding.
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

public abstract class ActivityAboutUsBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnPersonalSettingsBack;

    @NonNull
    public final TextView tvAppVersion;

    /**
     * Holds the listener last given to setV. getV returns it, and the subclass reads it on each
     * rebind.
     */
    @Bindable
    protected android.view.View.OnClickListener mV;

    protected ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnPersonalSettingsBack,
            TextView tvAppVersion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPersonalSettingsBack = btnPersonalSettingsBack;
        this.tvAppVersion = tvAppVersion;
    }

    public abstract void setV(@Nullable android.view.View.OnClickListener v);

    @Nullable
    public android.view.View.OnClickListener getV() {
        return mV;
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root, as with LayoutInflater.
        return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAboutUsBinding bind(@NonNull View view) {
        return (ActivityAboutUsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_about_us);
    }
}
