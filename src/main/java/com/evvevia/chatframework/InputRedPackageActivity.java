/*
 * Collects a red packet's count, total amount and greeting, then asks the shared WsManager to
 * start a recharge with the chosen payment method. The count limits, minimum amount and offered
 * methods come from the RPConfigBean passed in the "config" extra; without it the screen closes at
 * once. sendRedPacket validates the input and calls applyRecharge. The reply arrives through the
 * recharge listener and is moved onto the UI thread. An "APP" reply runs the Alipay PayTask on a
 * worker thread and posts its result back through the handler. Any other reply opens WActivity
 * with the pay URL.
 */
package com.evvevia.chatframework;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.evvevia.R;
import com.evvevia.chatframework.socket.ApplyRechargeBean;
import com.evvevia.chatframework.socket.RPConfigBean;
import com.evvevia.chatframework.socket.WsManager;
import com.evvevia.chatframework.utils.JsonUtils;
import com.evvevia.chatframework.utils.StatusBarUtils;
import com.evvevia.chatframework.view.CustomProgressDialog;

import java.math.BigDecimal;
import java.util.Map;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(name = "发红包UI", path = "/chat/InputRedPackageActivity")
public class InputRedPackageActivity extends Activity {
    /**
     * Value of Message.what that payByAlipay posts and handlePayResult acts on.
     */
    public static final int MSG_PAY_RESULT = 1;
    public TextView sendButton;
    public TextView priceText;
    public EditText countEdit;
    public EditText priceEdit;
    public EditText titleEdit;
    public TextView wxText;
    public TextView zfbText;
    public WsManager wsManager;
    public CustomProgressDialog progressDialog;
    /**
     * Payment method sent with applyRecharge, either "weixin" or "alipay"; onCreate and the two
     * select methods overwrite it.
     */
    public String payMethod = "weixin";
    public int minCount = 1;
    public int maxCount = 1;
    /**
     * Minimum total in yuan; onCreate replaces it with the config value divided by 100.
     */
    public BigDecimal minAmount = new BigDecimal(1);
    /**
     * Created during field initialisation, so it is bound to the thread that builds the activity;
     * pay results posted from the worker thread are handled there.
     */
    public Handler handler = new Handler(this::handlePayResult);

    /**
     * Runs on the thread started by payInThread, because payV2 does not return until the Alipay
     * flow ends; the result map is handed back to the handler as an MSG_PAY_RESULT message.
     */
    private void payByAlipay(String orderInfo) {
        Map<String, String> result = new PayTask(InputRedPackageActivity.this).payV2(orderInfo, true);
        result.toString();
        Message msg = new Message();
        msg.what = MSG_PAY_RESULT;
        msg.obj = result;
        handler.sendMessage(msg);
    }

