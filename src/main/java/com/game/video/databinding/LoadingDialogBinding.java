/*
 * Typed access to the loading_dialog layout and its one bindable value, the message text. The
 * inflate methods and bind create or look up a binding through the data-binding library with the
 * default component. setMsg is left to LoadingDialogBindingImpl, which stores the text in mMsg and
 * schedules the rebind that writes it to the view.
 */
package com.game.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.game.video.R;

public abstract class LoadingDialogBinding extends ViewDataBinding {
    @Bindable
    protected String mMsg;

    protected LoadingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implemented by LoadingDialogBindingImpl. getMsg returns null until this is first called.
     */
    public abstract void setMsg(@Nullable String msg);

    @Nullable
    public String getMsg() {
        return mMsg;
    }

    @NonNull
    public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<LoadingDialogBinding>inflateInternal(inflater, R.layout.loading_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<LoadingDialogBinding>inflateInternal(inflater, R.layout.loading_dialog, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static LoadingDialogBinding bind(@NonNull View view) {
        return (LoadingDialogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.loading_dialog);
    }
}
