/*
 * Exposes the close and get text views of the new-user red-packet dialog layout as public fields.
 * It also offers factories that inflate dialog_new_user_red or wrap a view already inflated from
 * it. The default DataBindingComponent is passed each time, so the library picks the concrete
 * binding registered for that layout.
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

public abstract class DialogNewUserRedBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnClose;

    @NonNull
    public final TextView btnGet;

    /**
     * Saves the two views the concrete subclass found; _localFieldCount is the number of
     * observables it tracks.
     */
    protected DialogNewUserRedBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnClose,
            TextView btnGet) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnGet = btnGet;
    }

    /**
     * Inflates with root's layout params, and attaches to root only when attachToRoot is true.
     */
    @NonNull
    public static DialogNewUserRedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<DialogNewUserRedBinding>inflateInternal(inflater, R.layout.dialog_new_user_red, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the tree is left detached.
     */
    @NonNull
    public static DialogNewUserRedBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<DialogNewUserRedBinding>inflateInternal(inflater, R.layout.dialog_new_user_red, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an already inflated dialog_new_user_red view and casts the result to this type.
     */
    public static DialogNewUserRedBinding bind(@NonNull View view) {
        return (DialogNewUserRedBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_new_user_red);
    }
}
