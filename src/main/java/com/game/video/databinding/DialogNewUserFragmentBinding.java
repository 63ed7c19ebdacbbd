/*
 * Exposes the close, receive and name text views of the new-user dialog layout as public fields.
 * It also offers factories that inflate dialog_new_user_fragment or wrap a view already inflated
 * from it. Every factory passes the default DataBindingComponent, so the library creates whichever
 * concrete binding it maps to that layout.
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

public abstract class DialogNewUserFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView imgClose;

    @NonNull
    public final TextView imgLq;

    @NonNull
    public final TextView tvName;

    /**
     * Holds the views the concrete subclass found in the layout. _localFieldCount tells the base
     * class how many observables it will track.
     */
    protected DialogNewUserFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView imgClose,
            TextView imgLq,
            TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgClose = imgClose;
        this.imgLq = imgLq;
        this.tvName = tvName;
    }

    /**
     * Inflates using root for layout params, and adds the result to root only when attachToRoot is
     * true.
     */
    @NonNull
    public static DialogNewUserFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<DialogNewUserFragmentBinding>inflateInternal(inflater, R.layout.dialog_new_user_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached from any parent, so no parent layout params are applied.
     */
    @NonNull
    public static DialogNewUserFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<DialogNewUserFragmentBinding>inflateInternal(inflater, R.layout.dialog_new_user_fragment, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that was already inflated from dialog_new_user_fragment and casts the result to
     * this type.
     */
    public static DialogNewUserFragmentBinding bind(@NonNull View view) {
        return (DialogNewUserFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_new_user_fragment);
    }
}
