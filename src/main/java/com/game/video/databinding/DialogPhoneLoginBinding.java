/*
 * Exposes the views of the dialog_phone_login layout as public final fields and provides static
 * entry points to obtain them. Every bind and inflate overload funnels into the ViewDataBinding
 * helpers bind or inflateInternal with that layout's resource and casts the result to this type.
 * When no component is given, the default component from DataBindingUtil is used. Subclasses
 * supply the concrete view instances through the constructor, which hands the component, root and
 * local field count to ViewDataBinding before storing each view.
 */
package com.game.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.game.video.R;

public abstract class DialogPhoneLoginBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final TextView btnGetCode;

    @NonNull
    public final TextView btnLogin;

    @NonNull
    public final ImageView checkBox;

    @NonNull
    public final EditText etCode;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final LinearLayout llCode;

    @NonNull
    public final LinearLayout llPhone;

    @NonNull
    public final RelativeLayout rl;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUserRules;

    /**
     * Each view argument is stored as-is in the field of the same name. The fields are final and
     * cannot be set later, so the caller must pass every view already resolved from the inflated
     * layout.
     */
    public DialogPhoneLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView btnClose, TextView btnGetCode, TextView btnLogin, ImageView checkBox,
            EditText etCode, EditText etPhone, LinearLayout llCode, LinearLayout llPhone,
            RelativeLayout rl, TextView tvTitle, TextView tvUserRules) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnGetCode = btnGetCode;
        this.btnLogin = btnLogin;
        this.checkBox = checkBox;
        this.etCode = etCode;
        this.etPhone = etPhone;
        this.llCode = llCode;
        this.llPhone = llPhone;
        this.rl = rl;
        this.tvTitle = tvTitle;
        this.tvUserRules = tvUserRules;
    }

    /**
     * Uses the default component registered with DataBindingUtil, so a view bound here behaves the
     * same as one bound through the two-argument overload with that component.
     */
    public static DialogPhoneLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and does not attach, so the returned root carries no layout params from
        // a container and sits in no view tree until the caller adds it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPhoneLoginBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast relies on binding dialog_phone_login producing this binding type, so the view
        // passed in must be the root of that layout.
        return (DialogPhoneLoginBinding)bind(component, view, R.layout.dialog_phone_login);
    }

    @Deprecated
    @NonNull
    public static DialogPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogPhoneLoginBinding)inflateInternal(inflater, R.layout.dialog_phone_login, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (DialogPhoneLoginBinding)inflateInternal(inflater, R.layout.dialog_phone_login, null, false, component);
    }
}
