/*
 * Exposes the four named views of the splash layout as typed fields. The layout declares no
 * binding variables, so there are no setters or getters. The inflate and bind methods pass
 * activity_splash and the default component to the library, which returns the concrete subclass.
 */
package com.game.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.game.video.R;

public abstract class ActivitySplashBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivLogo;

    /**
     * A FrameLayout container. This binding places nothing in it.
     */
    @NonNull
    public final FrameLayout splashContainer;

    @NonNull
    public final TextView tvAppName;

    @NonNull
    public final TextView tvLogin;

    /**
     * Stores the views that the subclass maps, in this parameter order.
     */
    protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivLogo,
            FrameLayout splashContainer,
            TextView tvAppName,
            TextView tvLogin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLogo = ivLogo;
        this.splashContainer = splashContainer;
        this.tvAppName = tvAppName;
        this.tvLogin = tvLogin;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters.
        return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySplashBinding bind(@NonNull View view) {
        // The view must be inflated from activity_splash for the cast to hold.
        return (ActivitySplashBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_splash);
    }
}
