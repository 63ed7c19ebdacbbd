/*
 * Gives typed references to the nine id-bearing views of the dialog_ranking_list layout: a close
 * button, a head image, a RecyclerView, and text or image views for user details and ranks. The
 * static inflate and bind methods pass that layout id and the default binding component to the
 * data binding library. The library builds the concrete subclass and fills every final field once
 * through the protected constructor.
 */
package com.game.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.game.video.R;

public abstract class DialogRankingListBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnClose;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final ImageView tvActive;

    @NonNull
    public final ImageView tvInvite;

    @NonNull
    public final TextView tvRules;

    @NonNull
    public final TextView tvUserBalance;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final TextView tvYesterdayRank;

    /**
     * Parameters arrive in the order the concrete subclass casts them from its mapped view array,
     * so a change here must be mirrored there.
     */
    protected DialogRankingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnClose,
            ImageView ivHead,
            RecyclerView rv,
            ImageView tvActive,
            ImageView tvInvite,
            TextView tvRules,
            TextView tvUserBalance,
            TextView tvUserName,
            TextView tvYesterdayRank) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.ivHead = ivHead;
        this.rv = rv;
        this.tvActive = tvActive;
        this.tvInvite = tvInvite;
        this.tvRules = tvRules;
        this.tvUserBalance = tvUserBalance;
        this.tvUserName = tvUserName;
        this.tvYesterdayRank = tvYesterdayRank;
    }

    @NonNull
    public static DialogRankingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<DialogRankingListBinding>inflateInternal(inflater, R.layout.dialog_ranking_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogRankingListBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the inflated root detached from any parent, the same as the three-argument form
        // with a null root and attachToRoot false.
        return ViewDataBinding.<DialogRankingListBinding>inflateInternal(inflater, R.layout.dialog_ranking_list, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must come from this layout, because the library picks the binding by the layout id
     * and the result is cast to this type.
     */
    public static DialogRankingListBinding bind(@NonNull View view) {
        return (DialogRankingListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_ranking_list);
    }
}
