/*
 * Exposes the message text and the cancel and confirm text views of the dialog_logout layout, and
 * builds the binding by inflating that layout or by wrapping a view already inflated from it. All
 * entry points route through ViewDataBinding with the default binding component and this layout's
 * id.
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

public abstract class DialogLogoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnSure;

    @NonNull
    public final TextView msg;

    /**
     * The three TextView arguments are assigned by position, so btnCancel, btnSure and msg must be
     * passed in that order.
     */
    protected DialogLogoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnCancel,
            TextView btnSure,
            TextView msg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnSure = btnSure;
        this.msg = msg;
    }

    @NonNull
    public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters.
        return ViewDataBinding.<DialogLogoutBinding>inflateInternal(inflater, R.layout.dialog_logout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null, so the returned root is detached until the caller adds it.
        return ViewDataBinding.<DialogLogoutBinding>inflateInternal(inflater, R.layout.dialog_logout, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static DialogLogoutBinding bind(@NonNull View view) {
        // view must be the root of a dialog_logout tree; the result is cast to this type.
        return (DialogLogoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_logout);
    }
}
