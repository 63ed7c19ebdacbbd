/*
 * Gives typed references to the five id-bearing views of the dialog_yesterday_ranking layout: a
 * close button, a head image, a RecyclerView and two user text views. The static inflate and bind
 * methods hand that layout id and the default binding component to the library. The library builds
 * the concrete subclass and sets these final fields once.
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

public abstract class DialogYesterdayRankingBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnClose;

    @NonNull
    public final ImageView ivHead;

    /**
     * Nothing in this binding sets an adapter on it, so callers attach one.
     */
    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TextView tvUserBalance;

    @NonNull
    public final TextView tvUserName;

    /**
     * The subclass fills these parameters from slots 1, 2, 5, 4 and 3, in that order.
     */
    protected DialogYesterdayRankingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnClose,
            ImageView ivHead,
            RecyclerView rv,
            TextView tvUserBalance,
            TextView tvUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.ivHead = ivHead;
        this.rv = rv;
        this.tvUserBalance = tvUserBalance;
        this.tvUserName = tvUserName;
    }

    @NonNull
    public static DialogYesterdayRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<DialogYesterdayRankingBinding>inflateInternal(inflater, R.layout.dialog_yesterday_ranking, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogYesterdayRankingBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<DialogYesterdayRankingBinding>inflateInternal(inflater, R.layout.dialog_yesterday_ranking, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects a view inflated from dialog_yesterday_ranking, as the result is cast to this type.
     */
    public static DialogYesterdayRankingBinding bind(@NonNull View view) {
        return (DialogYesterdayRankingBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_yesterday_ranking);
    }
}
