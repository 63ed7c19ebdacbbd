/*
 * Typed access to the wx_login_dialog_two layout: its check-box ImageView, ibWxLoginBtn and
 * tvUserRules, plus one bindable flag, mIsCheck. setIsCheck is implemented by
 * WxLoginDialogTwoBindingImpl, which stores the flag and schedules a rebind that swaps the check
 * box's background. getIsCheck reads the stored value, which is false until first set. inflate and
 * bind obtain the binding through the data-binding library with the default component.
 */
package com.game.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.game.video.R;

public abstract class WxLoginDialogTwoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView checkBox;

    @NonNull
    public final TextView ibWxLoginBtn;

    @NonNull
    public final TextView tvUserRules;

    @Bindable
    protected boolean mIsCheck;

    protected WxLoginDialogTwoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView checkBox,
            TextView ibWxLoginBtn,
            TextView tvUserRules) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.ibWxLoginBtn = ibWxLoginBtn;
        this.tvUserRules = tvUserRules;
    }

    /**
     * The parameter name is_check matches the layout variable, which setVariable reaches through
     * the BR.is_check id.
     */
    public abstract void setIsCheck(boolean is_check);

    public boolean getIsCheck() {
        return mIsCheck;
    }

    @NonNull
    public static WxLoginDialogTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<WxLoginDialogTwoBinding>inflateInternal(inflater, R.layout.wx_login_dialog_two, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WxLoginDialogTwoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached from any parent; the caller adds the returned root view where it is
        // needed.
        return ViewDataBinding.<WxLoginDialogTwoBinding>inflateInternal(inflater, R.layout.wx_login_dialog_two, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static WxLoginDialogTwoBinding bind(@NonNull View view) {
        return (WxLoginDialogTwoBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.wx_login_dialog_two);
    }
}
