/*
 * Defines the typed binding for the item_jf layout. It keeps one YuanbaoItem in mM and offers
 * static factories that inflate or wrap the layout with the default DataBindingComponent.
 * ItemJfBindingImpl implements setM and moves the item's values into the views. Callers obtain the
 * binding through inflate or bind, then supply an item with setM.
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

public abstract class ItemJfBinding extends ViewDataBinding {
    /**
     * Read through getM and written by the subclass setM, which also flags the views for
     * rebinding.
     */
    @Bindable
    protected com.game.video.bean.YuanbaoItem mM;

    protected ItemJfBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setM(@Nullable com.game.video.bean.YuanbaoItem m);

    @Nullable
    public com.game.video.bean.YuanbaoItem getM() {
        return mM;
    }

    @NonNull
    public static ItemJfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root; otherwise root only
        // supplies layout params.
        return ViewDataBinding.<ItemJfBinding>inflateInternal(inflater, R.layout.item_jf, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemJfBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must add the returned root view to a container
        // itself.
        return ViewDataBinding.<ItemJfBinding>inflateInternal(inflater, R.layout.item_jf, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ItemJfBinding bind(@NonNull View view) {
        // Wraps a view already inflated from item_jf; the cast holds only for that layout.
        return (ItemJfBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_jf);
    }
}
