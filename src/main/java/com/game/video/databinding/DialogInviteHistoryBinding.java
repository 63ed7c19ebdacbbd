/*
 * Exposes the close text view and the RecyclerView rvFriennds of the dialog_invite_history layout,
 * and builds the binding by inflating that layout or by wrapping a view already inflated from it.
 * All entry points pass the layout id and the default binding component to ViewDataBinding, which
 * picks the concrete subclass that fills both fields.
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
import androidx.recyclerview.widget.RecyclerView;
import com.game.video.R;

public abstract class DialogInviteHistoryBinding extends ViewDataBinding {
    @NonNull
    public final TextView ivClose;

    @NonNull
    public final RecyclerView rvFriennds;

    /**
     * ivClose and rvFriennds have different types, so a swapped call would not compile; the
     * subclass supplies them already cast.
     */
    protected DialogInviteHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView ivClose,
            RecyclerView rvFriennds) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.rvFriennds = rvFriennds;
    }

    @NonNull
    public static DialogInviteHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the tree stays
        // detached.
        return ViewDataBinding.<DialogInviteHistoryBinding>inflateInternal(inflater, R.layout.dialog_invite_history, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogInviteHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the caller is responsible for attaching the returned root.
        return ViewDataBinding.<DialogInviteHistoryBinding>inflateInternal(inflater, R.layout.dialog_invite_history, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static DialogInviteHistoryBinding bind(@NonNull View view) {
        // view must be the root of a dialog_invite_history tree; the result is cast to this type.
        return (DialogInviteHistoryBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_invite_history);
    }
}
