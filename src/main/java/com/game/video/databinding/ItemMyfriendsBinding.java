/*
 * Defines the typed binding for the item_myfriends layout. It exposes the TextView imgLq publicly
 * and keeps one ValidInvitaBean in mM. Static factories inflate or wrap the layout through the
 * default DataBindingComponent. ItemMyfriendsBindingImpl implements setM and pushes the bean's
 * values into the row's views, including imgLq.
 */
package com.game.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.game.video.R;

public abstract class ItemMyfriendsBinding extends ViewDataBinding {
    /**
     * Public so callers can reach this view directly. executeBindings also passes it the bean's
     * visable flag on every pass, which can overwrite state set from outside.
     */
    @NonNull
    public final TextView imgLq;

    @Bindable
    protected com.game.video.bean.ValidInvitaBean mM;

    protected ItemMyfriendsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView imgLq) {
        super(_bindingComponent, _root, _localFieldCount);
        // The subclass constructor supplies this view from binding slot 4.
        this.imgLq = imgLq;
    }

    public abstract void setM(@Nullable com.game.video.bean.ValidInvitaBean m);

    @Nullable
    public com.game.video.bean.ValidInvitaBean getM() {
        return mM;
    }

    @NonNull
    public static ItemMyfriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Adds the row to root only when attachToRoot is true; otherwise root just supplies layout
        // params.
        return ViewDataBinding.<ItemMyfriendsBinding>inflateInternal(inflater, R.layout.item_myfriends, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyfriendsBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the row with no parent; the caller attaches it.
        return ViewDataBinding.<ItemMyfriendsBinding>inflateInternal(inflater, R.layout.item_myfriends, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMyfriendsBinding bind(@NonNull View view) {
        // Wraps a view already inflated from item_myfriends; the cast expects that layout.
        return (ItemMyfriendsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_myfriends);
    }
}
