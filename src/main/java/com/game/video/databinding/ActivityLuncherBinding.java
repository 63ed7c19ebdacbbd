/*
 * Holds the single logo image view of the activity_luncher layout and has no bindable variables.
 * Instances come from the static inflate and bind methods, which use the default data binding
 * component.
 */
package com.game.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.game.video.R;

public abstract class ActivityLuncherBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivLogo;

    /**
     * The subclass passes the logo view it found by resource id; the field is final, so the
     * reference never changes.
     */
    protected ActivityLuncherBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivLogo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLogo = ivLogo;
    }

    @NonNull
    public static ActivityLuncherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // root supplies layout parameters. When attachToRoot is true, root is also the parent that
        // the inflated layout is added to.
        return ViewDataBinding.<ActivityLuncherBinding>inflateInternal(inflater, R.layout.activity_luncher, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLuncherBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form, with no parent and no attaching.
        return ViewDataBinding.<ActivityLuncherBinding>inflateInternal(inflater, R.layout.activity_luncher, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLuncherBinding bind(@NonNull View view) {
        // The cast relies on the view having come from activity_luncher.
        return (ActivityLuncherBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_luncher);
    }
}
