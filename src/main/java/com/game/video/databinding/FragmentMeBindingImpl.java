/*
 * Implements FragmentMeBinding by mapping the layout into five slots and pushing the provalue
 * variable into a ProgressBar that is not exposed publicly. Each setter stores its value, marks a
 * bit in mDirtyFlags under the object lock and requests a rebind. executeBindings later takes and
 * clears those bits, and updates the view only when a bit it depends on is set. The click listener
 * variable is stored and reported, but no view here reads it.
 */
package com.game.video.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.game.video.BR;
import com.game.video.R;

public class FragmentMeBindingImpl extends FragmentMeBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 2 to 4 of the bindings array; slot 0 is the ScrollView root and
        // slot 1 the ProgressBar, which are cast without an id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_hbye, 2);
        sViewsWithIds.put(R.id.grid_cashing, 3);
        sViewsWithIds.put(R.id.grid_jf, 4);
    }
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final ProgressBar mboundView1;

    public FragmentMeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentMeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        // Resets the tags on the two unexposed views to null; setRootTag then tags the root view
        // with this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 2, so the next executeBindings sees 0x4; since 0x4 & 0x6 is
                // non-zero, the progress bar is refreshed even if no setter ran.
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
        if (BR.v == variableId) {
            setV((android.view.View.OnClickListener) variable);
        }
        else if (BR.provalue == variableId) {
            // Unboxes through Integer, so a null or non-Integer variable throws instead of
            // returning false.
            setProvalue((int) variable);
        }
        else {
            // Unknown variable ids leave the binding untouched and report false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setV(@Nullable android.view.View.OnClickListener V) {
        this.mV = V;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    public void setProvalue(int Provalue) {
        this.mProvalue = Provalue;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.provalue);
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
        // The mask 0x6 covers provalue and invalidate-all; after setV alone the flags are 0x1, and
        // 0x1 & 0x6 = 0, so no view changes.
        int provalue = this.mProvalue;

        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView1.setProgress(provalue);
        }
    }
    // Listener Stub Implementations
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): provalue
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
