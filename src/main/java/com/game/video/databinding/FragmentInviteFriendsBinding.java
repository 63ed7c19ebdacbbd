/*
 * Gives typed references to the views of the fragment_invite_friends layout, including a
 * SmartRefreshLayout, a friends RecyclerView, a ConstraintLayout share panel and many text views.
 * It also holds a nested ItemMyinvitesBinding for an included layout. One bindable click listener,
 * mV, is kept here, and the concrete subclass attaches it to several of the text views when it
 * rebinds. Callers get an instance through the static inflate and bind methods, which pass this
 * layout id and the default binding component to the library; setV then supplies the listener.
 */
package com.game.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.game.video.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentInviteFriendsBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnBack;

    @NonNull
    public final ConstraintLayout clShare;

    @NonNull
    public final ImageView imgEwm;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final TextView imgMyfirends;

    @NonNull
    public final TextView imgQbtx;

    @NonNull
    public final TextView imgYjyq;

    /**
     * A child binding rather than a view, covering the included item_myinvites layout. The
     * subclass forwards invalidation, pending checks, rebinding and the lifecycle owner to it.
     */
    @NonNull
    public final ItemMyinvitesBinding itemMyinvites;

    /**
     * The SmartRefreshLayout library's pull-to-refresh container; this binding sets no refresh or
     * load callbacks on it.
     */
    @NonNull
    public final SmartRefreshLayout refresh;

    @NonNull
    public final RecyclerView rvFriennds;

    @NonNull
    public final TextView tvCode;

    @NonNull
    public final TextView tvCopy;

    @NonNull
    public final TextView tvDqye;

    @NonNull
    public final TextView tvJrsy;

    @NonNull
    public final TextView tvLjsy;

    @NonNull
    public final TextView tvRule;

    @NonNull
    public final TextView tvShareContent;

    @NonNull
    public final TextView tvUserNum;

    @NonNull
    public final TextView tvYqm;

    @Bindable
    protected android.view.View.OnClickListener mV;

    /**
     * Nineteen views in the order the subclass casts them from its mapped slots; for example
     * btnBack comes from slot 1 and itemMyinvites from slot 13.
     */
    protected FragmentInviteFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnBack,
            ConstraintLayout clShare,
            ImageView imgEwm,
            ImageView imgIcon,
            TextView imgMyfirends,
            TextView imgQbtx,
            TextView imgYjyq,
            ItemMyinvitesBinding itemMyinvites,
            SmartRefreshLayout refresh,
            RecyclerView rvFriennds,
            TextView tvCode,
            TextView tvCopy,
            TextView tvDqye,
            TextView tvJrsy,
            TextView tvLjsy,
            TextView tvRule,
            TextView tvShareContent,
            TextView tvUserNum,
            TextView tvYqm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.clShare = clShare;
        this.imgEwm = imgEwm;
        this.imgIcon = imgIcon;
        this.imgMyfirends = imgMyfirends;
        this.imgQbtx = imgQbtx;
        this.imgYjyq = imgYjyq;
        this.itemMyinvites = itemMyinvites;
        this.refresh = refresh;
        this.rvFriennds = rvFriennds;
        this.tvCode = tvCode;
        this.tvCopy = tvCopy;
        this.tvDqye = tvDqye;
        this.tvJrsy = tvJrsy;
        this.tvLjsy = tvLjsy;
        this.tvRule = tvRule;
        this.tvShareContent = tvShareContent;
        this.tvUserNum = tvUserNum;
        this.tvYqm = tvYqm;
    }

    /**
     * Implemented in the subclass, which stores the listener, marks it dirty and schedules a
     * rebind.
     */
    public abstract void setV(@Nullable android.view.View.OnClickListener v);

    @Nullable
    public android.view.View.OnClickListener getV() {
        return mV;
    }

    @NonNull
    public static FragmentInviteFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<FragmentInviteFriendsBinding>inflateInternal(inflater, R.layout.fragment_invite_friends, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentInviteFriendsBinding>inflateInternal(inflater, R.layout.fragment_invite_friends, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentInviteFriendsBinding bind(@NonNull View view) {
        return (FragmentInviteFriendsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_invite_friends);
    }
}
