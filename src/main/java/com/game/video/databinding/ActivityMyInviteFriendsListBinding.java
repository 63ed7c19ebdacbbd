/*
 * Exposes the views of the invite-friends list layout as typed fields and holds one bindable click
 * listener, v, whose setter is left to a subclass. The static inflate and bind methods hand the
 * layout resource and the default binding component to the data binding library, which returns the
 * concrete binding. Callers then call setV so that the listener reaches btnBackFirend on the next
 * rebind.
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
import androidx.recyclerview.widget.RecyclerView;
import com.game.video.R;

public abstract class ActivityMyInviteFriendsListBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnBackFirend;

    @NonNull
    public final RecyclerView rvFriennds;

    @NonNull
    public final TextView tvEmpty;

    @Bindable
    protected android.view.View.OnClickListener mV;

    /**
     * Stores the three views that the subclass takes out of its mapped view array.
     * _localFieldCount is passed on unchanged to ViewDataBinding.
     */
    protected ActivityMyInviteFriendsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnBackFirend,
            RecyclerView rvFriennds,
            TextView tvEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBackFirend = btnBackFirend;
        this.rvFriennds = rvFriennds;
        this.tvEmpty = tvEmpty;
    }

    /**
     * Abstract so that the concrete binding can mark its dirty flag and request a rebind when the
     * listener changes. getV only reads the stored value, which is null until setV is called.
     */
    public abstract void setV(@Nullable android.view.View.OnClickListener v);

    @Nullable
    public android.view.View.OnClickListener getV() {
        return mV;
    }

    @NonNull
    public static ActivityMyInviteFriendsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root. With false, root only
        // supplies layout parameters.
        return ViewDataBinding.<ActivityMyInviteFriendsListBinding>inflateInternal(inflater, R.layout.activity_my_invite_friends_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyInviteFriendsListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the view is not attached and gets no parent layout parameters.
        return ViewDataBinding.<ActivityMyInviteFriendsListBinding>inflateInternal(inflater, R.layout.activity_my_invite_friends_list, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view that is already inflated. The cast expects that view to come from
     * activity_my_invite_friends_list.
     */
    public static ActivityMyInviteFriendsListBinding bind(@NonNull View view) {
        return (ActivityMyInviteFriendsListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_my_invite_friends_list);
    }
}
