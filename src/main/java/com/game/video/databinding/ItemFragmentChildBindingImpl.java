/*
 * Implements the item_fragment_child binding. Five tagged views are mapped: a FrameLayout root,
 * three ImageViews and a TextView. setM and invalidateAll raise dirty bits that executeBindings
 * clears under the lock. On each pass it loads a background resource, an image URL and an icon
 * into the three images. It then toggles the icon's visibility and sets the name text.
 */
package com.game.video.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.game.video.BR;
import com.game.video.R;

public class ItemFragmentChildBindingImpl extends ItemFragmentChildBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final TextView mboundView4;

    public ItemFragmentChildBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots and no id lookups. Slot 0 is the root, slots 1 to 3 are images and slot 4 is
        // the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemFragmentChildBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x2, which forces a full refresh on the next pass.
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
        // Only BR.m is accepted. A value that is not a FragmentChildBean fails the cast.
        if (BR.m == variableId) {
            setM((com.game.video.bean.FragmentChildBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setM(@Nullable com.game.video.bean.FragmentChildBean M) {
        this.mM = M;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.m);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable field is registered. Changes inside the bean are not
        // seen until setM or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what a null item binds: resource 0 for both image slots, a null URL,
        // show false and null name text.
        int mMBackgroundIcon = 0;
        String mMImageUrl = null;
        int mMIcon = 0;
        boolean mMShow = false;
        String mMName = null;
        com.game.video.bean.FragmentChildBean m = this.mM;

        if ((dirtyFlags & 0x3L) != 0) {
                if (m != null) {
                    // read m.backgroundIcon
                    mMBackgroundIcon = m.getBackgroundIcon();
                    // read m.imageUrl
                    mMImageUrl = m.getImageUrl();
                    // read m.icon
                    mMIcon = m.getIcon();
                    // read m.show
                    mMShow = m.isShow();
                    // read m.name
                    mMName = m.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // loadImage is called with an int for the resource ids and with a String for the URL.
            // Each picks its overload by argument type.
            com.game.video.base.BindingAdapterKtKt.loadImage(this.mboundView1, mMBackgroundIcon);
            com.game.video.base.BindingAdapterKtKt.loadImage(this.mboundView2, mMImageUrl);
            com.game.video.base.BindingAdapterKtKt.loadImage(this.mboundView3, mMIcon);
            // mboundView3 receives both the icon and the show flag. setVisible runs after
            // loadImage, so a hidden icon is still loaded.
            com.game.video.base.BindingAdapterKtKt.setVisible(this.mboundView3, mMShow);
            TextViewBindingAdapter.setText(this.mboundView4, mMName);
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
