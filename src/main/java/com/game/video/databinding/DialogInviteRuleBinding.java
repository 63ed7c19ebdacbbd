/*
 * Exposes the two text views of the dialog_invite_rule layout and builds the binding by inflating
 * that layout or by wrapping a view already inflated from it. Each entry point gives
 * ViewDataBinding the layout id and the default binding component, and the concrete subclass found
 * for that id fills both fields.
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

public abstract class DialogInviteRuleBinding extends ViewDataBinding {
    @NonNull
    public final TextView imgClose;

    @NonNull
    public final TextView imgOk;

    /**
     * Both parameters are TextView and are assigned by position, so imgClose must come before
     * imgOk at the call site.
     */
    protected DialogInviteRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView imgClose,
            TextView imgOk) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgClose = imgClose;
        this.imgOk = imgOk;
    }

    @NonNull
    public static DialogInviteRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters.
        return ViewDataBinding.<DialogInviteRuleBinding>inflateInternal(inflater, R.layout.dialog_invite_rule, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogInviteRuleBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null, so the returned root is detached and has no container layout
        // parameters.
        return ViewDataBinding.<DialogInviteRuleBinding>inflateInternal(inflater, R.layout.dialog_invite_rule, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static DialogInviteRuleBinding bind(@NonNull View view) {
        // view must be the root of a dialog_invite_rule tree; the result is cast to this type.
        return (DialogInviteRuleBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_invite_rule);
    }
}
