/*
 * Exposes the close text view of the punch-rules dialog layout as a public field. It also offers
 * factories that inflate dialog_punch_rules or wrap a view already inflated from it, each passing
 * the default DataBindingComponent so the library builds its registered concrete binding.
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

public abstract class DialogPunchRulesBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnClose;

    /**
     * Stores the single close view the concrete subclass found; _localFieldCount is the number of
     * observables it tracks.
     */
    protected DialogPunchRulesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
    }

    /**
     * Inflates with root's layout params, and attaches to root only when attachToRoot is true.
     */
    @NonNull
    public static DialogPunchRulesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<DialogPunchRulesBinding>inflateInternal(inflater, R.layout.dialog_punch_rules, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the tree is not attached.
     */
    @NonNull
    public static DialogPunchRulesBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<DialogPunchRulesBinding>inflateInternal(inflater, R.layout.dialog_punch_rules, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from dialog_punch_rules and casts the result to this type.
     */
    public static DialogPunchRulesBinding bind(@NonNull View view) {
        return (DialogPunchRulesBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_punch_rules);
    }
}
