/*
 * Holds the three TextViews tvDec, layCancel and layOk of the wx_login_check_dialog layout as
 * public fields. The layout has no bindable variables, so the binding only locates views. inflate
 * creates the view tree with the default component, and bind wraps a view already inflated from
 * this layout.
 */
package com.game.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.game.video.R;

public abstract class WxLoginCheckDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView layCancel;

    @NonNull
    public final TextView layOk;

    @NonNull
    public final TextView tvDec;

    protected WxLoginCheckDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView layCancel,
            TextView layOk,
            TextView tvDec) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layCancel = layCancel;
        this.layOk = layOk;
        this.tvDec = tvDec;
    }

    @NonNull
    public static WxLoginCheckDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<WxLoginCheckDialogBinding>inflateInternal(inflater, R.layout.wx_login_check_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WxLoginCheckDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and not attached, so layout params that
        // depend on a parent are not applied.
        return ViewDataBinding.<WxLoginCheckDialogBinding>inflateInternal(inflater, R.layout.wx_login_check_dialog, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static WxLoginCheckDialogBinding bind(@NonNull View view) {
        return (WxLoginCheckDialogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.wx_login_check_dialog);
    }
}
