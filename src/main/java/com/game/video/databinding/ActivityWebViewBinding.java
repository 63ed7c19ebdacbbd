/*
 * Declares the web view screen's binding: public handles to a back TextView, a title TextView and
 * a WebView, plus a bindable click listener mV. A subclass implements setV to store the listener
 * and schedule a rebind, and getV returns whatever was last stored. Both inflate overloads and
 * bind use the activity_web_view layout with the default DataBindingComponent.
 */
package com.game.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.game.video.R;

public abstract class ActivityWebViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnPersonalSettingsBack;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final WebView webView;

    @Bindable
    protected android.view.View.OnClickListener mV;

    /**
     * The view arguments arrive already cast from the subclass's bindings array. _localFieldCount
     * is the number of observable fields, which is 0 in ActivityWebViewBindingImpl.
     */
    protected ActivityWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnPersonalSettingsBack,
            TextView tvTitle,
            WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPersonalSettingsBack = btnPersonalSettingsBack;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }

    /**
     * Implementations must store the value in mV and request a rebind; this class never applies it
     * to a view.
     */
    public abstract void setV(@Nullable android.view.View.OnClickListener v);

    @Nullable
    public android.view.View.OnClickListener getV() {
        // Returns null until setV is called with a listener.
        return mV;
    }

    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ActivityWebViewBinding>inflateInternal(inflater, R.layout.activity_web_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller attaches the root view itself.
        return ViewDataBinding.<ActivityWebViewBinding>inflateInternal(inflater, R.layout.activity_web_view, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWebViewBinding bind(@NonNull View view) {
        return (ActivityWebViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_web_view);
    }
}
