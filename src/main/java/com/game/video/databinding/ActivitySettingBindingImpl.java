/*
 * Concrete settings binding: it maps 17 views, keeps a three-bit dirty mask (v, m, everything) and
 * on each rebind applies only the groups whose bits changed. A new listener v is wrapped in one
 * reused OnClickListenerImpl and set on all twelve clickable views. A new m is read for avatar,
 * nickname and id, which go to an image view and two text views that only this class holds. setV,
 * setM and invalidateAll set bits and request a rebind. executeBindings takes and clears the mask
 * under the lock before doing any work.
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
import com.game.video.BR;
import com.game.video.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // tvVersionname has only an id, so it is found by id and put in slot 16. Every other slot
        // comes from a view tag.
        sViewsWithIds.put(R.id.tv_versionname, 16);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Receives the avatar string through loadImage. mboundView3 and mboundView4 receive the
     * nickname and the id.
     */
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @Nullable
    private OnClickListenerImpl mVOnClickAndroidViewViewOnClickListener;

    public ActivitySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots, indexes 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These casts follow the super constructor's parameter order, not the array order. For
        // example, btnCheck is slot 14 and btnPersonalSettingsBack is slot 1.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[14]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[1]
            , (TextView) bindings[12]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            );
        // Clears every tag that mapBindings used. tvVersionname is not listed because it was found
        // by id.
        this.btnCheck.setTag(null);
        this.btnFaq.setTag(null);
        this.btnFeed.setTag(null);
        this.btnKf.setTag(null);
        this.btnPersonalSettingsBack.setTag(null);
        this.itemAboutUs.setTag(null);
        this.itemCustomerRules.setTag(null);
        this.itemCustomerService.setTag(null);
        this.itemQuanxian.setTag(null);
        this.itemThridSdk.setTag(null);
        this.itemUnregisterAccount.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvLogout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit. It matches both masks, 0x5 and 0x6, so the first
                // pass applies both the listener and the profile.
                mDirtyFlags = 0x4L;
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
        // BR.v and BR.m are the two accepted ids. Anything else returns false.
        if (BR.v == variableId) {
            setV((android.view.View.OnClickListener) variable);
        }
        else if (BR.m == variableId) {
            setM((com.game.video.bean.UserInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setV(@Nullable android.view.View.OnClickListener V) {
        this.mV = V;
        synchronized(this) {
            // Bit 0x1 touches only the listener group.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    public void setM(@Nullable com.game.video.bean.UserInfoBean M) {
        this.mM = M;
        synchronized(this) {
            // Bit 0x2 touches only the profile group, so setting m leaves the listeners alone.
            mDirtyFlags |= 0x2L;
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
            // Snapshot and reset in one locked step. A setter running during this pass sets its
            // bit again and gets another rebind.
            mDirtyFlags = 0;
        }
        String mMAvatar = null;
        String mMNickname = null;
        String mMId = null;
        android.view.View.OnClickListener vOnClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener v = this.mV;
        com.game.video.bean.UserInfoBean m = this.mM;

        // 0x5 is the v bit 0x1 plus the full bit 0x4. Example: after setM alone the flags are 0x2,
        // and 0x2 & 0x5 = 0, so the listeners are not reassigned.
        if ((dirtyFlags & 0x5L) != 0) {
                if (v != null) {
                    // read v::onClick
                    vOnClickAndroidViewViewOnClickListener = (((mVOnClickAndroidViewViewOnClickListener == null) ? (mVOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVOnClickAndroidViewViewOnClickListener).setValue(v));
                }
        }
        // 0x6 is the m bit 0x2 plus the full bit 0x4. After setV alone, 0x1 & 0x6 = 0, so the
        // profile views are left as they are.
        if ((dirtyFlags & 0x6L) != 0) {
                // When m is null the three strings stay null, and those nulls are still passed to
                // the views below.
                if (m != null) {
                    // read m.avatar
                    mMAvatar = m.getAvatar();
                    // read m.nickname
                    mMNickname = m.getNickname();
                    // read m.id
                    mMId = m.getId();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // The same wrapper, or null, goes to all twelve views, so one listener handles every
            // click on this screen.
            this.btnPersonalSettingsBack.setOnClickListener(vOnClickAndroidViewViewOnClickListener);
            this.itemQuanxian.setOnClickListener(vOnClickAndroidViewViewOnClickListener);
            this.itemCustomerRules.setOnClickListener(vOnClickAndroidViewViewOnClickListener);
            this.itemCustomerService.setOnClickListener(vOnClickAndroidViewViewOnClickListener);
            this.itemThridSdk.setOnClickListener(vOnClickAndroidViewViewOnClickListener);
            this.btnFaq.setOnClickListener(vOnClickAndroidViewViewOnClickListener);
            this.btnFeed.setOnClickListener(vOnClickAndroidViewViewOnClickListener);
            this.btnKf.setOnClickListener(vOnClickAndroidViewViewOnClickListener);
            this.itemAboutUs.setOnClickListener(vOnClickAndroidViewViewOnClickListener);
            this.itemUnregisterAccount.setOnClickListener(vOnClickAndroidViewViewOnClickListener);
            this.btnCheck.setOnClickListener(vOnClickAndroidViewViewOnClickListener);
            this.tvLogout.setOnClickListener(vOnClickAndroidViewViewOnClickListener);
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // Profile values are written only when m changed or after a full invalidate.
            com.game.video.base.BindingAdapterKtKt.loadImage(this.mboundView2, mMAvatar);
            TextViewBindingAdapter.setText(this.mboundView3, mMNickname);
            TextViewBindingAdapter.setText(this.mboundView4, mMId);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        /**
         * Returns null for a null listener, so the views get no listener. Otherwise it returns
         * this reused wrapper, pointed at the new value.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to the current value. The wrapper is only installed when that value is
            // non-null.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): m
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
