/*
 * Gives typed fields for five views of the activity_feedback layout, together with one bindable
 * click listener: the back text, two edit texts, a commit text and a RecyclerView. inflate and
 * bind create instances through ViewDataBinding with the layout id and the default binding
 * component. setV is abstract; ActivityFeedbackBindingImpl stores the listener and rebinds so the
 * back text and commit text receive it. The edit texts and the list are only exposed as fields.
 */
package com.game.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.game.video.R;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnBackFirend;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final TextView imgCommit;

    @NonNull
    public final RecyclerView mRecyclerView;

    /**
     * Current listener from setV; it is null until one is set and is read by the subclass on
     * rebind.
     */
    @Bindable
    protected android.view.View.OnClickListener mV;

    protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnBackFirend,
            EditText etContent,
            EditText etPhone,
            TextView imgCommit,
            RecyclerView mRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBackFirend = btnBackFirend;
        this.etContent = etContent;
        this.etPhone = etPhone;
        this.imgCommit = imgCommit;
        this.mRecyclerView = mRecyclerView;
    }

    /**
     * Implemented by the subclass; the value is applied on the next rebind, not at once.
     */
    public abstract void setV(@Nullable android.view.View.OnClickListener v);

    @Nullable
    public android.view.View.OnClickListener getV() {
        return mV;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFeedbackBinding bind(@NonNull View view) {
        // Looks the view up under the activity_feedback layout id with the default binding
        // component.
        return (ActivityFeedbackBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_feedback);
    }
}
