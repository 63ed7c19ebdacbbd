/*
 * Declares the binding type for the dialog_fragment_tips layout, with two TextViews, imgClose and
 * imgOk, held as final fields set in the constructor. Static factories inflate the layout under an
 * optional parent or bind an existing view. Each goes through ViewDataBinding with the default
 * binding component and this layout id.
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

public abstract class DialogFragmentTipsBinding extends ViewDataBinding {
    @NonNull
    public final TextView imgClose;

    @NonNull
    public final TextView imgOk;

    protected DialogFragmentTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView imgClose,
            TextView imgOk) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgClose = imgClose;
        this.imgOk = imgOk;
    }

    @NonNull
    public static DialogFragmentTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<DialogFragmentTipsBinding>inflateInternal(inflater, R.layout.dialog_fragment_tips, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogFragmentTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false yield a detached view with no parent layout params.
        return ViewDataBinding.<DialogFragmentTipsBinding>inflateInternal(inflater, R.layout.dialog_fragment_tips, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static DialogFragmentTipsBinding bind(@NonNull View view) {
        // The cast holds only for views inflated from dialog_fragment_tips.
        return (DialogFragmentTipsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_fragment_tips);
    }
}
