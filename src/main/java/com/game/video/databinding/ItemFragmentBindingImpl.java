/*
 * Implements the item_fragment binding. mapBindings fills seven slots: three come from layout tags
 * and four are looked up by id. setM and invalidateAll mark the binding dirty, and executeBindings
 * then writes only the group's name and money into two TextViews held in private fields. The
 * RecyclerView, the guide image and the other TextViews are left for callers of the public fields.
 */
package com.game.video.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.game.video.BR;
import com.game.video.R;

public class ItemFragmentBindingImpl extends ItemFragmentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 6 are found by id. Slots 0 to 2 are found by tag and are the only views
        // retagged below.
        sViewsWithIds.put(R.id.tv_fragment_num, 3);
        sViewsWithIds.put(R.id.rv_fragment_child, 4);
        sViewsWithIds.put(R.id.img_lq, 5);
        sViewsWithIds.put(R.id.img_guide_item_1, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public ItemFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are passed in reverse slot order to match the superclass parameters. For example,
        // slot 6 becomes imgGuideItem1 and slot 3 becomes tvFragmentNum.
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (TextView) bindings[5]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[3]
            );
        // Slot 0 is the root, while slots 1 and 2 receive the name and the money.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the flags to the refresh bit alone.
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
        // Only BR.m is handled. Anything other than a FragmentGroupBean fails the cast.
        if (BR.m == variableId) {
            setM((com.game.video.bean.FragmentGroupBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setM(@Nullable com.game.video.bean.FragmentGroupBean M) {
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
        String mMName = null;
        String mMMoney = null;
        com.game.video.bean.FragmentGroupBean m = this.mM;

        // A dirty bit re-reads both strings. A null group leaves both null and so clears the name
        // and money text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (m != null) {
                    // read m.name
                    mMName = m.getName();
                    // read m.money
                    mMMoney = m.getMoney();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, mMName);
            TextViewBindingAdapter.setText(this.mboundView2, mMMoney);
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
