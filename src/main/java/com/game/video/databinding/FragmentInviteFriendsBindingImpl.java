/*
 * Builds the invite-friends binding from a 21-slot view array that also holds the included
 * item_myinvites child binding, and wires one click listener to six views. setV stores the
 * listener, sets dirty bit 0x1 and requests a rebind. executeBindings then wraps the listener in a
 * reused OnClickListenerImpl and sets that wrapper, or null, on each clickable view. Invalidation,
 * pending checks, rebinding and the lifecycle owner are all passed on to the child binding.
 */
package com.game.video.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.game.video.BR;
import com.game.video.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentInviteFriendsBindingImpl extends FragmentInviteFriendsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 3 is the LinearLayout that contains the include, and the item_myinvites child
        // binding is placed in slot 13 of the same array.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(3, new String[] {"item_myinvites"}, new int[] {13}, new int[] {R.layout.item_myinvites});
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 are absent from this map because those views are located by their binding
        // tags, which is why the constructor clears their tags afterwards.
        sViewsWithIds.put(R.id.refresh, 8);
        sViewsWithIds.put(R.id.tv_dqye, 9);
        sViewsWithIds.put(R.id.tv_jrsy, 10);
        sViewsWithIds.put(R.id.tv_ljsy, 11);
        sViewsWithIds.put(R.id.tv_yqm, 12);
        sViewsWithIds.put(R.id.tv_user_num, 14);
        sViewsWithIds.put(R.id.rv_friennds, 15);
        sViewsWithIds.put(R.id.cl_share, 16);
        sViewsWithIds.put(R.id.img_icon, 17);
        sViewsWithIds.put(R.id.tv_share_content, 18);
        sViewsWithIds.put(R.id.img_ewm, 19);
        sViewsWithIds.put(R.id.tv_code, 20);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView3;
    /**
     * Created on the first rebind with a non-null listener and then reused, so every clickable
     * view shares one wrapper.
     */
    @Nullable
    private OnClickListenerImpl mVOnClickAndroidViewViewOnClickListener;

    public FragmentInviteFriendsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentInviteFriendsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[16]
            , (ImageView) bindings[19]
            , (ImageView) bindings[17]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (ItemMyinvitesBinding) bindings[13]
            , (SmartRefreshLayout) bindings[8]
            , (RecyclerView) bindings[15]
            , (TextView) bindings[20]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[2]
            , (TextView) bindings[18]
            , (TextView) bindings[14]
            , (TextView) bindings[12]
            );
        // Clears the tags of the tagged views in slots 1, 7, 4 and 5 now that mapping has used
        // them; tvCopy and tvRule follow below.
        this.btnBack.setTag(null);
        this.imgMyfirends.setTag(null);
        this.imgQbtx.setTag(null);
        this.imgYjyq.setTag(null);
        // Registers the included binding as a child of this one.
        setContainedBinding(this.itemMyinvites);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.tvCopy.setTag(null);
        this.tvRule.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-rebind bit; it falls within the 0x3 mask in executeBindings,
                // so the listener is reapplied even if setV was never called.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full rebind also refreshes the included layout.
        itemMyinvites.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // zero.
        if (itemMyinvites.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the id compared here is accepted; any other id returns false and nothing is stored.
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
            // ORed in so that a pending full-rebind bit 0x2 is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included binding uses the same lifecycle owner.
        itemMyinvites.setLifecycleOwner(lifecycleOwner);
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
        android.view.View.OnClickListener vOnClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener v = this.mV;

        // Example: after setV(listener) the flags are 0x1, 0x1 & 0x3 is nonzero, the wrapper takes
        // the listener, and the six views get the wrapper. After setV(null) the local stays null
        // and the six views' listeners are cleared.
        if ((dirtyFlags & 0x3L) != 0) {
                if (v != null) {
                    // read v::onClick
                    vOnClickAndroidViewViewOnClickListener = (((mVOnClickAndroidViewViewOnClickListener == null) ? (mVOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVOnClickAndroidViewViewOnClickListener).setValue(v));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnBack.setOnClickListener(vOnClickAndroidViewViewOnClickListener);
            this.tvRule.setOnClickListener(vOnClickAndroidViewViewOnClickListener);
            this.imgQbtx.setOnClickListener(vOnClickAndroidViewViewOnClickListener);
            this.imgYjyq.setOnClickListener(vOnClickAndroidViewViewOnClickListener);
            this.tvCopy.setOnClickListener(vOnClickAndroidViewViewOnClickListener);
            this.imgMyfirends.setOnClickListener(vOnClickAndroidViewViewOnClickListener);
        }
        // Lets the included binding run its own pending work after this binding's views are
        // updated.
        executeBindingsOn(itemMyinvites);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        /**
         * Returns null instead of this when the value is null, so views receive no listener rather
         * than a wrapper with nothing to call.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the listener stored by the latest setValue.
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
