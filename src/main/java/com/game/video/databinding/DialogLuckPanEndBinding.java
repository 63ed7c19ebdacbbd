/*
 * Exposes the close, confirm and count text views of the lucky-wheel end dialog layout as public
 * fields. It also offers factories that either inflate that layout or wrap a view already inflated
 * from it. Each factory passes the default DataBindingComponent and the dialog_luck_pan_end layout
 * id, so the library builds the concrete binding it has registered for that layout.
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

public abstract class DialogLuckPanEndBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnClose;

    @NonNull
    public final TextView btnOk;

    @NonNull
    public final TextView tvCount;

    /**
     * Keeps the view references the concrete subclass pulled from the layout. _localFieldCount is
     * the number of observable fields that subclass tracks.
     */
    protected DialogLuckPanEndBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnClose,
            TextView btnOk,
            TextView tvCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnOk = btnOk;
        this.tvCount = tvCount;
    }

    /**
     * Inflates the layout with root's layout params; attachToRoot decides whether the new tree is
     * also added to root.
     */
    @NonNull
    public static DialogLuckPanEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<DialogLuckPanEndBinding>inflateInternal(inflater, R.layout.dialog_luck_pan_end, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the tree stays detached and no parent layout params apply.
     */
    @NonNull
    public static DialogLuckPanEndBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<DialogLuckPanEndBinding>inflateInternal(inflater, R.layout.dialog_luck_pan_end, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an existing view that was inflated from dialog_luck_pan_end; the result is cast to
     * this type.
     */
    public static DialogLuckPanEndBinding bind(@NonNull View view) {
        return (DialogLuckPanEndBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_luck_pan_end);
    }
}
