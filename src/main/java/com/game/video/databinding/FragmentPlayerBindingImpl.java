/*
 * Implements FragmentPlayerBinding. The constructor maps the layout into 43 slots, casts each slot
 * to its field type, hands them to the parent and then schedules a first bind. setV stores the
 * listener, sets dirty bit 0x1 and requests a rebind. executeBindings takes and clears the dirty
 * bits under the object lock and, when either bit is set, installs one reusable
 * OnClickListenerImpl wrapper of v on the five click targets. The state shared across these calls
 * is mDirtyFlags, guarded by synchronized(this), and the wrapper field.
 */
package com.game.video.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.game.video.BR;
import com.game.video.R;
import com.game.video.view.BarrageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentPlayerBindingImpl extends FragmentPlayerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 6 to 42; slots 1 to 5 have no entry here and are the views whose tags
        // are cleared in the constructor, while slot 0 is the root RelativeLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh, 6);
        sViewsWithIds.put(R.id.rv, 7);
        sViewsWithIds.put(R.id.barrage_view, 8);
        sViewsWithIds.put(R.id.ll_top, 9);
        sViewsWithIds.put(R.id.cash_img, 10);
        sViewsWithIds.put(R.id.tv_cash, 11);
        sViewsWithIds.put(R.id.iv_integral, 12);
        sViewsWithIds.put(R.id.tv_integral, 13);
        sViewsWithIds.put(R.id.img_fragent, 14);
        sViewsWithIds.put(R.id.iv_punch, 15);
        sViewsWithIds.put(R.id.iv_ranking, 16);
        sViewsWithIds.put(R.id.rl_luck_pan, 17);
        sViewsWithIds.put(R.id.tv_answer_num, 18);
        sViewsWithIds.put(R.id.checkbox_icon, 19);
        sViewsWithIds.put(R.id.ll_double_tip, 20);
        sViewsWithIds.put(R.id.rl_answer, 21);
        sViewsWithIds.put(R.id.iv_answer_bg2, 22);
        sViewsWithIds.put(R.id.lottie_answer, 23);
        sViewsWithIds.put(R.id.iv_day_answer_icon, 24);
        sViewsWithIds.put(R.id.tv_answer_desc, 25);
        sViewsWithIds.put(R.id.progress_answer, 26);
        sViewsWithIds.put(R.id.tv_answer_pro, 27);
        sViewsWithIds.put(R.id.tv_money2, 28);
        sViewsWithIds.put(R.id.tv_money1, 29);
        sViewsWithIds.put(R.id.tv_win_game_count, 30);
        sViewsWithIds.put(R.id.tv_total_game_count, 31);
        sViewsWithIds.put(R.id.rl_answer_video, 32);
        sViewsWithIds.put(R.id.rl_paird, 33);
        sViewsWithIds.put(R.id.reward_cash_toast, 34);
        sViewsWithIds.put(R.id.iv_cash_icon2, 35);
        sViewsWithIds.put(R.id.tv_toast_cash2, 36);
        sViewsWithIds.put(R.id.reward_cash_toast_yuanbao, 37);
        sViewsWithIds.put(R.id.iv_cash_icon2_yuanbao, 38);
        sViewsWithIds.put(R.id.reward_cash_toast_fragment, 39);
        sViewsWithIds.put(R.id.iv_cash_icon2_fragment, 40);
        sViewsWithIds.put(R.id.tv_toast_cash2_fragment, 41);
        sViewsWithIds.put(R.id.red_fly_rl, 42);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private OnClickListenerImpl mVOnClickAndroidViewViewOnClickListener;

    public FragmentPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 43 is slot 0 plus the 42 view slots, one more than the highest index read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private FragmentPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BarrageView) bindings[8]
            , (ImageView) bindings[10]
            , (ImageView) bindings[19]
            , (ConstraintLayout) bindings[3]
            , (TextView) bindings[4]
            , (ImageView) bindings[14]
            , (ImageView) bindings[22]
            , (ImageView) bindings[35]
            , (ImageView) bindings[40]
            , (ImageView) bindings[38]
            , (ImageView) bindings[24]
            , (ImageView) bindings[12]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[9]
            , (LottieAnimationView) bindings[23]
            , (ProgressBar) bindings[26]
            , (RelativeLayout) bindings[42]
            , (SmartRefreshLayout) bindings[6]
            , (LinearLayout) bindings[34]
            , (LinearLayout) bindings[39]
            , (LinearLayout) bindings[37]
            , (RelativeLayout) bindings[21]
            , (RelativeLayout) bindings[32]
            , (RelativeLayout) bindings[17]
            , (RelativeLayout) bindings[33]
            , (RecyclerView) bindings[7]
            , (TextView) bindings[25]
            , (TextView) bindings[18]
            , (TextView) bindings[27]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[29]
            , (TextView) bindings[28]
            , (TextView) bindings[36]
            , (TextView) bindings[41]
            , (TextView) bindings[31]
            , (TextView) bindings[30]
            , (TextView) bindings[1]
            );
        // Resets to null the tags on the root and the five click targets, the same views that have
        // no id entry above.
        this.clFragment.setTag(null);
        this.iconSetting.setTag(null);
        this.ivTask.setTag(null);
        this.llIntegral.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvWithBtn.setTag(null);
        setRootTag(root);
        // Runs last so every field is in place before the first bind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with flag 0x2 alone; 0x2 & 0x3 is non-zero, so
                // the next executeBindings sets the listeners even if setV was never called, using
                // null while mV is null.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the v variable is known; any other id returns false without changing state.
        if (BR.v == variableId) {
            setV((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setV(@Nullable android.view.View.OnClickListener V) {
        this.mV = V;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the v property, then requestRebind schedules executeBindings
        // rather than running it here.
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step, so a setter that runs during this bind
        // sets a fresh bit and causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener vOnClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener v = this.mV;

        // The mask 0x3 covers v and invalidate-all: after setV the flags are 0x1 and after
        // invalidateAll they are 0x2, and both are non-zero under the mask.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null v, the local listener stays null and the wrapper is left unchanged,
                // so the five views have their click listener set to null.
                if (v != null) {
                    // read v::onClick
                    vOnClickAndroidViewViewOnClickListener = (((mVOnClickAndroidViewViewOnClickListener == null) ? (mVOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVOnClickAndroidViewViewOnClickListener).setValue(v));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // All five views receive the same wrapper instance, or null, from this pass.
            this.tvWithBtn.setOnClickListener(vOnClickAndroidViewViewOnClickListener);
            this.llIntegral.setOnClickListener(vOnClickAndroidViewViewOnClickListener);
            this.clFragment.setOnClickListener(vOnClickAndroidViewViewOnClickListener);
            this.iconSetting.setOnClickListener(vOnClickAndroidViewViewOnClickListener);
            this.ivTask.setOnClickListener(vOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The listener that clicks are forwarded to; replaced on each rebind where v is non-null.
         */
        private android.view.View.OnClickListener value;
        /**
         * Returns null for a null value so the caller installs no listener; otherwise it returns
         * this, so the same wrapper object stays on the views across rebinds.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // In this binding, value is non-null whenever the wrapper is installed, because
            // setValue is only called with a non-null v and only then returns this.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
