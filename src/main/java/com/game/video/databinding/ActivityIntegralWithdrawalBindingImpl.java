/*
 * Fills the nineteen view fields of ActivityIntegralWithdrawalBinding for a layout with a linear
 * root, and applies the bindable listener v to five clickable views. Fourteen views are looked up
 * by resource id into slots 6 to 19. Slots 1 to 5 hold the views that carry a click binding, and
 * the library finds them by their binding tags. setV records v and a dirty bit; executeBindings
 * consumes the bits under this object's lock and installs one shared wrapper, or null, on all five
 * views.
 */
package com.game.video.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.game.video.BR;
import com.game.video.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityIntegralWithdrawalBindingImpl extends ActivityIntegralWithdrawalBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 6 to 19, and the constructor casts each slot to the matching field
        // type, so changing a number here means changing the matching cast.
        sViewsWithIds.put(R.id.refresh, 6);
        sViewsWithIds.put(R.id.tv_hbye, 7);
        sViewsWithIds.put(R.id.cl_1, 8);
        sViewsWithIds.put(R.id.tv_bottom_info, 9);
        sViewsWithIds.put(R.id.task_progress, 10);
        sViewsWithIds.put(R.id.grid_cashing, 11);
        sViewsWithIds.put(R.id.task_progress2, 12);
        sViewsWithIds.put(R.id.tv_txjd_title, 13);
        sViewsWithIds.put(R.id.tv_txtj, 14);
        sViewsWithIds.put(R.id.tv_tx_content, 15);
        sViewsWithIds.put(R.id.img_guide_item_1, 16);
        sViewsWithIds.put(R.id.tv_yuanbao_num, 17);
        sViewsWithIds.put(R.id.tv_jf_monney, 18);
        sViewsWithIds.put(R.id.grid_jf, 19);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private OnClickListenerImpl mVOnClickAndroidViewViewOnClickListener;

    public ActivityIntegralWithdrawalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root at 0, the five tagged click targets at 1 to 5, and the fourteen id
        // views at 6 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityIntegralWithdrawalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters, not slot numbers: for example, tvCashingHistory
        // is slot 2 but the thirteenth view argument.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[8]
            , (RecyclerView) bindings[11]
            , (RecyclerView) bindings[19]
            , (TextView) bindings[3]
            , (ImageView) bindings[16]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (SmartRefreshLayout) bindings[6]
            , (ProgressBar) bindings[10]
            , (ProgressBar) bindings[12]
            , (TextView) bindings[9]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[18]
            , (TextView) bindings[15]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[17]
            );
        // Only the root and the five click targets carried binding tags, so only those six are
        // cleared.
        this.btnBack.setTag(null);
        this.ibTaskBtn.setTag(null);
        this.imgTxJf.setTag(null);
        this.imgTxRedpackge.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCashingHistory.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every dirty bit, and narrows them to 0x2 so
        // that the first pass applies the current listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full pass, which executeBindings treats the same as a change of
                // v.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.v is accepted; any other id returns false and changes nothing.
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
            // Bit 0x1 marks that v changed; it is ORed in so that a pending full invalidation is
            // kept.
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers of this binding that v changed, separately from scheduling the
        // view update.
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags inside the lock means that a setV arriving during this pass sets
            // a fresh bit, which a later pass applies.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener vOnClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener v = this.mV;

        // Either bit triggers the update. For example, setV(null) after a listener was set leaves
        // flags at 0x1 and v null, so all five views get null and stop reacting to clicks.
        if ((dirtyFlags & 0x3L) != 0) {
                if (v != null) {
                    // read v::onClick
                    vOnClickAndroidViewViewOnClickListener = (((mVOnClickAndroidViewViewOnClickListener == null) ? (mVOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVOnClickAndroidViewViewOnClickListener).setValue(v));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The same wrapper instance goes to all five views, so the single listener behind it
            // must tell them apart by the view argument to onClick.
            this.btnBack.setOnClickListener(vOnClickAndroidViewViewOnClickListener);
            this.tvCashingHistory.setOnClickListener(vOnClickAndroidViewViewOnClickListener);
            this.ibTaskBtn.setOnClickListener(vOnClickAndroidViewViewOnClickListener);
            this.imgTxRedpackge.setOnClickListener(vOnClickAndroidViewViewOnClickListener);
            this.imgTxJf.setOnClickListener(vOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returning null for a null value means no wrapper is installed, so onClick below is
            // only reached when value is set.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view unchanged, so the listener sees which of the five views
            // was pressed.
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
