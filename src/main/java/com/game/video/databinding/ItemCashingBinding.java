/*
 * Binds the item_cashing layout to one RedpacketItem. It exposes the layout's single TextView and
 * holds the item in a bindable field. The static inflate and bind methods build the concrete
 * binding through ViewDataBinding with the default DataBindingComponent. Callers change the item
 * through the abstract setM, which the implementation overrides to mark the item dirty and
 * schedule a rebind. getM only reads back the stored field.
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

public abstract class ItemCashingBinding extends ViewDataBinding {
    /**
     * Set once from the constructor argument; the implementation passes the view mapped to slot 1.
     */
    @NonNull
    public final TextView cashItemRoot;

    /**
     * Row item read by executeBindings in the implementation; null until setM runs, and null
     * clears the row's text.
     */
    @Bindable
    protected com.game.video.bean.RedpacketItem mM;

    protected ItemCashingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView cashItemRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cashItemRoot = cashItemRoot;
    }

    public abstract void setM(@Nullable com.game.video.bean.RedpacketItem m);

    @Nullable
    public com.game.video.bean.RedpacketItem getM() {
        return mM;
    }

    @NonNull
    public static ItemCashingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ItemCashingBinding>inflateInternal(inflater, R.layout.item_cashing, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCashingBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ItemCashingBinding>inflateInternal(inflater, R.layout.item_cashing, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ItemCashingBinding bind(@NonNull View view) {
        return (ItemCashingBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_cashing);
    }
}
