/*
 * Defines the typed binding for the item_myinvites layout. It exposes four views as public final
 * fields and declares no data variable. Callers create it with inflate or bind through the default
 * DataBindingComponent, then fill the views themselves through these fields.
 * ItemMyinvitesBindingImpl resolves the views and passes them in through the constructor.
 */
package com.game.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.game.video.R;

public abstract class ItemMyinvitesBinding extends ViewDataBinding {
    /**
     * Resolved by id from R.id.img_user_head and never written by the binding, so its content is
     * up to the caller.
     */
    @NonNull
    public final ImageView imgUserHead;

    /**
     * The LinearLayout with id R.id.item, exposed so callers can act on the row container, for
     * example by attaching listeners.
     */
    @NonNull
    public final LinearLayout item;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvNickname;

    /**
     * The four views arrive already resolved from the subclass. Their order here (head, item,
     * content, nickname) differs from the slot order, so the subclass maps each one by index.
     */
    protected ItemMyinvitesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imgUserHead,
            LinearLayout item,
            TextView tvContent,
            TextView tvNickname) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgUserHead = imgUserHead;
        this.item = item;
        this.tvContent = tvContent;
        this.tvNickname = tvNickname;
    }

    @NonNull
    public static ItemMyinvitesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // root supplies layout params; the row is added to it only when attachToRoot is true.
        return ViewDataBinding.<ItemMyinvitesBinding>inflateInternal(inflater, R.layout.item_myinvites, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyinvitesBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns an unattached row; the caller must add it to a container.
        return ViewDataBinding.<ItemMyinvitesBinding>inflateInternal(inflater, R.layout.item_myinvites, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMyinvitesBinding bind(@NonNull View view) {
        // Wraps a view already inflated from item_myinvites; the cast assumes that layout.
        return (ItemMyinvitesBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_myinvites);
    }
}
