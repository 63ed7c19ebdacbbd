/*
 * Exposes the cancel, confirm and description text views of the info-protection dialog layout as
 * public fields. It also offers factories that inflate dialog_open_info_protected or wrap an
 * existing view inflated from it. Each factory passes the default DataBindingComponent, so the
 * library builds the concrete binding it has registered for that layout.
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

public abstract class DialogOpenInfoProtectedBinding extends ViewDataBinding {
    @NonNull
    public final TextView dialogCancel;

    @NonNull
    public final TextView dialogOk;

    @NonNull
    public final TextView tvDescription;

    /**
     * Holds the cancel, confirm and description views that the concrete subclass pulled from the
     * layout. _localFieldCount is the number of observables it tracks.
     */
    protected DialogOpenInfoProtectedBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView dialogCancel,
            TextView dialogOk,
            TextView tvDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogCancel = dialogCancel;
        this.dialogOk = dialogOk;
        this.tvDescription = tvDescription;
    }

    /**
     * Inflates with root's layout params, and adds the tree to root only when attachToRoot is
     * true.
     */
    @NonNull
    public static DialogOpenInfoProtectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<DialogOpenInfoProtectedBinding>inflateInternal(inflater, R.layout.dialog_open_info_protected, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached, with no parent layout params.
     */
    @NonNull
    public static DialogOpenInfoProtectedBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<DialogOpenInfoProtectedBinding>inflateInternal(inflater, R.layout.dialog_open_info_protected, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from dialog_open_info_protected and casts the result to this
     * type.
     */
    public static DialogOpenInfoProtectedBinding bind(@NonNull View view) {
        return (DialogOpenInfoProtectedBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_open_info_protected);
    }
}
