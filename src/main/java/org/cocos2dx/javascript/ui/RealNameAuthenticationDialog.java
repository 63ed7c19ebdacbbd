/*
 * Collects a name and ID number in a dialog, requires the agreement box to be ticked, and submits
 * both through Api.checkId. The reply is parsed for code and data.check. A pass hands the raw
 * reply to the registered OnClickListener's onClickOk, while a rejection shows a toast through the
 * handler. The close button only forwards to onClickCancel, so whoever holds the listener decides
 * what happens to the dialog.
 */
package org.cocos2dx.javascript.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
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

public class RealNameAuthenticationDialog extends BaseDialog {
    /**
     * Kept for the handler's toast, which runs outside the dialog's own callbacks.
     */
    private Context context;
    /**
     * Agreement tick state. It starts false, so the user must tap the check box once before
     * getUserInfo will submit.
     */
    private boolean ischeck = false;
    private TextView dialog_ok;
    private ImageView btn_close;
    private ImageView check_box;
    private TextView tv_user_rules;
    private EditText et_name;
    private EditText et_id;

    public RealNameAuthenticationDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_real_name_auth);

        dialog_ok = (TextView) findViewById(R.id.dialog_ok);
        btn_close = (ImageView) findViewById(R.id.btn_close);
        check_box = (ImageView) findViewById(R.id.check_box);
        tv_user_rules = (TextView) findViewById(R.id.tv_user_rules);
        et_name = (EditText) findViewById(R.id.et_name);
        et_id = (EditText) findViewById(R.id.et_id);

        String strExp = "本实名认证按照国家相关规定进行实名认证并存储，您确保已详细阅读并同意《实名认证服务协议》";
        SpannableString mSpanStr = new SpannableString(strExp);
        // Indices 34 to 44 cover the ten characters from 《 to 》 at the end of strExp: 34
        // characters come before 《, and end 44 is the string's length. Editing the text means
        // recomputing both setSpan ranges.
        mSpanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#C12219")), 34, 44, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // clickable link over the agreement title
        MyClickableSpan myClickableSpan = new MyClickableSpan(getContext(), 0);
        myClickableSpan.setOnPrivacyPolicyClickListener(new MyClickableSpan.PrivacyPolicyClickListener() {
            @Override
            public void onClickPrivacyPolicy() {
                WebActivity.start(getContext(), "实名认证服务协议", "http://cdn.example/cqjmz/authentication_agreement.html");
            }
        });
        // Uses the same range as the colour span, so exactly the tinted title reacts to taps and
        // opens WebActivity.
        mSpanStr.setSpan(myClickableSpan, 34, 44, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView would not pass taps on to the clickable span.
        tv_user_rules.setMovementMethod(LinkMovementMethod.getInstance());
        tv_user_rules.setText(mSpanStr);

        check_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the flag and swaps the background image, keeping the picture in
                // step with what getUserInfo checks.
                ischeck = !ischeck;
                if (ischeck) {
                    check_box.setBackgroundResource(R.mipmap.login_check_select);
                } else {
                    check_box.setBackgroundResource(R.mipmap.login_check_normal);
                }
            }
        });

        dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUserInfo();
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler only notifies and does not dismiss the dialog itself. With no
                // listener set, the button does nothing.
                if (null != onClickListener) {
                    onClickListener.onClickCancel();
                }
            }
        });
    }

    /**
     * Checks in order: empty name, then empty ID, then the unticked box, each showing its own
     * toast and stopping before any request. Text is not trimmed, so a field holding only spaces
     * passes the emptiness checks.
     */
    private void getUserInfo() {
        final String name = et_name.getText().toString();
        final String id = et_id.getText().toString();
        if (name.isEmpty()) {
            Toast.makeText(getContext(), "请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (id.isEmpty()) {
            Toast.makeText(getContext(), "请输入身份证号码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (ischeck) {
            Api.checkId(name, id, new HttpListener() {

                @Override
                public void fail(Exception e) {
                    String string = "实名认证：" + e.toString();
                    // A transport failure shows a retry toast and is not otherwise reported.
                    Toast.makeText(getContext(), "实名认证失败，请重新再试", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void success(final String data) {
                    String string = "实名认证:" + data;
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int code = jsonObject.getInt("code");
                        // Only code 0 is examined further. Any other code, or a JSONException from
                        // a missing key or malformed body, ends with no message to the user, at
                        // most a stack trace.
                        if (code == 0) {
                            JSONObject data1 = jsonObject.getJSONObject("data");
                            String check = data1.getString("check");
                            // check must be the string "1" to pass. The whole unparsed reply, not
                            // data1, is what goes to onClickOk.
                            if ("1".equals(check)) {
                                if (null != onClickListener) {
                                    onClickListener.onClickOk(data);
                                }
                            } else {
                                // The toast is posted to the handler's looper rather than shown
                                // directly here, and 1 is the only what value the handler acts on.
                                handler.sendEmptyMessage(1);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            Toast.makeText(getContext(), "请先阅读和勾选隐私政策和用户协议", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Bound to the looper of the thread that constructs the dialog, because field initialisers run
     * during construction. Messages other than 1 are ignored.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Toast.makeText(context, "实名认证失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Public and possibly null, so every call site here checks it before use.
     */
    public RealNameAuthenticationDialog.OnClickListener onClickListener;

    public RealNameAuthenticationDialog setOnClickListener(RealNameAuthenticationDialog.OnClickListener listener) {
        this.onClickListener = listener;
        return this;
    }

    public interface OnClickListener {
        void onClickOk(String response);

        void onClickCancel();
    }
}
