/*
 * Implements the item_cashing binding. The constructor locates the root FrameLayout and the
 * TextView through mapBindings, then invalidateAll schedules the first rebind. setM stores the
 * item and raises dirty bit 0x1, while invalidateAll sets bit 0x2. executeBindings takes and
 * clears those bits under the lock, then pushes the item's select state and money text into the
 * TextView. Either bit leads to the same full refresh.
 */
package com.game.video.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.game.video.BR;
import com.game.video.R;

public class ItemCashingBindingImpl extends ItemCashingBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout mboundView0;

    public ItemCashingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root, 1 the TextView. Both static tables are null, so no view is
        // looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemCashingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        // Views are held in fields now, so the tags mapBindings used to find them are cleared.
        // setRootTag links the root to this binding so that bind can find it again.
        this.cashItemRoot.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Any pending bit is replaced by 0x2, which
                // executeBindings handles the same way.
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
        // Only BR.m is accepted, and other ids return false. A value that is not a RedpacketItem
        // fails the cast with a ClassCastException.
        if (BR.m == variableId) {
            setM((com.game.video.bean.RedpacketItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setM(@Nullable com.game.video.bean.RedpacketItem M) {
        this.mM = M;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.m);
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
            mDirtyFlags = 0;
        }
        boolean mMSelect = false;
        String mMMoney = null;
        com.game.video.bean.RedpacketItem m = this.mM;

        // Mask 0x3 covers both bits. For example, setM after construction leaves 0x3, so the item
        // is read and both setters run. A null item gives select false and null text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (m != null) {
                    // read m.select
                    mMSelect = m.isSelect();
                    // read m.money
                    mMMoney = m.getMoney();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            com.game.video.base.BindingAdapterKtKt.setSelected(this.cashItemRoot, mMSelect);
            TextViewBindingAdapter.setText(this.cashItemRoot, mMMoney);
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
