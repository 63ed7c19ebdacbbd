/*
 * Shows a received red packet and withdraws it to Alipay or WeChat through the shared WsManager.
 * The amount, sender and status come from intent extras. Status "2" checks authorisation at once.
 * checkAuth replies through the hasAuth callback. The first reply only names the target app. Later
 * replies either request the withdrawal or, if not authorised, offer an authorisation dialog.
 * Alipay authorisation returns an auth code through OpenAuthTask, and WeChat authorisation returns
 * a code through an EventBus WxCodeBean event. Each becomes a withdraw call of type 1 or 2. A
 * successful withdrawal shows a dialog that closes the screen.
 */
package com.evvevia.chatframework;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alipay.sdk.app.OpenAuthTask;
import com.evvevia.R;
import com.evvevia.chatframework.bean.WxCodeBean;
import com.evvevia.chatframework.socket.RPMsgBean;
import com.evvevia.chatframework.socket.WsManager;
import com.evvevia.chatframework.socket.WithdrawCallback;
import com.evvevia.chatframework.utils.WechatBindUtils;
import com.evvevia.chatframework.utils.JsonUtils;
import com.evvevia.chatframework.view.CustomProgressDialog;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(name = "提现红包UI", path = "/chat/OutputRedPackageActivity")
public class OutputRedPackageActivity extends AppCompatActivity {
    public RPMsgBean rpBean;
    public WsManager wsManager;
    private CustomProgressDialog progressDialog;
    /**
     * Label of the withdrawal target, set by each hasAuth reply: type 1 gives Alipay, anything
     * else gives WeChat. It decides which authorisation flow showDoAuth starts.
     */
    private String outApp = "支付宝";
    private String aliAppId;
    private String appScheme;
    /**
     * True until the first hasAuth reply, which only fills the info text; later replies act on the
     * authorisation result.
     */
    private boolean initView = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_output_red_package_d);
        // Registration is needed for onWXLoginEvent to receive the WeChat code; onDestroy
        // unregisters.
        EventBus.getDefault().register(OutputRedPackageActivity.this);
        progressDialog = CustomProgressDialog.create(OutputRedPackageActivity.this);
        rpBean = (RPMsgBean) getIntent().getSerializableExtra("rpBean");
        // Without these extras, fixed default strings are used for the Alipay app id and the
        // return scheme passed to OpenAuthTask.
        if (getIntent().hasExtra("aliAppId")) {
            aliAppId = getIntent().getStringExtra("aliAppId");
        } else {
            aliAppId = "YOUR_ALIPAY_APP_ID";
        }
        if (getIntent().hasExtra("appScheme")) {
            appScheme = getIntent().getStringExtra("appScheme");
        } else {
            appScheme = "__alipaysdkdemo__";
        }
        TextView info = findViewById(R.id.tvInfo);
        wsManager = WsManager.getInstance();
        wsManager.setWithdrawCallback(new WithdrawCallback() {
            @Override
            public void errAuth(String msg) {
                // Every callback may arrive off the main thread, so each one switches to the UI
                // thread before touching views or the dialog.
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    Toast.makeText(OutputRedPackageActivity.this, msg, Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void hasAuth(boolean b, int type) {
                runOnUiThread(() -> {
                    if (type == 1) {
                        outApp = "支付宝";
                    } else {
                        outApp = "微信";
                    }
                    if (initView) {
                        progressDialog.dismiss();
                        initView = false;
                        info.setText("可提现到" + outApp);
                    } else {
                        if (b) {
                            // Already authorised: withdraws with an empty credential and lets the
                            // server use the stored authorisation.
                            wsManager.withdraw(rpBean.getId(), "", type);
                        } else {
                            progressDialog.dismiss();
                            Toast.makeText(OutputRedPackageActivity.this, outApp + "未授权", Toast.LENGTH_SHORT).show();
                            showDoAuth();
                        }
                    }
                });

            }

            @Override
            public void sendMoneySuccess(Boolean b, String msg) {
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    if (b) {
                        Toast.makeText(OutputRedPackageActivity.this, "已提现到" + outApp, Toast.LENGTH_LONG).show();
                        showWithDrawSuccess();
                    } else {
                        new StringBuilder().append("提现err>>>").append(msg);
                        Toast.makeText(OutputRedPackageActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        String senderNickname = getIntent().getStringExtra("senderNike");
        String remark = getIntent().getStringExtra("remark");
        String rpStatus = getIntent().getStringExtra("rpStatus");
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        TextView title = findViewById(R.id.tvRPTitle);
        title.setText(senderNickname + "发出的红包");
        TextView remarkText = findViewById(R.id.tvRPRemark);
        remarkText.setText(remark);
        TextView priceText = findViewById(R.id.tvRPPrice);
        // The amount is stored in hundredths: 1234 divided by 100 is shown as "12.34".
        BigDecimal b = new BigDecimal(rpBean.getAmount()).divide(new BigDecimal(100));
        priceText.setText(b.setScale(2).toPlainString());
        Button withdrawButton = findViewById(R.id.btnRPWithdraw);
        withdrawButton.setOnClickListener(v -> {
            progressDialog.show();
            wsManager.checkAuth(rpBean.getId());
        });
        // Status "2" enables the button and checks at once, which uses up the first hasAuth reply.
        // For any other status except "3" and "4", initView is still true, so the first press only
        // fills in the info text.
        switch (rpStatus) {
            case "2": {
                withdrawButton.setEnabled(true);
                progressDialog.show();
                wsManager.checkAuth(rpBean.getId());
                break;
            }
            case "3": {
                info.setText("已提现");
                withdrawButton.setText("已提现");
                withdrawButton.setEnabled(false);
                break;
            }
            case "4": {
                info.setText("已提现,打款中");
                withdrawButton.setText("已提现");
                withdrawButton.setEnabled(false);
                break;
            }
        }
    }

    /**
     * Writes each key and value of the bundle as "key=>value" on its own line, or "null" for no
     * bundle.
     */
    private static String bundleToString(Bundle bundle) {
        if (bundle == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            sb.append(key).append("=>").append(bundle.get(key)).append("\n");
        }
        return sb.toString();
    }

    private void openAliLoginEasy(String mAppId) {
        Map<String, String> params = new HashMap<>();
        // The auth URL carries the app id; the result bundle's "auth_code" is then used as the
        // withdrawal credential with type 1.
        params.put("url", "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK" + "&app_id=" + mAppId + "&scope=auth_user&state=init");
        String mApp = appScheme;
        final WeakReference<Context> context = new WeakReference<>(this);
        OpenAuthTask task = new OpenAuthTask(this);
        task.execute(mApp, OpenAuthTask.BizType.AccountAuth,
                params, (resultCode, resultInfo, result) -> {
                    // The weak reference lets the callback skip work if the activity has already
                    // been collected.
                    Context context1 = context.get();
                    if (context1 != null) {

                        String.format(
                                "结果码: %s\n结果信息: %s\n结果数据: %s", resultCode,
                                resultInfo, bundleToString(result));
                        progressDialog.show();
                        wsManager.withdraw(rpBean.getId(), result.getString("auth_code"), 1);
                    }
                }, true);

    }

    private void showDoAuth() {
        // The dialog cannot be dismissed by back or outside taps. "Give up" closes the screen, and
        // "OK" starts the Alipay or WeChat authorisation that matches outApp.
        AlertDialog.Builder builder = new AlertDialog.Builder(OutputRedPackageActivity.this);
        builder.setTitle("提示");
        builder.setMessage("授权" + outApp + "后自动提现到" + outApp);
        builder.setNegativeButton("放弃", (dialog, which) -> {
            finish();
        });
        builder.setPositiveButton("确定", (dialog, which) -> {
            if (outApp.equals("支付宝")) {
                openAliLoginEasy(aliAppId);
            } else {
                WechatBindUtils.appToWechat();
            }
            dialog.dismiss();
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    private void showWithDrawSuccess() {
        // Uses the same hundredths-to-yuan conversion as onCreate. Confirming closes the screen.
        BigDecimal b = new BigDecimal(rpBean.getAmount()).divide(new BigDecimal(100));
        AlertDialog.Builder builder = new AlertDialog.Builder(OutputRedPackageActivity.this);
        builder.setTitle("提现成功");
        if (outApp.equals("支付宝")) {
            builder.setMessage("您提现的红包" + b.setScale(2).toPlainString() + "元己打入你的" + "支付宝" + " 请注意查收。");
        } else {
            builder.setMessage("您提现的红包" + b.setScale(2).toPlainString() + "元己打入你的" + "微信" + "零钱 请注意查收。");
        }
        builder.setPositiveButton("确定", (dialog, which) -> {
            finish();
            dialog.dismiss();
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(OutputRedPackageActivity.this);
        // Clears the singleton's callback so withdrawal replies stop reaching this activity.
        wsManager.setWithdrawCallback(null);
    }

    /**
     * Runs on the main thread when a WeChat code arrives. It exchanges the code for an access
     * token and withdraws with the returned openid as type 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXLoginEvent(WxCodeBean body) {
        WechatBindUtils.getAccessToken(this, body.getCode(), it -> {
            JsonUtils.toJson(it.getOpenid());
            wsManager.withdraw(rpBean.getId(), it.getOpenid(), 2);
            return null;
        });
    }
}
