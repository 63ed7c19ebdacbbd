/*
 * Typed handle on the settings layout: thirteen views as fields, plus two bindable values, the
 * click listener v and a UserInfoBean m. setV and setM are abstract so that the concrete subclass
 * can flag which of the two changed. The getters only return the stored references, which are null
 * until set. The static inflate and bind methods give the library the activity_setting resource
 * and the default component, and the library returns that subclass.
 */
package com.game.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.game.video.R;

public abstract class ActivitySettingBinding extends ViewDataBinding {
    /**
     * The only LinearLayout among the exposed views. The subclass still gives it the same shared
     * click listener as the text views.
     */
    @NonNull
    public final LinearLayout btnCheck;

    @NonNull
    public final TextView btnFaq;

    @NonNull
    public final TextView btnFeed;

    @NonNull
    public final TextView btnKf;

    @NonNull
    public final TextView btnPersonalSettingsBack;

    @NonNull
    public final TextView itemAboutUs;

    @NonNull
    public final TextView itemCustomerRules;

    @NonNull
    public final TextView itemCustomerService;

    @NonNull
    public final TextView itemQuanxian;

    @NonNull
    public final TextView itemThridSdk;

    @NonNull
    public final TextView itemUnregisterAccount;

    @NonNull
    public final TextView tvLogout;

    /**
     * The binding writes neither a listener nor data to this view.
     */
    @NonNull
    public final TextView tvVersionname;

    @Bindable
    protected android.view.View.OnClickListener mV;

    /**
     * Source of the avatar, nickname and id that the subclass writes to views not exposed here.
     */
    @Bindable
    protected com.game.video.bean.UserInfoBean mM;

    /**
     * The subclass must pass the views in exactly this order. Each one is stored once in a final
     * field.
     */
    protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout btnCheck,
            TextView btnFaq,
            TextView btnFeed,
            TextView btnKf,
            TextView btnPersonalSettingsBack,
            TextView itemAboutUs,
            TextView itemCustomerRules,
            TextView itemCustomerService,
            TextView itemQuanxian,
            TextView itemThridSdk,
            TextView itemUnregisterAccount,
            TextView tvLogout,
            TextView tvVersionname) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCheck = btnCheck;
        this.btnFaq = btnFaq;
        this.btnFeed = btnFeed;
        this.btnKf = btnKf;
        this.btnPersonalSettingsBack = btnPersonalSettingsBack;
        this.itemAboutUs = itemAboutUs;
        this.itemCustomerRules = itemCustomerRules;
        this.itemCustomerService = itemCustomerService;
        this.itemQuanxian = itemQuanxian;
        this.itemThridSdk = itemThridSdk;
        this.itemUnregisterAccount = itemUnregisterAccount;
        this.tvLogout = tvLogout;
        this.tvVersionname = tvVersionname;
    }

    /**
     * The subclass applies one listener to every clickable view, so the listener must tell the
     * clicks apart by view.
     */
    public abstract void setV(@Nullable android.view.View.OnClickListener v);

    @Nullable
    public android.view.View.OnClickListener getV() {
        return mV;
    }

    /**
     * Replacing m is the only thing that refreshes the profile views, because the subclass does
     * not observe the bean's own fields.
     */
    public abstract void setM(@Nullable com.game.video.bean.UserInfoBean m);

    @Nullable
    public com.game.video.bean.UserInfoBean getM() {
        return mM;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates activity_setting. attachToRoot decides whether the result is added to root.
        return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySettingBinding bind(@NonNull View view) {
        // The view must come from activity_setting, because the result is cast to this type.
        return (ActivitySettingBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_setting);
    }
}
