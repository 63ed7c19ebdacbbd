/*
 * Binds the isCheck flag of wx_login_dialog_two to the check box's background drawable. setIsCheck
 * stores the flag, raises bit 0x1, notifies observers of BR.is_check and requests a rebind.
 * executeBindings then takes and clears the flags under the lock and, when bit 0x1 or the
 * full-refresh bit 0x2 is set, loads one of two mipmaps and sets it as the background. The
 * constructor calls invalidateAll, so the first pass draws the unchecked image even when
 * setIsCheck was never called.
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
import androidx.databinding.adapters.ViewBindingAdapter;
import com.game.video.BR;
import com.game.video.R;

public class WxLoginDialogTwoBindingImpl extends WxLoginDialogTwoBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only two ids are listed. The check box reaches slot 1 through the tag the layout gives
        // to views with binding expressions, and the root takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ib_wx_login_btn, 2);
        sViewsWithIds.put(R.id.tv_user_rules, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public WxLoginDialogTwoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WxLoginDialogTwoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // Clearing the check box's tag drops that binding marker once the view is held in a field.
        this.checkBox.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        if (BR.is_check == variableId) {
            // The value is unboxed from Boolean, so null or another type throws instead of
            // returning false.
            setIsCheck((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsCheck(boolean IsCheck) {
        this.mIsCheck = IsCheck;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.is_check);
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
        android.graphics.drawable.Drawable checkBoxBackgroundTernary = null;
        boolean is_check = this.mIsCheck;

        if ((dirtyFlags & 0x3L) != 0) {
                // Example: setIsCheck(true) leaves the flags at 0x1, and 0x1 & 0x3 is nonzero, so
                // login_check_select is loaded with the check box's own context. A value of false
                // picks login_check_normal.
                checkBoxBackgroundTernary = ((is_check) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.checkBox.getContext(), R.mipmap.login_check_select)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.checkBox.getContext(), R.mipmap.login_check_normal)));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.checkBox, checkBoxBackgroundTernary);
        }
    }
    // Listener Stub Implementations
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): is_check
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
