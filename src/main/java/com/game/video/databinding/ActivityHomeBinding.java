/*
 * Holds typed references to the views of the activity_home layout: a view pager, a bottom bar, and
 * three tab icons with their labels. It has no bindable variables. Instances come from the static
 * inflate and bind methods, which use the data binding library's default component. The concrete
 * subclass fills the fields once, in its constructor.
 */
package com.game.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.game.video.R;
import com.game.video.view.NoScrollViewPager;

public abstract class ActivityHomeBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomView;

    @NonNull
    public final LinearLayout llHome;

    @NonNull
    public final ImageView tabHome;

    @NonNull
    public final ImageView tabShare;

    @NonNull
    public final ImageView tabTask;

    @NonNull
    public final TextView tvTabHome;

    @NonNull
    public final TextView tvTabShare;

    @NonNull
    public final TextView tvTabTask;

    @NonNull
    public final NoScrollViewPager viewPager;

    /**
     * Stores each view passed in by the subclass constructor. The fields are final, so the
     * references are fixed for the binding's lifetime. Several parameters share a type, so a
     * swapped pair would still compile.
     */
    protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout bottomView,
            LinearLayout llHome,
            ImageView tabHome,
            ImageView tabShare,
            ImageView tabTask,
            TextView tvTabHome,
            TextView tvTabShare,
            TextView tvTabTask,
            NoScrollViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomView = bottomView;
        this.llHome = llHome;
        this.tabHome = tabHome;
        this.tabShare = tabShare;
        this.tabTask = tabTask;
        this.tvTabHome = tvTabHome;
        this.tvTabShare = tvTabShare;
        this.tvTabTask = tvTabTask;
        this.viewPager = viewPager;
    }

    /**
     * root supplies layout parameters. When attachToRoot is true, root is also the parent that the
     * inflated layout is added to.
     */
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form, with no parent and no attaching.
        return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityHomeBinding bind(@NonNull View view) {
        // Wraps an already inflated activity_home view; the cast relies on the view having come
        // from that layout.
        return (ActivityHomeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_home);
    }
}
