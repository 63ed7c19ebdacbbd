/*
 * Exposes the three text views of the dialog_invite_withdraw layout and builds the binding by
 * inflating that layout or by wrapping a view already inflated from it. Each entry point passes
 * the layout id and the default binding component to ViewDataBinding, which produces the concrete
 * subclass that supplies the views.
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

public abstract class DialogInviteWithdrawBinding extends ViewDataBinding {
    @NonNull
    public final TextView imgOk;

    @NonNull
    public final TextView ivClose;

    @NonNull
    public final TextView tvContent;

    /**
     * All three parameters are TextView and are assigned by position, so the call site must pass
     * imgOk, ivClose and tvContent in that order.
     */
    protected DialogInviteWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView imgOk,
            TextView ivClose,
            TextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgOk = imgOk;
        this.ivClose = ivClose;
        this.tvContent = tvContent;
    }

    @NonNull
    public static DialogInviteWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the tree is not added
        // to it.
        return ViewDataBinding.<DialogInviteWithdrawBinding>inflateInternal(inflater, R.layout.dialog_invite_withdraw, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogInviteWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null, so the caller must attach the returned root.
        return ViewDataBinding.<DialogInviteWithdrawBinding>inflateInternal(inflater, R.layout.dialog_invite_withdraw, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static DialogInviteWithdrawBinding bind(@NonNull View view) {
        // view must be the root of a dialog_invite_withdraw tree; the returned binding is cast to
        // this type.
        return (DialogInviteWithdrawBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_invite_withdraw);
    }
}
