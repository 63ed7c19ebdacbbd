/*
 * Declares the binding for a two-button dialog layout: a close TextView and an enter TextView,
 * with no bindable variables. The constructor only stores the views it is given. Callers attach
 * click handling to btnClose and btnEnter themselves. Both inflate overloads and bind use the
 * dialog_alipay_auth1 layout with the default DataBindingComponent.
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

public abstract class DialogAlipayAuth1Binding extends ViewDataBinding {
    @NonNull
    public final TextView btnClose;

    @NonNull
    public final TextView btnEnter;

    /**
     * The order of the two TextView parameters decides which view becomes btnClose and which
     * becomes btnEnter, and swapping them would still compile.
     */
    protected DialogAlipayAuth1Binding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnClose,
            TextView btnEnter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnEnter = btnEnter;
    }

    @NonNull
    public static DialogAlipayAuth1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<DialogAlipayAuth1Binding>inflateInternal(inflater, R.layout.dialog_alipay_auth1, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAlipayAuth1Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller sets the returned root as the dialog's content.
        return ViewDataBinding.<DialogAlipayAuth1Binding>inflateInternal(inflater, R.layout.dialog_alipay_auth1, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static DialogAlipayAuth1Binding bind(@NonNull View view) {
        // The cast assumes the view was inflated from dialog_alipay_auth1.
        return (DialogAlipayAuth1Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_alipay_auth1);
    }
}
