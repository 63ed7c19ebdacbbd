/*
 * Declares the binding type for the dialog_alipay_auth layout: three public TextViews, btnCancel,
 * btnClose and btnEnter, filled once by the constructor, plus static factories that inflate the
 * layout or wrap an existing view. Each factory goes through ViewDataBinding with the default
 * binding component and the same layout id, so callers get whichever concrete binding is
 * registered for that layout.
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

public abstract class DialogAlipayAuthBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnClose;

    @NonNull
    public final TextView btnEnter;

    protected DialogAlipayAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnCancel,
            TextView btnClose,
            TextView btnEnter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnClose = btnClose;
        this.btnEnter = btnEnter;
    }

    @NonNull
    public static DialogAlipayAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params and the view is not added to
        // it.
        return ViewDataBinding.<DialogAlipayAuthBinding>inflateInternal(inflater, R.layout.dialog_alipay_auth, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAlipayAuthBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<DialogAlipayAuthBinding>inflateInternal(inflater, R.layout.dialog_alipay_auth, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must come from dialog_alipay_auth, because the cast depends on that layout id.
     */
    public static DialogAlipayAuthBinding bind(@NonNull View view) {
        return (DialogAlipayAuthBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_alipay_auth);
    }
}
