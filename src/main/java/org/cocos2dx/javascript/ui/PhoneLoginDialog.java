/*
 * Validates the phone field, requests a code or logs in through Api, and reports back through
 * PrivacyPolicyClickListener. HTTP callbacks arrive on OkHttp's thread, so every toast and
 * listener call from them is posted to the main Handler. The listener must be set before any tap,
 * since the agreement links, close and login results call it without a null check; the agreement
 * tick lives only in ischeck and starts unticked in each new dialog.
 */
package org.cocos2dx.javascript.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cwcgq.android.video.R;

import org.cocos2dx.javascript.http.Api;
import org.cocos2dx.javascript.http.HttpListener;
import org.cocos2dx.javascript.utils.MyClickableSpan;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login with the phone number and an SMS code, once the agreements are ticked. A successful login
 * stores the server's token for the next requests; the listener hears the outcome on the main
 * thread.
 */
public class PhoneLoginDialog extends BaseDialog {
    /**
     * Each bracketed title is 6 characters long, which the span ends rely on.
     */
    private static final String RULES = "登录代表同意《用户协议》与《隐私政策》";
    private final Handler main = new Handler(Looper.getMainLooper());
    private PrivacyPolicyClickListener listener;
    private EditText etPhone;
    private EditText etCode;
    /**
     * Flipped only by taps on the check box image.
     */
    private boolean ischeck = false;

    public PhoneLoginDialog(Context context) {
        super(context);
    }

    public void setOnPrivacyPolicyClickListener(PrivacyPolicyClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_phone_login);
        // Back and outside taps cannot close it, so the close button is the only exit and it
        // always reports onClickCancelLogin.
        setCancelable(false);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        SpannableString rules = new SpannableString(RULES);
        MyClickableSpan userAgreement = new MyClickableSpan(getContext(), 0);
        userAgreement.setOnPrivacyPolicyClickListener(() -> listener.onClickUserAgreement());
        // The span runs from the title's index to index + 6, brackets included; editing RULES must
        // keep both titles intact.
        rules.setSpan(userAgreement, RULES.indexOf("《用户协议》"), RULES.indexOf("《用户协议》") + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        MyClickableSpan privacyPolicy = new MyClickableSpan(getContext(), 1);
        privacyPolicy.setOnPrivacyPolicyClickListener(() -> listener.onClickPrivacyPolicy());
        rules.setSpan(privacyPolicy, RULES.indexOf("《隐私政策》"), RULES.indexOf("《隐私政策》") + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView tvUserRules = findViewById(R.id.tv_user_rules);
        // Without LinkMovementMethod the TextView would not pass taps on to the clickable spans.
        tvUserRules.setMovementMethod(LinkMovementMethod.getInstance());
        tvUserRules.setText(rules);
        ImageView checkBox = findViewById(R.id.check_box);
        checkBox.setOnClickListener(v -> {
            ischeck = !ischeck;
            // The background image is the only visible sign of the tick; only login() reads
            // ischeck.
            checkBox.setBackgroundResource(ischeck ? R.mipmap.login_check_select : R.mipmap.login_check_normal);
        });
        findViewById(R.id.btn_get_code).setOnClickListener(v -> sendCode());
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
        findViewById(R.id.btn_close).setOnClickListener(v -> {
            dismiss();
            listener.onClickCancelLogin();
        });
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    private String phone() {
        String phone = etPhone.getText().toString().trim();
        // matches() tests the whole trimmed text, so 12 digits, a + prefix or inner spaces all
        // fail.
        if (!phone.matches("1\\d{10}")) {
            Toast.makeText(getContext(), "手机号不合法", Toast.LENGTH_SHORT).show();
            return null;
        }
        return phone;
    }

    private void sendCode() {
        String phone = phone();
        if (phone == null) {
            return;
        }
        Api.sendVerifyCode(phone, new HttpListener() {
            @Override
            public void success(String data) {
                // An HTTP 200 reply may still carry a nonzero code, so the toast text comes from
                // message().
                main.post(() -> Toast.makeText(getContext(), message(data, "验证码发送成功"), Toast.LENGTH_SHORT).show());
            }

            @Override
            public void fail(Exception e) {
                main.post(() -> Toast.makeText(getContext(), "验证码发送失败", Toast.LENGTH_SHORT).show());
            }
        });
    }

    private void login() {
        String phone = phone();
        if (phone == null) {
            return;
        }
        String smsCode = etCode.getText().toString().trim();
        // Checks run in the order phone, code, agreement, and the first failure toasts and stops
        // before any request.
        if (smsCode.isEmpty()) {
            Toast.makeText(getContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!ischeck) {
            Toast.makeText(getContext(), "请先阅读和勾选隐私政策和用户协议", Toast.LENGTH_SHORT).show();
            return;
        }
        Api.phoneLogin(phone, smsCode, new HttpListener() {
            @Override
            public void success(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    if (json.getInt("code") == 0) {
                        // The token is stored before the listener hears of success, so requests it
                        // starts already carry it.
                        Api.initToken(json.getJSONObject("data").getString("token"));
                        main.post(() -> listener.onClickLoginOk(data));
                    } else {
                        // Calls this listener's own fail(), which posts to the main thread, so a
                        // refused login shows the server's msg.
                        fail(new Exception(json.optString("msg")));
                    }
                } catch (JSONException e) {
                    fail(e);
                }
            }

            @Override
            public void fail(Exception e) {
                main.post(() -> {
                    // For an HTTP error status the text reads like "HTTP 500
                    // /user/user/loginByPhoneCode.do".
                    Toast.makeText(getContext(), "登录失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    listener.onClickLoginFailed(e);
                });
            }
        });
    }

    /**
     * The server's msg when the reply has code 0, else the reply's msg as the failure.
     */
    private static String message(String data, String ok) {
        try {
            JSONObject json = new JSONObject(data);
            // e.g. {"code":0} gives ok, {"code":1,"msg":"m"} gives m, and text that is not JSON
            // gives the parser's message.
            return json.getInt("code") == 0 ? ok : json.optString("msg");
        } catch (JSONException e) {
            return e.getMessage();
        }
    }

    public interface PrivacyPolicyClickListener {
        void onClickUserAgreement();

        void onClickPrivacyPolicy();

        void onClickLoginFailed(Exception erroCode);

        void onClickLoginOk(String userData);

        void onClickCancelLogin();
    }
}
