/*
 * Concrete binding for the invite-friends list: it maps the layout's views into an array, keeps a
 * bit mask of what changed, and on each rebind copies the listener v onto btnBackFirend. setV and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears the mask under the object lock, then applies only the work whose bits were set. One
 * reusable OnClickListenerImpl wraps v, so the same wrapper instance is handed to the view on
 * every rebind.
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
import androidx.recyclerview.widget.RecyclerView;
import com.game.video.BR;
import com.game.video.R;

public class ActivityMyInviteFriendsListBindingImpl extends ActivityMyInviteFriendsListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // rv_friennds and tv_empty are found by id and placed at indexes 2 and 3. The root and
        // btnBackFirend take slots 0 and 1 from their tags instead.
        sViewsWithIds.put(R.id.rv_friennds, 2);
        sViewsWithIds.put(R.id.tv_empty, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private OnClickListenerImpl mVOnClickAndroidViewViewOnClickListener;

    public ActivityMyInviteFriendsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the length of the bindings array: the root plus the three exposed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMyInviteFriendsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to find these views, leaving them free for other
        // code.
        this.btnBackFirend.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings applies the current listener even
        // if setV is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit. It is assigned rather than OR-ed, which drops a
                // pending 0x1. That is harmless because executeBindings tests mask 0x3, and 0x2
                // alone triggers the listener pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false, so the caller learns that this layout has no such variable.
        // A value that is not a View.OnClickListener makes the cast throw ClassCastException.
        if (BR.v == variableId) {
            setV((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setV(@Nullable android.view.View.OnClickListener V) {
        // Bit 0x1 marks only the listener as changed. notifyPropertyChanged informs observers of
        // BR.v, and requestRebind schedules executeBindings instead of running it at once.
        this.mV = V;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a setV that arrives during
            // this pass sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener vOnClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener v = this.mV;

        // 0x3 covers the listener bit and the full-invalidate bit. Example: right after
        // construction the flags are 0x2, and 0x2 & 0x3 = 2, so the listener is applied. Flags of
        // 0 skip both blocks.
        if ((dirtyFlags & 0x3L) != 0) {
                // When v is null the wrapper is not touched and null is passed on, which removes
                // btnBackFirend's click listener.
                if (v != null) {
                    // read v::onClick
                    vOnClickAndroidViewViewOnClickListener = (((mVOnClickAndroidViewViewOnClickListener == null) ? (mVOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVOnClickAndroidViewViewOnClickListener).setValue(v));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnBackFirend.setOnClickListener(vOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        /**
         * Returns null for a null listener, so the caller installs nothing. Otherwise it returns
         * this wrapper, which is simply repointed on each rebind.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this wrapper is installed, because setValue returns null
            // otherwise.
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
