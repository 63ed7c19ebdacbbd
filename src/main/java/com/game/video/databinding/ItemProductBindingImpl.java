/*
 * Binds a ProductBean to the product item: the title, description and value go into three
 * TextViews, and the select flag picks a selected or unselected background for imgBg. setM stores
 * the bean, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings snapshots and clears the flags under the lock. If either bit is present, it
 * reads the bean and writes the views. With no bean, every text becomes null and the unselected
 * background is used.
 */
package com.game.video.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.game.video.R;
import com.game.video.vipmodule.ProductBean;

public class ItemProductBindingImpl extends ItemProductBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No ID table is needed here: the five binding slots are filled from the layout's binding
     * tags, with the root in slot 0 and the tagged views in slots 1 to 4, matching the casts
     * below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView4;

    public ItemProductBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            );
        // Each bound view's layout tag is cleared once mapBindings has used it.
        this.imgBg.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvMoney.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only ID 3 is handled, the same ID that setM passes to notifyPropertyChanged. Any other
        // ID returns false and leaves mM unchanged.
        if (3 == variableId) {
            setM((ProductBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable ProductBean M) {
        this.mM = M;
        synchronized(this) {
            // ORs rather than assigns, so a pending 0x2 from invalidateAll survives. For example,
            // flags of 0x2 become 0x3, and executeBindings still runs its 0x3 branch once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags together means a setM that arrives during this pass sets a
        // fresh bit and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean mMSlect = false;
        Drawable androidxAppcompatContentResResourcesGetDrawableImgBgContextIcon = null;
        String mMTitle = null;
        String mMValue = null;
        String mMDes = null;
        ProductBean mM = this.mM;

        if ((dirtyFlags & 0x3L) != 0) {



                if (mM != null) {
                    // read m.slect
                    mMSlect = mM.isSlect();
                    // read m.title
                    mMTitle = mM.getTitle();
                    // read m.value
                    mMValue = mM.getValue();
                    // read m.des
                    mMDes = mM.getDes();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(mMSlect) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // The drawable is loaded through AppCompatResources with imgBg's own context, so
                // it resolves against that view's theme.
                androidxAppcompatContentResResourcesGetDrawableImgBgContextIcon = mMSlect ? AppCompatResources.getDrawable(imgBg.getContext(), R.drawable.icon_product_bg_select) : AppCompatResources.getDrawable(imgBg.getContext(), R.drawable.icon_product_bg_unselect);
        }
        // All four views are written in one block, so a change to any single bean property still
        // resets every text and the background.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapter.setBackground(this.imgBg, androidxAppcompatContentResResourcesGetDrawableImgBgContextIcon);
            TextViewBindingAdapter.setText(this.mboundView2, mMTitle);
            TextViewBindingAdapter.setText(this.mboundView4, mMDes);
            TextViewBindingAdapter.setText(this.tvMoney, mMValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
