/*
 * Declares the withdraw screen's binding: public, final handles to its buttons, text views, two
 * RecyclerView grids, two ProgressBars, a ConstraintLayout, an ImageView and a SmartRefreshLayout,
 * plus a bindable click listener mV. The constructor only stores the views it is given.
 * ActivityWithdrawBindingImpl decides which views receive the listener and implements setV. getV
 * returns the last listener stored. Both inflate overloads and bind use the activity_withdraw
 * layout with the default DataBindingComponent.
 */
package com.game.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

public abstract class ActivityWithdrawBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnBack;

    @NonNull
    public final ConstraintLayout cl1;

    @NonNull
    public final RecyclerView gridCashing;

    @NonNull
    public final RecyclerView gridJf;

    @NonNull
    public final TextView ibTaskBtn;

    @NonNull
    public final ImageView imgGuideItem1;

    @NonNull
    public final TextView imgTxJf;

    @NonNull
    public final TextView imgTxRedpackge;

    @NonNull
    public final SmartRefreshLayout refresh;

    @NonNull
    public final ProgressBar taskProgress;

    @NonNull
    public final ProgressBar taskProgress2;

    @NonNull
    public final TextView tvBottomInfo;

    @NonNull
    public final TextView tvCashingHistory;

    @NonNull
    public final TextView tvHbye;

    @NonNull
    public final TextView tvJfMonney;

    @NonNull
    public final TextView tvTxContent;

    @NonNull
    public final TextView tvTxjdTitle;

    @NonNull
    public final TextView tvTxtj;

    @NonNull
    public final TextView tvYuanbaoNum;

    @Bindable
    protected android.view.View.OnClickListener mV;

    /**
     * Nineteen views arrive already cast by the subclass, and their order here sets which array
     * slot fills each field. Swapping two parameters of the same type, such as two TextViews,
     * would compile but bind the wrong views.
     */
    protected ActivityWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnBack,
            ConstraintLayout cl1,
            RecyclerView gridCashing,
            RecyclerView gridJf,
            TextView ibTaskBtn,
            ImageView imgGuideItem1,
            TextView imgTxJf,
            TextView imgTxRedpackge,
            SmartRefreshLayout refresh,
            ProgressBar taskProgress,
            ProgressBar taskProgress2,
            TextView tvBottomInfo,
            TextView tvCashingHistory,
            TextView tvHbye,
            TextView tvJfMonney,
            TextView tvTxContent,
            TextView tvTxjdTitle,
            TextView tvTxtj,
            TextView tvYuanbaoNum) {
        // _localFieldCount is the number of observable fields, which is 0 in
        // ActivityWithdrawBindingImpl.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.cl1 = cl1;
        this.gridCashing = gridCashing;
        this.gridJf = gridJf;
        this.ibTaskBtn = ibTaskBtn;
        this.imgGuideItem1 = imgGuideItem1;
        this.imgTxJf = imgTxJf;
        this.imgTxRedpackge = imgTxRedpackge;
        this.refresh = refresh;
        this.taskProgress = taskProgress;
        this.taskProgress2 = taskProgress2;
        this.tvBottomInfo = tvBottomInfo;
        this.tvCashingHistory = tvCashingHistory;
        this.tvHbye = tvHbye;
        this.tvJfMonney = tvJfMonney;
        this.tvTxContent = tvTxContent;
        this.tvTxjdTitle = tvTxjdTitle;
        this.tvTxtj = tvTxtj;
        this.tvYuanbaoNum = tvYuanbaoNum;
    }

    /**
     * Implementations must store the value in mV and request a rebind; this class never attaches
     * it to any view.
     */
    public abstract void setV(@Nullable android.view.View.OnClickListener v);

    @Nullable
    public android.view.View.OnClickListener getV() {
        // Null until setV is first called with a listener.
        return mV;
    }

    @NonNull
    public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ActivityWithdrawBinding>inflateInternal(inflater, R.layout.activity_withdraw, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller must place the returned root view itself.
        return ViewDataBinding.<ActivityWithdrawBinding>inflateInternal(inflater, R.layout.activity_withdraw, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWithdrawBinding bind(@NonNull View view) {
        // The cast assumes the view was inflated from activity_withdraw.
        return (ActivityWithdrawBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_withdraw);
    }
}
