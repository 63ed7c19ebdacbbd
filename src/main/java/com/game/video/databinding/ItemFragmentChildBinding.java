/*
 * Binds the item_fragment_child layout to one FragmentChildBean. It exposes no view fields,
 * because every view the layout binds is held privately in the implementation. The static inflate
 * and bind methods create that implementation for R.layout.item_fragment_child with the default
 * DataBindingComponent. setM is abstract and overridden to store the item and schedule a rebind,
 * while getM returns the stored field.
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

public abstract class ItemFragmentChildBinding extends ViewDataBinding {
    /**
     * Child item whose images, visibility flag and name are shown. It is null until setM is
     * called.
     */
    @Bindable
    protected com.game.video.bean.FragmentChildBean mM;

    protected ItemFragmentChildBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setM(@Nullable com.game.video.bean.FragmentChildBean m);

    @Nullable
    public com.game.video.bean.FragmentChildBean getM() {
        return mM;
    }

    @NonNull
    public static ItemFragmentChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ItemFragmentChildBinding>inflateInternal(inflater, R.layout.item_fragment_child, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFragmentChildBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ItemFragmentChildBinding>inflateInternal(inflater, R.layout.item_fragment_child, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFragmentChildBinding bind(@NonNull View view) {
        return (ItemFragmentChildBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_fragment_child);
    }
}
