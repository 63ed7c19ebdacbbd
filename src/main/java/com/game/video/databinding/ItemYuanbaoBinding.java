/*
 * Defines the typed binding for the item_yuanbao layout. It exposes the TextView cashItemRoot and
 * holds one YuanbaoItem in mM. Static factories inflate or wrap the layout with the default
 * DataBindingComponent. ItemYuanbaoBindingImpl implements setM and writes the item's selected flag
 * and money into cashItemRoot.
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

public abstract class ItemYuanbaoBinding extends ViewDataBinding {
    /**
     * Public, but executeBindings overwrites both its selected state and its text on every pass,
     * so values set from outside last only until the next rebind.
     */
    @NonNull
    public final TextView cashItemRoot;

    @Bindable
    protected com.game.video.bean.YuanbaoItem mM;

    protected ItemYuanbaoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView cashItemRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        // Supplied by the subclass from binding slot 1.
        this.cashItemRoot = cashItemRoot;
    }

    public abstract void setM(@Nullable com.game.video.bean.YuanbaoItem m);

    @Nullable
    public com.game.video.bean.YuanbaoItem getM() {
        return mM;
    }

    @NonNull
    public static ItemYuanbaoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Attaches the row to root only if attachToRoot is true; otherwise root just gives layout
        // params.
        return ViewDataBinding.<ItemYuanbaoBinding>inflateInternal(inflater, R.layout.item_yuanbao, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemYuanbaoBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a row that no parent holds yet; the caller adds it.
        return ViewDataBinding.<ItemYuanbaoBinding>inflateInternal(inflater, R.layout.item_yuanbao, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ItemYuanbaoBinding bind(@NonNull View view) {
        // Wraps a view already inflated from item_yuanbao; the cast assumes that layout.
        return (ItemYuanbaoBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_yuanbao);
    }
}
