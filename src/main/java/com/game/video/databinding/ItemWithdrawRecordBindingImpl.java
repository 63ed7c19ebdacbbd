/*
 * Writes a withdrawal record's name, time and money into three text views, using the bit mask
 * mDirtyFlags to track pending work. setM and invalidateAll set a bit and call requestRebind. The
 * binding framework later calls executeBindings, which copies and zeroes the mask under the
 * object's lock and then updates the views from the bean. The views are fetched once in the
 * constructor and kept in final fields. No observable fields are registered, so a change inside
 * the bean appears only after another setM or invalidateAll.
 */
package com.game.video.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.game.video.BR;
import com.game.video.R;

public class ItemWithdrawRecordBindingImpl extends ItemWithdrawRecordBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    public ItemWithdrawRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 4 slots: the LinearLayout root at 0 and the text views at 1 to 3. No
        // id table is used, since sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemWithdrawRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each setTag(null) clears the marker tag that let mapBindings find that view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root's tag so the row view can be mapped back to its binding.
        setRootTag(root);
        // Queues the first bind. Without a setM, all three views receive null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the mask to exactly 0x2. Dropping a pending 0x1 is fine, because either bit
                // leads to the same full rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means some setM or invalidateAll has not yet been applied by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.m gives false and leaves the binding unchanged. A value of the
        // wrong type throws ClassCastException.
        if (BR.m == variableId) {
            setM((com.game.video.bean.WithdrawLogBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setM(@Nullable com.game.video.bean.WithdrawLogBean M) {
        this.mM = M;
        synchronized(this) {
            // ORs in 0x1 under the lock so a pending 0x2 is kept and a concurrent pass cannot lose
            // the bit.
            mDirtyFlags |= 0x1L;
        }
        // Informs property callbacks of BR.m. Calls made before the pending pass runs are handled
        // together in one executeBindings call.
        notifyPropertyChanged(BR.m);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing together means work requested during the pass triggers a fresh
            // pass instead of being wiped.
            mDirtyFlags = 0;
        }
        String mMName = null;
        String mMTime = null;
        String mMMoney = null;
        com.game.video.bean.WithdrawLogBean m = this.mM;

        // Tests both bits. For example, after setM the mask is 0x1, 0x1 & 0x3 = 1, and the bean is
        // read.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null bean leaves name, time and money null, and the views get null text.
                if (m != null) {
                    // read m.name
                    mMName = m.getName();
                    // read m.time
                    mMTime = m.getTime();
                    // read m.money
                    mMMoney = m.getMoney();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Slots 1, 2 and 3 receive name, time and money in that order.
            TextViewBindingAdapter.setText(this.mboundView1, mMName);
            TextViewBindingAdapter.setText(this.mboundView2, mMTime);
            TextViewBindingAdapter.setText(this.mboundView3, mMMoney);
        }
    }
    // Listener Stub Implementations
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): m
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
