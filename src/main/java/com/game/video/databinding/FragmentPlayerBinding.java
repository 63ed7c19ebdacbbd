/*
 * Binds the fragment_player layout, holding final references to forty-two of its views and one
 * bindable click listener, v. The constructor receives the views already cast by
 * FragmentPlayerBindingImpl and only stores them. That subclass also implements setV and installs
 * the listener on five of these views. The static inflate and bind factories route through
 * ViewDataBinding with the DataBindingUtil default component and the fragment_player layout id.
 */
package com.game.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.game.video.R;
import com.game.video.view.BarrageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentPlayerBinding extends ViewDataBinding {
    /**
     * Every view field is final and NonNull and is set once by the constructor;
     * FragmentPlayerBindingImpl casts each from its bindings array, so a layout view of another
     * type fails with ClassCastException while the binding is built.
     */
    @NonNull
    public final BarrageView barrageView;

    @NonNull
    public final ImageView cashImg;

    @NonNull
    public final ImageView checkboxIcon;

    /**
     * One of five click targets, with iconSetting, ivTask, llIntegral and tvWithBtn, whose
     * listener FragmentPlayerBindingImpl sets from v on each rebind; no other view here gets a
     * listener from this binding.
     */
    @NonNull
    public final ConstraintLayout clFragment;

    /**
     * Declared as a TextView, and bound to the v listener like clFragment.
     */
    @NonNull
    public final TextView iconSetting;

    @NonNull
    public final ImageView imgFragent;

    @NonNull
    public final ImageView ivAnswerBg2;

    @NonNull
    public final ImageView ivCashIcon2;

    @NonNull
    public final ImageView ivCashIcon2Fragment;

    @NonNull
    public final ImageView ivCashIcon2Yuanbao;

    @NonNull
    public final ImageView ivDayAnswerIcon;

    @NonNull
    public final ImageView ivIntegral;

    @NonNull
    public final TextView ivPunch;

    @NonNull
    public final TextView ivRanking;

    /**
     * A TextView; among ivTask, ivPunch and ivRanking, only this one is wired to v.
     */
    @NonNull
    public final TextView ivTask;

    @NonNull
    public final LinearLayout llDoubleTip;

    /**
     * Wired to v as well; llDoubleTip and llTop get no listener from this binding.
     */
    @NonNull
    public final LinearLayout llIntegral;

    @NonNull
    public final LinearLayout llTop;

    @NonNull
    public final LottieAnimationView lottieAnswer;

    /**
     * The binding never sets this bar's progress, since v is the only variable in this layout.
     */
    @NonNull
    public final ProgressBar progressAnswer;

    @NonNull
    public final RelativeLayout redFlyRl;

    @NonNull
    public final SmartRefreshLayout refresh;

    @NonNull
    public final LinearLayout rewardCashToast;

    @NonNull
    public final LinearLayout rewardCashToastFragment;

    @NonNull
    public final LinearLayout rewardCashToastYuanbao;

    @NonNull
    public final RelativeLayout rlAnswer;

    @NonNull
    public final RelativeLayout rlAnswerVideo;

    @NonNull
    public final RelativeLayout rlLuckPan;

    @NonNull
    public final RelativeLayout rlPaird;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TextView tvAnswerDesc;

    @NonNull
    public final TextView tvAnswerNum;

    @NonNull
    public final TextView tvAnswerPro;

    @NonNull
    public final TextView tvCash;

    @NonNull
    public final TextView tvIntegral;

    @NonNull
    public final TextView tvMoney1;

    @NonNull
    public final TextView tvMoney2;

    @NonNull
    public final TextView tvToastCash2;

    @NonNull
    public final TextView tvToastCash2Fragment;

    @NonNull
    public final TextView tvTotalGameCount;

    @NonNull
    public final TextView tvWinGameCount;

    /**
     * Taken from slot 1 of the bindings array and wired to v on each rebind.
     */
    @NonNull
    public final TextView tvWithBtn;

    /**
     * Shared by all five click targets; getV returns the stored value at once, while the views see
     * a change only after executeBindings runs.
     */
    @Bindable
    protected android.view.View.OnClickListener mV;

    /**
     * Parameters follow alphabetical field order, not layout order, and the subclass passes each
     * from a fixed bindings slot, so a new view must be added at the same position in both
     * argument lists. The subclass passes 0 for _localFieldCount, as it tracks no observable
     * fields.
     */
    protected FragmentPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BarrageView barrageView,
            ImageView cashImg,
            ImageView checkboxIcon,
            ConstraintLayout clFragment,
            TextView iconSetting,
            ImageView imgFragent,
            ImageView ivAnswerBg2,
            ImageView ivCashIcon2,
            ImageView ivCashIcon2Fragment,
            ImageView ivCashIcon2Yuanbao,
            ImageView ivDayAnswerIcon,
            ImageView ivIntegral,
            TextView ivPunch,
            TextView ivRanking,
            TextView ivTask,
            LinearLayout llDoubleTip,
            LinearLayout llIntegral,
            LinearLayout llTop,
            LottieAnimationView lottieAnswer,
            ProgressBar progressAnswer,
            RelativeLayout redFlyRl,
            SmartRefreshLayout refresh,
            LinearLayout rewardCashToast,
            LinearLayout rewardCashToastFragment,
            LinearLayout rewardCashToastYuanbao,
            RelativeLayout rlAnswer,
            RelativeLayout rlAnswerVideo,
            RelativeLayout rlLuckPan,
            RelativeLayout rlPaird,
            RecyclerView rv,
            TextView tvAnswerDesc,
            TextView tvAnswerNum,
            TextView tvAnswerPro,
            TextView tvCash,
            TextView tvIntegral,
            TextView tvMoney1,
            TextView tvMoney2,
            TextView tvToastCash2,
            TextView tvToastCash2Fragment,
            TextView tvTotalGameCount,
            TextView tvWinGameCount,
            TextView tvWithBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrageView = barrageView;
        this.cashImg = cashImg;
        this.checkboxIcon = checkboxIcon;
        this.clFragment = clFragment;
        this.iconSetting = iconSetting;
        this.imgFragent = imgFragent;
        this.ivAnswerBg2 = ivAnswerBg2;
        this.ivCashIcon2 = ivCashIcon2;
        this.ivCashIcon2Fragment = ivCashIcon2Fragment;
        this.ivCashIcon2Yuanbao = ivCashIcon2Yuanbao;
        this.ivDayAnswerIcon = ivDayAnswerIcon;
        this.ivIntegral = ivIntegral;
        this.ivPunch = ivPunch;
        this.ivRanking = ivRanking;
        this.ivTask = ivTask;
        this.llDoubleTip = llDoubleTip;
        this.llIntegral = llIntegral;
        this.llTop = llTop;
        this.lottieAnswer = lottieAnswer;
        this.progressAnswer = progressAnswer;
        this.redFlyRl = redFlyRl;
        this.refresh = refresh;
        this.rewardCashToast = rewardCashToast;
        this.rewardCashToastFragment = rewardCashToastFragment;
        this.rewardCashToastYuanbao = rewardCashToastYuanbao;
        this.rlAnswer = rlAnswer;
        this.rlAnswerVideo = rlAnswerVideo;
        this.rlLuckPan = rlLuckPan;
        this.rlPaird = rlPaird;
        this.rv = rv;
        this.tvAnswerDesc = tvAnswerDesc;
        this.tvAnswerNum = tvAnswerNum;
        this.tvAnswerPro = tvAnswerPro;
        this.tvCash = tvCash;
        this.tvIntegral = tvIntegral;
        this.tvMoney1 = tvMoney1;
        this.tvMoney2 = tvMoney2;
        this.tvToastCash2 = tvToastCash2;
        this.tvToastCash2Fragment = tvToastCash2Fragment;
        this.tvTotalGameCount = tvTotalGameCount;
        this.tvWinGameCount = tvWinGameCount;
        this.tvWithBtn = tvWithBtn;
    }

    /**
     * Implemented in FragmentPlayerBindingImpl, which stores the listener, marks flag 0x1 and
     * requests a rebind.
     */
    public abstract void setV(@Nullable android.view.View.OnClickListener v);

    @Nullable
    public android.view.View.OnClickListener getV() {
        return mV;
    }

    @NonNull
    public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true, the inflated layout is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<FragmentPlayerBinding>inflateInternal(inflater, R.layout.fragment_player, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, leaving the caller to place the root view.
        return ViewDataBinding.<FragmentPlayerBinding>inflateInternal(inflater, R.layout.fragment_player, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPlayerBinding bind(@NonNull View view) {
        // Binds views already inflated from fragment_player instead of inflating again.
        return (FragmentPlayerBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_player);
    }
}
