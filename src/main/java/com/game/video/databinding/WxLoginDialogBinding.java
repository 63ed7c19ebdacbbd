/*
 * Holds the check-box ImageView and the two TextViews, ibWxLoginBtn and tvUserRules, of the
 * wx_login_dialog layout. No variable is bound, so the class only gives typed access to these
 * views. inflate builds the view tree through the data-binding library with the default component,
 * and bind wraps a view that was already inflated from this layout.
 */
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
        return ViewDataBinding.<WxLoginDialogBinding>inflateInternal(inflater, R.layout.wx_login_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WxLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<WxLoginDialogBinding>inflateInternal(inflater, R.layout.wx_login_dialog, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static WxLoginDialogBinding bind(@NonNull View view) {
        // The layout id tells the library which binding class to build for the view, so the cast
        // matches only a view inflated from wx_login_dialog.
        return (WxLoginDialogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.wx_login_dialog);
    }
}
