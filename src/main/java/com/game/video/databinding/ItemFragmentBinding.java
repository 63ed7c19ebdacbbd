/*
 * Binds the item_fragment layout to one FragmentGroupBean. It exposes four views: a guide
 * ImageView, a TextView, a nested RecyclerView and a number TextView. The static inflate and bind
 * methods produce the concrete binding for R.layout.item_fragment via the default
 * DataBindingComponent. The item is set through the abstract setM, which the implementation
 * overrides to mark it dirty and schedule a rebind, and getM reads the stored field.
 */
package com.game.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.game.video.R;

public abstract class ItemFragmentBinding extends ViewDataBinding {
    /**
     * None of these four views is written by executeBindings. They are handles found by id, and
     * their content is set through these fields.
     */
    @NonNull
    public final ImageView imgGuideItem1;

    @NonNull
    public final TextView imgLq;

    @NonNull
    public final RecyclerView rvFragmentChild;

    @NonNull
    public final TextView tvFragmentNum;

    /**
     * Group item whose name and money are shown. It is null until setM runs.
     */
    @Bindable
    protected com.game.video.bean.FragmentGroupBean mM;

    protected ItemFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imgGuideItem1,
            TextView imgLq,
            RecyclerView rvFragmentChild,
            TextView tvFragmentNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgGuideItem1 = imgGuideItem1;
        this.imgLq = imgLq;
        this.rvFragmentChild = rvFragmentChild;
        this.tvFragmentNum = tvFragmentNum;
    }

    public abstract void setM(@Nullable com.game.video.bean.FragmentGroupBean m);

    @Nullable
    public com.game.video.bean.FragmentGroupBean getM() {
        return mM;
    }

    @NonNull
    public static ItemFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ItemFragmentBinding>inflateInternal(inflater, R.layout.item_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ItemFragmentBinding>inflateInternal(inflater, R.layout.item_fragment, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFragmentBinding bind(@NonNull View view) {
        return (ItemFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_fragment);
    }
}
