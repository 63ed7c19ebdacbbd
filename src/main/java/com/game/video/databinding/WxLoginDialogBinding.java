package com.game.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.game.video.R;

public abstract class WxLoginDialogBinding extends ViewDataBinding {
    @NonNull
    public final ImageView checkBox;

    @NonNull
    public final TextView ibWxLoginBtn;

    @NonNull
    public final TextView tvUserRules;

    protected WxLoginDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView checkBox,
            TextView ibWxLoginBtn,
            TextView tvUserRules) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.ibWxLoginBtn = ibWxLoginBtn;
        this.tvUserRules = tvUserRules;
    }

    @NonNull
    public static WxLoginDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WxLoginDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WxLoginDialogBinding>inflateInternal(inflater, R.layout.wx_login_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static WxLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WxLoginDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<WxLoginDialogBinding>inflateInternal(inflater, R.layout.wx_login_dialog, null, false, component);
    }

    public static WxLoginDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WxLoginDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (WxLoginDialogBinding)bind(component, view, R.layout.wx_login_dialog);
    }
}
