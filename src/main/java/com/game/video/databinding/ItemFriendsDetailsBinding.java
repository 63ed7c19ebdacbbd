/*
 * Binds the item_friends_details layout to one InvitaUserBean. No views are exposed publicly, and
 * the implementation keeps the avatar image and four TextViews private. The static inflate and
 * bind methods build the concrete binding for R.layout.item_friends_details using the default
 * DataBindingComponent. Updates go through the abstract setM, overridden to store the user and
 * schedule a rebind, and getM returns the stored field.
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

public abstract class ItemFriendsDetailsBinding extends ViewDataBinding {
    /**
     * User row shown by the implementation. It is null until setM runs, and null clears the avatar
     * URL and all texts.
     */
    @Bindable
    protected com.game.video.bean.InvitaUserBean mM;

    protected ItemFriendsDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setM(@Nullable com.game.video.bean.InvitaUserBean m);

    @Nullable
    public com.game.video.bean.InvitaUserBean getM() {
        return mM;
    }

    @NonNull
    public static ItemFriendsDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ItemFriendsDetailsBinding>inflateInternal(inflater, R.layout.item_friends_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFriendsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ItemFriendsDetailsBinding>inflateInternal(inflater, R.layout.item_friends_details, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFriendsDetailsBinding bind(@NonNull View view) {
        return (ItemFriendsDetailsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_friends_details);
    }
}