    /**
     * Closes the screen when the result status is "9000" and shows a failure toast for any other
     * status. Returning false leaves the message unmarked, so Handler.handleMessage also runs.
     */
    private boolean handlePayResult(Message msg) {
        switch (msg.what) {
            case MSG_PAY_RESULT:
                AlipayResult alipayResult = new AlipayResult((Map<String, String>) msg.obj);
                JsonUtils.toJson(alipayResult);
                alipayResult.getResult();
                String resultStatus = alipayResult.getResultStatus();
                if (TextUtils.equals(resultStatus, "9000")) {
                    finish();
                } else {
                    Toast.makeText(InputRedPackageActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window flags and the no-title feature are set before super.onCreate and setContentView,
        // because requestWindowFeature must come before any content is added.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        /*透明状态栏*/
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setDarkMode(this, true);
        setContentView(R.layout.activity_input_red_package_d);
        progressDialog = CustomProgressDialog.create(InputRedPackageActivity.this);
        wsManager = WsManager.getInstance();
        // WsManager is a singleton, so this listener replaces any earlier one; onDestroy clears it
        // again.
        wsManager.setRechargeListener((applyRechargeBean, errMsg) -> InputRedPackageActivity.this.postRechargeResult(applyRechargeBean, errMsg));
        wxText = findViewById(R.id.tvWx);
        zfbText = findViewById(R.id.tvZfb);
        // The "select" and "normal" drawables go in the end slot of each method's label to mark
        // which method is chosen; the lambdas below capture all four.
        Drawable normal = getDrawable(R.drawable.ic_select_un_d);
        Drawable select = getDrawable(R.drawable.ic_select_d);
        Drawable zfb = getDrawable(R.drawable.ic_zfb);
        Drawable wx = getDrawable(R.drawable.ic_wx);
        if (getIntent().hasExtra("config")) {
            RPConfigBean config = (RPConfigBean) getIntent().getSerializableExtra("config");
            try {
                // A failure in any of these parses lands in the ignored catch, which keeps the
                // defaults for any field not yet assigned. Example: min "1", max "10" and min
                // amount "150" give limits 1 to 10 and 150.00 / 100 = 1.50 yuan.
                minCount = Integer.parseInt(config.getSendCount().getMin());
                maxCount = Integer.parseInt(config.getSendCount().getMax());
                minAmount = new BigDecimal(config.getSendMinAmount()).setScale(2).divide(new BigDecimal(100));
                // If both methods are offered, Alipay is preselected and both rows stay visible.
                // If only one is offered, the other row is hidden. If neither is offered,
                // payMethod stays "weixin".
                if (config.getPaymentMethod().contains("alipay") && config.getPaymentMethod().contains("weixin")) {
                    payMethod = "alipay";
                    findViewById(R.id.llPay).setBackgroundResource(R.drawable.rp_w_r5_bg_d);
                    zfbText.setCompoundDrawablesRelativeWithIntrinsicBounds(zfb, null, select, null);
                    wxText.setCompoundDrawablesRelativeWithIntrinsicBounds(wx, null, normal, null);
                } else if (config.getPaymentMethod().contains("alipay")) {
                    payMethod = "alipay";
                    zfbText.setCompoundDrawablesRelativeWithIntrinsicBounds(zfb, null, select, null);
                    zfbText.setBackgroundResource(R.drawable.rp_w_r5_bg_d);
                    wxText.setVisibility(View.GONE);
                } else if (config.getPaymentMethod().contains("weixin")) {
                    payMethod = "weixin";
                    wxText.setCompoundDrawablesRelativeWithIntrinsicBounds(wx, null, select, null);
                    wxText.setBackgroundResource(R.drawable.rp_w_r5_bg_d);
                    zfbText.setVisibility(View.GONE);
                }
            } catch (Exception ignored) {
            }
            findViewById(R.id.title_back).setOnClickListener(this::onBackClick);
            wxText.setOnClickListener(view -> selectWeixinPay(wx, select, zfb, normal, view));
            zfbText.setOnClickListener(view -> selectAlipayPay(wx, normal, zfb, select, view));
            countEdit = findViewById(R.id.etRPNum);
            countEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    //设置首位不能输入0
                    if (s.toString().equals("0")) {
                        // Clearing a lone "0" stops a count from starting with zero; later digits
                        // are not checked here.
                        countEdit.setText("");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            countEdit.setHint("填入红包个数(" + minCount + "~" + maxCount + ")");
            priceEdit = findViewById(R.id.etRPPrice);
            titleEdit = findViewById(R.id.etRPTitle);
            priceText = findViewById(R.id.tvRPPrice);
            sendButton = findViewById(R.id.btnRPSend);
            sendButton.setOnClickListener(this::sendRedPacket);
            priceEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                    // Keeps the text in the form "¥" plus digits with at most two decimals. Each
                    // setText runs this watcher again, and each rewrite falls into a branch that
                    // leaves it alone. Example: typing "5" becomes "¥5" with the cursor at 2, then
                    // "¥5" passes untouched; typing "." becomes "¥0.".
                    String regex = "";
                    String getS = s.toString();
                    if (getS.startsWith("¥.") || getS.startsWith(".")) {
                        //最开头输入"."，输入框默认为"0."
                        priceEdit.setText("¥0.");
                        priceEdit.setSelection(3);
                    } else if (getS.length() > 0 && !getS.startsWith("¥")) {
                        //首次输入不是"."，也不是"¥"
                        regex = getS.replaceAll("¥", "");
                        priceEdit.setText("¥" + regex);
                        priceEdit.setSelection(2);
                    } else if (getS.equals("¥")) {
                        //输入框不必示"0.00"
                        priceEdit.setText("");
                    } else {
                        //最多保留两位小数
                        if (getS.contains(".") && !getS.endsWith(".")) {
                            // Splits on the first dot. If the fraction has three digits, one
                            // character is dropped: "¥1.234" becomes "¥1.23".
                            if (getS.split("\\.")[1].length() > 2) {
                                priceEdit.setText(getS.substring(0, getS.length() - 1));
                            }
                        }
                    }
                    // A second cut on the original text keeps at most two digits after the dot and
                    // moves the cursor to the end.
                    if (s.toString().contains(".")) {
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            s = s.toString().subSequence(0,
                                    s.toString().indexOf(".") + 3);
                            priceEdit.setText(s);
                            priceEdit.setSelection(s.length());
                        }
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Copies the field into priceText with the "¥" removed and two decimals, for
                    // example "¥3.5" becomes "3.50". sendRedPacket reads the amount from
                    // priceText, not from the field.
                    if (s.toString().length() == 0 || priceEdit.getText().toString().length() == 0) {
                        priceText.setText("0.00");
                    } else {
                        BigDecimal b = new BigDecimal(priceEdit.getText().toString().replace("¥", ""));
                        priceText.setText(b.setScale(2).toPlainString());
                    }
                }
            });
        } else {
            Toast.makeText(this, "红包配置获取失败", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void postRechargeResult(ApplyRechargeBean applyRechargeBean, String errMsg) {
        // The listener may be called off the main thread, so view work is moved onto the UI
        // thread.
        runOnUiThread(() -> onRechargeApplied(applyRechargeBean, errMsg));
    }

    private void onRechargeApplied(ApplyRechargeBean applyRechargeBean, String errMsg) {
        // A null bean means no payment was started; errMsg is toasted whenever it is not empty.
        progressDialog.dismiss();
        if (applyRechargeBean != null) {
            // Type "APP" pays in-process through the Alipay SDK. Any other type hands the URL and
            // native flag to WActivity and closes this screen.
            if (applyRechargeBean.getType().equals("APP")) {
                payInThread(applyRechargeBean.getPayUrl());
            } else {
                Intent intent = new Intent(InputRedPackageActivity.this, WActivity.class);
                intent.putExtra("native", applyRechargeBean.getIsNativePayment());
                intent.putExtra("payContent", applyRechargeBean.getPayUrl());
                startActivity(intent);
                finish();
            }
        }
        if (!errMsg.isEmpty()) {
            Toast.makeText(InputRedPackageActivity.this, errMsg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts a new thread per call, so payByAlipay does not block the UI thread.
     */
    public final void payInThread(String payUrl) {
        Runnable payRunnable = () -> payByAlipay(payUrl);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Shows WeChat as chosen and Alipay as unchosen. The view argument is not used.
     */
    private void selectWeixinPay(Drawable wx, Drawable select, Drawable zfb, Drawable normal, View v) {
        wxText.setCompoundDrawablesRelativeWithIntrinsicBounds(wx, null, select, null);
        zfbText.setCompoundDrawablesRelativeWithIntrinsicBounds(zfb, null, normal, null);
        payMethod = "weixin";
    }

    private void selectAlipayPay(Drawable wx, Drawable normal, Drawable zfb, Drawable select, View v) {
        wxText.setCompoundDrawablesRelativeWithIntrinsicBounds(wx, null, normal, null);
        zfbText.setCompoundDrawablesRelativeWithIntrinsicBounds(zfb, null, select, null);
        payMethod = "alipay";
    }

    private void sendRedPacket(View v) {
        // Checks run in order: count given, count not above maxCount, count not below minCount,
        // amount not zero, amount not below minAmount. The first check that fails shows its toast
        // and stops.
        if (countEdit.getText().toString().length() == 0) {
            Toast.makeText(InputRedPackageActivity.this, "请填写红包个数", Toast.LENGTH_SHORT).show();
            return;
        }
        if ((Integer.parseInt(countEdit.getText().toString())) > maxCount) {
            Toast.makeText(InputRedPackageActivity.this, "红包不能大于" + maxCount + "个", Toast.LENGTH_SHORT).show();
            return;
        }
        if ((Integer.parseInt(countEdit.getText().toString())) < minCount) {
            Toast.makeText(InputRedPackageActivity.this, "红包不能小于" + minCount + "个", Toast.LENGTH_SHORT).show();
            return;
        }
        BigDecimal b = new BigDecimal(priceText.getText().toString()).setScale(2);
        if (b.compareTo(new BigDecimal("0.00")) == 0) {
            Toast.makeText(InputRedPackageActivity.this, "红包不能为0元", Toast.LENGTH_SHORT).show();
            return;
        }
        // With a minimum of 1.50, a total of 1.20 compares as -1 and is refused, while 1.50
        // passes.
        if (b.compareTo(minAmount) == -1) {
            Toast.makeText(InputRedPackageActivity.this, "红包总金额不能小于" + minAmount + "元", Toast.LENGTH_SHORT).show();
            return;
        }
        BigDecimal price = new BigDecimal(priceText.getText().toString());
        if (price.compareTo(BigDecimal.ZERO) == 0) {
            return;
        }
        progressDialog.show();
        // Converts yuan to hundredths as an int: "12.34" times 100 gives 1234. The progress dialog
        // shown just before is closed in onRechargeApplied.
        int priceStr = new BigDecimal(priceText.getText().toString()).multiply(new BigDecimal(100)).intValue();
        int countStr = Integer.parseInt(countEdit.getText().toString());
        String remarkStr;
        // An empty or blank greeting falls back to the default blessing text.
        if (titleEdit.getText().toString().trim().length() == 0) {
            remarkStr = "恭喜发财，大吉大利";
        } else {
            remarkStr = titleEdit.getText().toString().trim();
        }
        wsManager.applyRecharge(priceStr, countStr, remarkStr, payMethod);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the singleton's reference to this activity so that late replies do not reach a
        // destroyed screen.
        wsManager.setRechargeListener(null);
    }
}
