/*
 * Bridges a Cocos JavaScript game to Android, network requests and dialogs. The script side calls
 * the public static methods. Most of them make one Api request and pass the raw response string
 * back to a named script function through toCocos, and every toCocos overload runs that call on
 * the GL thread. Work that needs the activity, such as withdrawals, VIP checks and the new-user
 * red packet, is posted as numbered messages to a main-looper handler, which then calls instance
 * methods on the static app reference. State is shared through static fields and SpUtils
 * preferences, so the bridge methods assume onCreate has already set app. Lifecycle callbacks are
 * forwarded to SDKWrapper.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.cwcgq.android.video.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.cocos2dx.javascript.ads.AdListener_java;
import org.cocos2dx.javascript.ads.RewardVideoAdUtlis_java;
import org.cocos2dx.javascript.bean.BaseResp;
import org.cocos2dx.javascript.bean.Deductions;
import org.cocos2dx.javascript.http.Api;
import org.cocos2dx.javascript.http.HttpListener;
import org.cocos2dx.javascript.listener.CallListener;
import org.cocos2dx.javascript.ui.AlipayAuthDialog;
import org.cocos2dx.javascript.ui.AuthAliDialog;
import org.cocos2dx.javascript.ui.DialogWithdrawalSuccess;
import org.cocos2dx.javascript.ui.NewUserRedDialog;
import org.cocos2dx.javascript.ui.PhoneLoginDialog;
import org.cocos2dx.javascript.ui.VipDialog;
import org.cocos2dx.javascript.ui.WebActivity;
import org.cocos2dx.javascript.utils.AlipayAuthUtil;
import com.game.video.utils.As;
import org.cocos2dx.javascript.utils.JgUiConfig;
import org.cocos2dx.javascript.utils.LoginHelper;
import org.cocos2dx.javascript.utils.Mp3Utils;
import org.cocos2dx.javascript.utils.SpUtils;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class AppActivity extends Cocos2dxActivity {
    /**
     * "1" marks that onSkipZfb has handed the auth URL to As.s2 and the return has not been
     * reported yet. SubscriptionVipBack resets it to "0" on the next resume.
     */
    public static String isSkipzfb = "0";
    /**
     * Assigned in onCreate and dereferenced by almost every static method and the handler. It
     * points to the most recently created instance, including a non-root instance that leaves
     * onCreate early.
     */
    public static AppActivity app;
    /**
     * Remembers the first-stage action of checkShowDialog, such as "withdraw", "double" or
     * "answer_step". The redwall stage uses it to choose between a withdrawal and an ad. It is a
     * single static field, so a later check overwrites the value left by an earlier one.
     */
    public static String oldType = "";
    /**
     * Holds the data object of the last successful new-user red packet response as JSON text. It
     * is "0" until that request succeeds.
     */
    public static String tcJson = "0";
    /**
     * Written only by SetOtherInfo, which stores the script's JSON text as is.
     */
    public static String otherInfo = "";
    /**
     * Amount sent to the script as newUserRedBack after a successful new-user withdrawal. It stays
     * "0" until getNewUserRedpackInfo succeeds.
     */
    public static String newRedNum = "0";
    public static String newRedType = "0";
    /**
     * Filled from the application label in onCreate, on the task-root path only.
     */
    public static String appName = "";
    /**
     * Number dialed by phoneContactCS, and dialed again after the call permission is granted.
     */
    public static String csPhone = "";
    /**
     * Created in onCreate on the task-root path only. showPhoneLogin relies on it having been
     * created there.
     */
    static PhoneLoginDialog dialog;
    /**
     * Copied from gameData.useRiskVersion each time getGameData gets a code-0 response.
     */
    public static String isuseRiskVersion = "0";
    public static String TAG = "xxl_Activity:";
    /**
     * Overwritten by onCurSkipZfb with the channel field of the deduction response.
     */
    public static String svChannel = "yiyuesiqi";

    /**
     * Request code used when call asks for CALL_PHONE. onRequestPermissionsResult matches the
     * result on it.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;
    /**
     * Bound to the main looper, so every case runs on the UI thread whichever thread posted it.
     * Cases 4, 5, 9 and 11 call msg.obj.toString() and need a message built by sendMsg or
     * startWebView. Case 6 reads the bundle filled by withdrawCoscos, and 7, 8 and 10 use no data.
     */
    @SuppressLint("HandlerLeak")
    static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Message.getData creates an empty Bundle when none was set, so this is non-null even
            // for the empty messages 7 and 8.
            Bundle bundle = msg.getData();
            switch (msg.what) {
                case 1:// 开发的是一键登录闪验
                    showQuickLogin();
                    break;
                case 4:// 查询是否弹出购买会员弹出框
                    // Cases 4, 5 and 9 differ only in the action string. Each starts
                    // checkShowDialog's two-stage check, with the script callback name as back and
                    // no amount.
                    app.checkShowDialog("double",msg.obj.toString(),"",false);
                    break;
                case 5:// 查询是否弹出购买会员弹出框
                    app.checkShowDialog("answer_step",msg.obj.toString(),"",false);
                    break;
                case 6:// 提现 参数一：金额  参数二：是否是红包页面提现
                    String s = bundle.getString("amount");
                    boolean isRedWithdraw = bundle.getBoolean("isRedWithdraw");
                    app.withdraw(s,isRedWithdraw);
                    break;
                case 7:// 退出登录
                    LoginHelper.coscosLogout();
                    break;
                case 8:// 注销登录
                    LoginHelper.cocosLogoff();
                    break;
                case 9:// 查询是否弹出购买会员弹出框
                    app.checkShowDialog("turntable",msg.obj.toString(),"",false);
                    break;
                case  10:// 检测新人专享红包
                    app.checkPer();
                    break;
                case  11:// 打开网页
                    WebActivity.start(app,"",msg.obj.toString());
                    break;
            }
        }
    };
    /**
     * Created lazily by checkShowDialog or newUserRedpackWithdraw and reused afterwards.
     * alipayAuth relies on checkShowDialog having created it.
     */
    AlipayAuthDialog aliPayAuthDialog;
    /**
     * Replaced by a new VipDialog each time checkShowDialog decides to show one.
     */
    private VipDialog mVipDialog;
    /**
     * Created once in checkShowDialog. Afterwards only hideDialog touches it, dismissing it when
     * it is showing.
     */
    private AuthAliDialog mAuthAliDialog;
    /**
     * Set when checkPerWrapper shows the new-user dialog. newUserRedpackWithdraw dismisses it as
     * soon as the auth callback answers.
     */
    private NewUserRedDialog newUserRedDialog = null;

    // 启动该 Activity
    public static void start(Context context, String data) {
        // The data argument travels in the "data" extra of the new intent.
        Intent starter = new Intent(context, AppActivity.class);
        starter.putExtra("data", data);
        context.startActivity(starter);
    }
    public static void sendMsg( int msgOrder, final String back) {
        // Puts back into msg.obj and attaches an empty bundle, which suits the handler cases that
        // read obj. For example, sendMsg(4, "onDouble") ends in checkShowDialog("double",
        // "onDouble", "", false) on the UI thread.
        Message msg = Message.obtain();
        msg.what = msgOrder;
        Bundle bundle = new Bundle();
        msg.setData(bundle);
        msg.obj = back;
        handler.sendMessage(msg);
    }
    private String parseisShowDeductionByAction(String s){
        // Returns data.show when code is 0, and "1" in every other case. A parse error or a
        // missing field also yields "1", so checkShowDialog treats a malformed reply as "show the
        // VIP dialog". For example, {"code":0,"data":{"show":"0"}} gives "0" and {"code":5} gives
        // "1".
        try {
            JSONObject jsonObject = new JSONObject(s);
            int code = jsonObject.getInt("code");
            if (code == 0){
                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                return jsonObject1.getString("show");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "1";
    }
    
    public static void onSkipZfb(){
        // On a code-0 reply it records the channel and sets isSkipzfb before passing authUrl to
        // As.s2. That order lets onResume report the return through SubscriptionVipBack. Failures
        // are dropped.
        Api.deduction(new HttpListener() {
            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (code == 0){
                        onCurSkipZfb(data.getString("channel"));
                        String aliUrl = data.getString("authUrl");
                        As.s2(aliUrl,app);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void fail(Exception e) {

            }
        });
    }

    public static void disDeduct(final String back){
        // Success and failure both answer back. Failure sends an empty string, so the script can
        // tell the two apart.
        Api.disDeduct(new HttpListener() {
            @Override
            public void success(String s) {
                toCocos(back,s);
            }

            @Override
            public void fail(Exception e) {
                toCocos(back,"");
            }
        });
    }
    public  static void onCurSkipZfb(String channel){
        // Sets the flag that SubscriptionVipBack consumes on the next onResume.
        isSkipzfb = "1";
        svChannel = channel;
    }
    public static void onSubscriptionVIP(){
        // The dialog must be built on the UI thread, hence runOnUiThread. Deductions comes from
        // the DeductionDes cache written by checkPer. Before that cache exists, Gson receives ""
        // and returns null.
        app.runOnUiThread(() -> {
            String deductionDes = SpUtils.getInstance().getString("DeductionDes","");
            Gson gson = new Gson();
            Deductions deductions = gson.fromJson(deductionDes, Deductions.class);
            VipDialog vipDialog = new VipDialog(app,deductions,"可提现");
            vipDialog.setAuthCallback(new VipDialog.CallBack() {
                @Override
                public void call() {
                    vipDialog.awss();
                }
            });
            vipDialog.show();
        });
    }
    public static void SubscriptionVipBack(){
        // Called from onResume. The flag is cleared before the script is notified, so
        // SubscriptionVipBack fires at most once per onSkipZfb.
        if (isSkipzfb == "1"){
            isSkipzfb = "0";
            toCocos("SubscriptionVipBack");
        }
    }
    public static void onGetZfb( String json){

    }
    public static String GetVersionInfo(){
        return GameApp.getVerName();
    }

    public static void getTurntableData(final String back,final String backname){
        // On success the raw response is delivered as back(response, backname). On failure nothing
        // is sent, so the script gets no reply.
        Api.getTurntableData(new HttpListener() {
            @Override
            public void success(String s) {
                toCocos(back,s,backname);
            }

            @Override
            public void fail(Exception e) {
            }
        });
    }



    // 检测新人专享红包
    public static void checkNewRed(){
        // Posts what 10 with no obj. The handler then calls checkPer on the UI thread, which
        // caches the deduction text and may show the new-user dialog.
        Message msg = Message.obtain();
        msg.what = 10;
        Bundle bundle = new Bundle();
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    // 上报
    public static void report(final String backname,String type,String mProfit,final String backname2){//题目类型
        // Sends type and mProfit along with the fixed values "1" and "0". The reply goes to
        // backname(response, backname2), and nothing is sent on failure.
        Api.report(type,"1",mProfit,"0", new HttpListener() {
            @Override
            public void success(String s) {
                toCocos(backname,s,backname2);
            }

            @Override
            public void fail(Exception e) {
            }
        });
    }
    // 意见反馈
    public static void feedback( final String backname,final String cb,String json) {

        // The json argument is passed through unchanged, and the reply arrives as
        // backname(response, cb). Failures send nothing.
        Api.feedback(json,new HttpListener() {
            @Override
            public void success(String s) {
                toCocos(backname, s, cb);
            }

            @Override
            public void fail(Exception e) {
            }
        });
    }
    public static String getAppName(){
        // Returns "" until onCreate fills appName on the task-root path.
        return appName;
    }

    public static void SetOtherInfo(final String json){
        otherInfo = json;
    }

    // 获得商品接口
    public static void getDeductOrder(final String back,final String backname){
        // Uses the same success-only forwarding as getTurntableData.
        Api.getDeductOrder(new HttpListener() {
            @Override
            public void success(String s) {
                toCocos(back,s,backname);
            }

            @Override
            public void fail(Exception e) {
            }
        });
    }
    // 回调绑定支付宝以及当前是否是支付宝红包
    public static void getAuthAli(final String back,final String backname){
        // Forwards the auth response unparsed. alipayAuth makes the same request but reads auth
        // and withdrawType itself.
        Api.isAuthAli(new HttpListener() {
            @Override
            public void success(String s) {
                toCocos(back,s,backname);
            }

            @Override
            public void fail(Exception e) {
            }
        });
    }
    // 回调检测支付是否正常
    public static void checkAliSubsOpen(final String back,final String backname){
        // Success-only forwarding, with no reply on failure.
        Api.checkAliSubsOpen(new HttpListener() {
            @Override
            public void success(String s) {
                toCocos(back,s,backname);
            }

            @Override
            public void fail(Exception e) {
            }
        });
    }

    // 回调扣款检查
    public static void getDeductionCheck(final String back,final String backname){
        // Success-only forwarding, with no reply on failure.
        Api.getDeductionCheck(new HttpListener() {
            @Override
            public void success(String s) {
                toCocos(back,s,backname);
            }

            @Override
            public void fail(Exception e) {
            }
        });
    }

    // 回调获取游戏动画开关
    public static void isShowAnimation(final String back,final String backname){
        // Success-only forwarding, with no reply on failure.
        Api.isShowAnimation(new HttpListener() {
            @Override
            public void success(String s) {
                toCocos(back,s,backname);
            }

            @Override
            public void fail(Exception e) {
            }
        });
    }

    // 回调是否弹出会员弹窗
    public static void isShowDeductionByAction(final String back,final String backname,String action){
        // Unlike the other forwarders, a failure calls the fixed script function gameOverHttpFail
        // instead of back.
        Api.isShowDeductionByAction(action,new HttpListener() {
            @Override
            public void success(String s) {
                toCocos(back,s,backname);
            }

            @Override
            public void fail(Exception e) {
                toCocos("gameOverHttpFail");
            }
        });
    }

    public static void getUserEquity(final String back){
        // Success and failure both answer back, with "" on failure.
        Api.getUserEquity(new HttpListener() {
            @Override
            public void success(String s) {
                toCocos(back,s);
            }

            @Override
            public void fail(Exception e) {
                toCocos(back,"");
            }
        });
    }
    public static void getUserInfo(final String back,final String backname){
        // Success-only forwarding, with no reply on failure.
        Api.getUserInfo(new HttpListener() {
            @Override
            public void success(String s) {
                toCocos(back,s,backname);
            }

            @Override
            public void fail(Exception e) {
            }
        });
    }

    // 回调获取扣款说明
    public static void getDeductionDes(final String back){
        // The script receives the whole raw response. checkPer calls the same endpoint but caches
        // only the data part.
        Api.getDeductionDes(new HttpListener() {
            @Override
            public void success(String s) {
                toCocos(back,s);
            }
            @Override
            public void fail(Exception e) {
                toCocos(back,"");
            }
        });
    }

    //  回调获取游戏配置
    public static void getGameConfig(final String back, final String backname){
        // Forwards the raw config. onCreate makes the same request and caches aliAppId and
        // newUserRedpacketText from it.
        Api.getGameConfig(new HttpListener() {
            @Override
            public void success(String s) {
                toCocos(back,s,backname);
            }

            @Override
            public void fail(Exception e) {
            }
        });
    }
    //  设置客服电话
    public static void setCsPhone(String phoneNum){
        // Only stores the number. Dialing happens in phoneContactCS and in the permission retry.
        csPhone = phoneNum;

    }
    public static void phoneContactCS(String phoneNum){
        // The dialed number is built from csPhone, as stored by setCsPhone, prefixed with "tel:".
        app.call("tel:"+csPhone);
    }
    public static void startWebView(String back){
        // Posts what 11 with back as obj. The handler then opens WebActivity on the UI thread with
        // "" as the first argument and back as the second.
        Message msg = Message.obtain();
        msg.what = 11;
        Bundle bundle = new Bundle();
        msg.setData(bundle);
        msg.obj = back;
        handler.sendMessage(msg);
    }

    public static void getBulletChat(final String back,final String backname){
        // Success-only forwarding, with no reply on failure.
        Api.getBulletChat(new HttpListener() {
            @Override
            public void success(String s) {
                toCocos(back,s,backname);
            }

            @Override
            public void fail(Exception e) {
            }
        });
    }

    // 回调获取退款信息
    public static void getappRefund(final String back,final String backname){
        // Success-only forwarding, with no reply on failure.
        Api.getappRefund(new HttpListener() {
            @Override
            public void success(String s) {
                toCocos(back,s,backname);
            }

            @Override
            public void fail(Exception e) {
            }
        });
    }
    // 回调获取扣款设置
    public static void getDedcutSetting(final String back){
        // Success and failure both answer back, with "" on failure.
        Api.getDedcutSetting(new HttpListener() {
            @Override
            public void success(String s) {
                toCocos(back,s);
            }

            @Override
            public void fail(Exception e) {
                toCocos(back,"");
            }
        });
    }

    // 回调获取游戏数据
    public static void getGameData(final String back, final String backname){
        // Stores useRiskVersion from a code-0 reply, then forwards the raw text. Forwarding
        // happens even when parsing fails or code is non-zero.
        Api.getGameData(new HttpListener() {
            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    if (code == 0){
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONObject gameData = data.getJSONObject("gameData");
                        isuseRiskVersion = gameData.getString("useRiskVersion");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                toCocos(back,s,backname);
            }

            @Override
            public void fail(Exception e) {
            }
        });
    }

    public static void getNewUserRedpackInfo( final CallListener callListener){
        // Only a code-0 reply fills newRedType, newRedNum and tcJson and then calls callListener.
        // Non-zero codes, parse errors and network failures never call it.
        Api.getNewUserRedpackInfo(new HttpListener() {
            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    if (code == 0){
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        String newUserRedpacketType = jsonObject1.getString("newUserRedpacketType");
                        String newUserRedpacketAmount = jsonObject1.getString("newUserRedpacketAmount");
                        newRedType = newUserRedpacketType;
                        newRedNum = newUserRedpacketAmount;
                        tcJson = jsonObject1.toString();
                        callListener.call();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void fail(Exception e) {
            }
        });
    }
    public static void logout(){
        // Empty message 7 makes the handler run LoginHelper.coscosLogout on the UI thread.
        handler.sendEmptyMessage(7);
    }


    public static void logoff(){
        // Empty message 8 makes the handler run LoginHelper.cocosLogoff on the UI thread.
        handler.sendEmptyMessage(8);
    }
    public static void getRedPackList(final String back,final String backname){
        // Success-only forwarding, with no reply on failure.
        Api.getRedPackList(new HttpListener() {
            @Override
            public void success(String s) {
                toCocos(back,s,backname);
            }

            @Override
            public void fail(Exception e) {
            }
        });
    }

    public static String getPrivacyInfo(){
        // Packs the three Constants values under fixed keys. Returns "" if a put throws.
        JSONObject jsonObject = new JSONObject();
        String json = "";
        try {
            jsonObject.put("USER_AGREEMENT",Constants.USER_AGREEMENT);
            jsonObject.put("PRIVACY_POLICY",Constants.PRIVACY_POLICY);
            jsonObject.put("PRIVACY_SDK",Constants.PRIVACY_SDK);
            json = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    // 回调是否已初始化扣款
    public static void isInitDecution( final String back,final String backname){
        // Success-only forwarding, with no reply on failure.
        Api.isInitDecution(new HttpListener() {
            @Override
            public void success(String s) {
                toCocos(back,s,backname);
            }
            @Override
            public void fail(Exception e) {
            }
        });
    }
    // 是否检测过
    public static boolean isInitDecution2(){
        // IS_NEW_READ_PACKAGE defaults to false. checkPerWrapper reads the same key to decide
        // whether to look for the new-user dialog.
        boolean isFirstIntoThis = SpUtils.getInstance().getBoolean("IS_NEW_READ_PACKAGE",false);
        return isFirstIntoThis;
    }


    public static void showAd( final String back){

        // Reports "inner" to Api when the ad starts. Only OnAdClose calls the script, so the other
        // callbacks never reach back.
        RewardVideoAdUtlis_java.getInstance().showAd(app, new AdListener_java() {
            @Override
            public void OnAdStart(ATAdInfo arg0) {
                // 上报进入SDK
                Api.adReport("inner");
            }

            @Override
            public void OnAdReward(ATAdInfo result) {

            }

            @Override
            public void OnAdFailed(AdError arg0) {
            }

            @Override
            public void OnAdEnd(ATAdInfo arg0) {
            }

            @Override
            public void OnAdClose(ATAdInfo arg0) {
                // String.valueOf turns the eCPM into text and toCocos quotes it, so the script
                // receives a string rather than a number.
                toCocos(back, String.valueOf(arg0.getEcpm()));
            }

            @Override
            public void OnAdClicked(ATAdInfo arg0) {
            }
        }, "your_reward_placement_id");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned right after super and before the early return, so even a non-root instance
        // becomes app.
        app = this;
        // Loads the saved client token into Api before any request, so the config request below
        // already carries it.
        String token = SpUtils.getInstance().getString(Api.CLIENT_TOKEN,"");
        Api.initToken(token);
        // Runs for every instance, root or not. A code-0 reply caches aliAppId as "aliid" and
        // newUserRedpacketText in SpUtils, and failures are ignored.
        Api.getGameConfig(new HttpListener() {
            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    if (code == 0){
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONObject gameConfig = data.getJSONObject("gameConfig");
                        SpUtils.getInstance().putString("aliid",gameConfig.getString("aliAppId"));
                        SpUtils.getInstance().putString("newUserRedpacketText",gameConfig.getString("newUserRedpacketText"));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(Exception e) {
            }
        });



        // A non-root instance stops here: no login dialog, ad preload, app name, secure flag or
        // red packet info. onDestroy skips SDKWrapper cleanup for the same case.
        if (!isTaskRoot()) {
            return;
        }

        dialog = new PhoneLoginDialog(this);
        // 加载广告
        RewardVideoAdUtlis_java.getInstance().loadAd(this,"your_reward_placement_id");
        appName = getApplicationName();
        // 设置全局不能截屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The listener is empty; the call is made only to fill newRedType, newRedNum and tcJson.
        getNewUserRedpackInfo(new CallListener() {
            @Override
            public void call() {
            }
        });
    }

    // 提现 参数一：金额  参数二：是否是红包页面提现
    public static void withdrawCoscos(String amount,boolean isRedWithdraw){
        // Both values go into the bundle. Handler case 6 unpacks them and calls withdraw on the UI
        // thread, which starts checkShowDialog with action "withdraw".
        Message msg = Message.obtain();
        msg.what = 6;
        Bundle bundle = new Bundle();
        bundle.putString("amount",amount);
        bundle.putBoolean("isRedWithdraw",isRedWithdraw);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    // 该方法需在cocos的runOnGLThread中调用 否则会闪退
    public static void toCocos(final String msg){
        // msg is inserted verbatim and followed by "();", so it must be a bare script function
        // name. For example, toCocos("withdrawCallback") evaluates withdrawCallback();.
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(msg + "();");
            }
        });

    }
    public static void toCocos(final String str,final String data){
        // JSONObject.quote wraps data in double quotes and escapes quotes, backslashes and control
        // characters, so any response becomes one string literal. For example, str "cb" with data
        // {"a":1} evaluates cb("{\"a\":1}").
        final  String methodName = str + "(" + JSONObject.quote(data) + ")";

        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(methodName );
            }
        });

    }
    public static void toCocos(final String str,final String data,final String backname){
        // Both arguments are quoted the same way. For example, toCocos("cb", "ok", "name")
        // evaluates cb("ok","name").
        final  String methodName = str + "(" + JSONObject.quote(data) + "," + JSONObject.quote(backname) + ")";

        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(methodName );
            }
        });

    }
    private static void showQuickLogin(){
        // Tries JgUiConfig's pre-login first. Only its failure falls back to the phone login
        // dialog; success does nothing here.
        JgUiConfig.jgPreLogin(getContext(), new HttpListener() {
            @Override
            public void success(String data) {

            }

            @Override
            public void fail(Exception data) {
                showPhoneLogin();


            }
        });
    }


    private static void showPhoneLogin(){

        // The dialog is shown before the listener is attached. Agreement and privacy clicks only
        // show a toast, login success and failure dismiss the dialog, and cancel does nothing
        // here.
        dialog.show();
        dialog.setOnPrivacyPolicyClickListener(new PhoneLoginDialog.PrivacyPolicyClickListener() {


            @Override
            public void onClickUserAgreement() {
                Toast.makeText(getContext(), "用户协议", Toast.LENGTH_SHORT).show();
            }

            // 隐私政策协议
            @Override
            public void onClickPrivacyPolicy() {
                Toast.makeText(getContext(), "隐私政策", Toast.LENGTH_SHORT).show();
            }

            // 登录失败
            @Override
            public void onClickLoginFailed(Exception erroCode) {
                dialog.dismiss();
            }

            // 登录成功
            @Override
            public void onClickLoginOk(String userData) {
                dialog.dismiss();

            }

            // 取消登录
            @Override
            public void onClickCancelLogin() {

            }
        });
    }


    // 提现 参数一：金额  参数二：是否是红包页面提现
    public void withdraw(String amount,boolean isRedWithdraw){
        // Enters the first check stage with action "withdraw" and no callback name. The amount and
        // the red-packet flag are carried through to alipayAuth.
        checkShowDialog("withdraw","",amount,isRedWithdraw);
    }

    final void yuanbaoWithdraw(String amount,String aliCode,boolean isAli){
        // Sends the amount, the auth code ("" when no auth was needed) and the stored tdid. A
        // code-0 reply proceeds to withdrawSuccess. Any other code hides the auth dialogs and
        // toasts the server's msg on the UI thread. Network failure is ignored.
        Api.yuanbaoWithdraw(amount,aliCode, SpUtils.getInstance().getString("tdid",""),new HttpListener() {
            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code == 0){
                        withdrawSuccess( amount, isAli);
                    }else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideDialog();
                                Toast.makeText(AppActivity.this,msg,Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(Exception e) {

            }
        });
    }
    final void redPacketWithdraw(String amount,String aliCode,boolean isAli){
        // Handled exactly like yuanbaoWithdraw but through the red packet endpoint. alipayAuth
        // picks this one when isRedWithdraw is true.
        Api.redPacketWithdraw(amount,aliCode, SpUtils.getInstance().getString("tdid",""),new HttpListener() {
            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code == 0){
                        withdrawSuccess( amount, isAli);
                    }else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideDialog();
                                Toast.makeText(AppActivity.this,msg,Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(Exception e) {

            }
        });
    }
    private void withdrawSuccess(String amount,boolean isAli){
        // On the UI thread the steps run in order: close the auth dialogs, play the sound chosen
        // by isAli, notify withdrawListener, and send withdrawCallback to the script. The success
        // dialog then sends withdrawCallback2 from its callback. For example, amount "0.3" with
        // isAli true plays the zfb sound and shows the Alipay text containing 0.3.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideDialog();
                if (isAli){
                    Mp3Utils.playMp3(AppActivity.this,  R.raw.reward_success_zfb);
                }else {
                    Mp3Utils.playMp3(AppActivity.this,  R.raw.reward_success_wx);
                }

                // withdrawListener is static and is never reset here, so a listener set earlier
                // receives "" on every later success.
                if (withdrawListener != null){
                    withdrawListener.success("");
                }
                toCocos("withdrawCallback");
                String msg = "";
                if (isAli){
                    msg = "恭喜您提现成功"+amount + "元现金， \n已经打款到支付宝~";
                }else {
                    msg = "恭喜您提现成功"+amount + "元现金， \n已经打款到微信~";
                }
                DialogWithdrawalSuccess dialogWithdrawalSuccess = new DialogWithdrawalSuccess(AppActivity.this,msg);
                dialogWithdrawalSuccess.setCallBack(new DialogWithdrawalSuccess.CallBack() {
                    @Override
                    public void call(int i) {
                        toCocos("withdrawCallback2");

                    }
                });
                dialogWithdrawalSuccess.show();
            }
        });
    }
    /**
     * Set only through setWithdrawListener. Within this class only success("") is ever called on
     * it.
     */
    public static HttpListener withdrawListener;
    public static  void setWithdrawListener(HttpListener replysListener){
        withdrawListener = replysListener;
    }
    final void hideDialog(){
        // Either dialog may still be null, for example when newUserRedpackWithdraw created only
        // one of them. Each is dismissed only when it is showing.
        boolean isNotNull = mAuthAliDialog != null;
        if (isNotNull && mAuthAliDialog.isShowing()){
            mAuthAliDialog.dismiss();
        }
        isNotNull = aliPayAuthDialog != null;
        if (isNotNull && aliPayAuthDialog.isShowing()){
            aliPayAuthDialog.dismiss();
        }
    }
    private void alipayAuth(String amount, boolean isRedWithdraw){
        // A non-zero code stops silently. withdrawType "ali" with auth "0" shows the auth dialog
        // and withdraws only after code 9000, using its aliCode. Every other combination withdraws
        // at once with "" as aliCode. isAli is true whenever withdrawType is "ali", so an
        // already-authorised ali user skips the dialog but still gets the ali sound and text.
        Api.isAuthAli(new HttpListener() {
            @Override
            public void success(String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 0){
                                return;
                            }
                            JSONObject data = jsonObject.getJSONObject("data");
                            String auth = data.getString("auth");
                            String mWithdrawType = data.getString("withdrawType");
                            if (("ali".equals(mWithdrawType)) && ("0".equals(auth))){
                                // aliPayAuthDialog is non-null here because checkShowDialog, the
                                // only caller of alipayAuth, creates it first.
                                aliPayAuthDialog.show();
                                aliPayAuthDialog.setOnAuthCallback(new AlipayAuthUtil.onAuthCallback() {
                                    @Override
                                    public void callback(int code2, String msg, String aliCode) {
                                        // Any code other than 9000 counts as failure. The dialogs
                                        // close and a toast appears, and no withdrawal request is
                                        // made.
                                        if (code2 != 9000) {
                                            hideDialog();
                                            Toast.makeText(AppActivity.this,"支付宝授权失败",Toast.LENGTH_SHORT).show();
                                        } else {
                                            // 这里开始提现
                                            if (isRedWithdraw) {
                                                redPacketWithdraw(amount, aliCode, mWithdrawType.equals("ali"));
                                            } else {
                                                yuanbaoWithdraw(amount,aliCode, mWithdrawType.equals("ali"));
                                            }

                                        }
                                    }
                                });
                            }else {
                                if (isRedWithdraw) {
                                    redPacketWithdraw(amount, "", mWithdrawType.equals("ali"));
                                } else {
                                    yuanbaoWithdraw(amount,"", mWithdrawType.equals("ali"));
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            @Override
            public void fail(Exception e) {

            }
        });
    }

    /**
     * Two-stage check. Stage one sends the action itself: "1" shows the VIP dialog and ends there,
     * "turntable" with "0" calls back at once, and any other action with "0" is saved in oldType
     * and checked again as withdraw_redwall (for withdraw) or answer_redwall (for all others). In
     * stage two, "1" sends showSkipRedWall to the script, and "0" leads to alipayAuth or showAd
     * depending on oldType. For example, withdraw "0" followed by withdraw_redwall "0" ends in
     * alipayAuth(amount, isRedWithdraw).
     */
    private void checkShowDialog(String action,String back,String amount, boolean isRedWithdraw){
        // Both dialogs are created up front, so alipayAuth and hideDialog find them later in this
        // flow.
        if (mAuthAliDialog==null){
            mAuthAliDialog = new AuthAliDialog(this);
        }
        if (aliPayAuthDialog == null){
            aliPayAuthDialog = new AlipayAuthDialog(this);
        }
        Api.isShowDeductionByAction(action, new HttpListener() {
            @Override
            public void success(String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (parseisShowDeductionByAction(s).equals("1")){
                            // Redwall actions reach this branch only in stage two. A "1" there
                            // skips the VIP dialog and hands control to the script.
                            if (action.equals("answer_redwall") || action.equals("withdraw_redwall")){
                                toCocos("showSkipRedWall");
                                return;
                            }
                            // Reads the Deductions cached under DeductionDes by checkPer. A new
                            // VipDialog replaces mVipDialog each time.
                            String deductionDes = SpUtils.getInstance().getString("DeductionDes","");
                            Gson gson = new Gson();
                            Deductions deductions = gson.fromJson(deductionDes, Deductions.class);
                            mVipDialog = new VipDialog(AppActivity.this,deductions,"可提现");
                            mVipDialog.setAuthCallback(new VipDialog.CallBack() {
                                @Override
                                public void call() {
                                    mVipDialog.awss();
                                }
                            });
                            mVipDialog.show();
                        }else {
                            // turntable never goes through the redwall stage; a "0" calls its
                            // callback straight away.
                            if (action.equals("turntable")){
                                toCocos(back);
                                return;
                            }
                            if (action.equals("answer_redwall") || action.equals("withdraw_redwall")) {
                                {
                                    // Only oldType values "withdraw", "double" and "answer_step"
                                    // lead to an action here. "double" and "answer_step" both show
                                    // the rewarded ad with back as its callback.
                                    if (oldType.equals("withdraw")){
                                        alipayAuth(amount, isRedWithdraw);
                                    }else if (oldType.equals("double")){
                                        showAd(back);
                                    }else if (oldType.equals("answer_step")){
                                        showAd(back);
                                    }

                                }
                            }else {
                                // Every stage-one action except withdraw, including double and
                                // answer_step, is checked again as answer_redwall.
                                oldType = action;
                                if (oldType.equals("withdraw")){
                                    app.checkShowDialog("withdraw_redwall",back,amount,isRedWithdraw);
                                }else {
                                    app.checkShowDialog("answer_redwall",back,amount,isRedWithdraw);
                                }

                            }
                        }
                    }
                });
            }

            @Override
            public void fail(Exception e) {

            }
        });
    }

    // 拉取扣款说明并缓存，然后检测是否弹出新人红包
    public void checkPer(){
        // Converts the reply's data part back to JSON and stores only that under DeductionDes,
        // where the VIP dialog builders read it. Then it runs checkPerWrapper. A network failure
        // skips both steps.
        Api.getDeductionDes(new HttpListener() {
            @Override
            public void success(String s) {
                BaseResp<Deductions> resp = new Gson().fromJson(s, new TypeToken<BaseResp<Deductions>>() {}.getType());
                SpUtils.getInstance().putString("DeductionDes", new Gson().toJson(resp.getData()));
                checkPerWrapper();
            }

            @Override
            public void fail(Exception e) {

            }
        });
    }

    private void checkPerWrapper(){
        // isInitDecution is queried only when IS_NEW_READ_PACKAGE is false and the isOpen
        // preference is "1", with a missing value counting as "1". The dialog appears only for
        // code 0 with isInitDeduction "0". Nothing in this class sets IS_NEW_READ_PACKAGE.
        boolean isFirstIntoThis = SpUtils.getInstance().getBoolean("IS_NEW_READ_PACKAGE",false);
        if (!isFirstIntoThis && "1".equals(SpUtils.getInstance().getString("isOpen","1"))){
            Api.isInitDecution(new HttpListener() {
                @Override
                public void success(String s) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = jsonObject.getInt("code");
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (code == 0 && "0".equals(data.getString("isInitDeduction"))){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The dialog is kept in newUserRedDialog so that
                                    // newUserRedpackWithdraw can dismiss it later.
                                    newUserRedDialog = new NewUserRedDialog(AppActivity.this);
                                    newUserRedDialog.show();
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void fail(Exception e) {

                }
            });
        }
    }

    // 新人红包提现，需先完成支付宝授权
    public void newUserRedpackWithdraw(){
        // The dialog may not exist yet if checkShowDialog has never run, so it is created on
        // demand.
        if (aliPayAuthDialog == null){
            aliPayAuthDialog = new AlipayAuthDialog(this);
        }
        aliPayAuthDialog.show();
        aliPayAuthDialog.setOnAuthCallback(new AlipayAuthUtil.onAuthCallback() {
            @Override
            public void callback(int code, String msg, String aliCode) {
                // The new-user dialog closes on any auth result, success or failure.
                if (newUserRedDialog != null){
                    newUserRedDialog.dismiss();
                }
                if (code != 9000) {
                    hideDialog();
                    Toast.makeText(AppActivity.this,"支付宝授权失败",Toast.LENGTH_SHORT).show();
                } else {
                    // tdid falls back to "" when it was never stored.
                    String tdid = SpUtils.getInstance().getString("tdid","");
                    Api.newUserRedpackWithdraw(tdid, aliCode, new HttpListener() {
                        @Override
                        public void success(String s) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                if (jsonObject.getInt("code") == 0){
                                    // newRedNum is the amount stored by getNewUserRedpackInfo, or
                                    // "0" if that request never succeeded. Non-zero codes and
                                    // failures send nothing to the script.
                                    toCocos("newUserRedBack", newRedNum);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void fail(Exception e) {
                        }
                    });
                }
            }
        });
    }


    /**
     * mobile must already be a URI such as "tel:" plus a number. ACTION_DIAL opens the dialer with
     * the number filled in. Without permission, only the request is made, and
     * onRequestPermissionsResult continues the flow.
     */
    public void call(String mobile){
        // 运行时需要动态申请拨号权限
        if (checkReadPermission(Manifest.permission.CALL_PHONE,REQUEST_CALL_PERMISSION)){
            Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse(mobile));
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode==REQUEST_CALL_PERMISSION){//如果是拨打电话权限
            // Only a non-empty result whose first entry is denied shows the toast. Every other
            // outcome calls call again, with csPhone rather than the number first passed.
            if(permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED){//权限申请失败
                Toast.makeText(this,"请允许拨号权限后再试",Toast.LENGTH_SHORT).show();
            }else {
                call("tel:"+csPhone);
            }
        }
    }

    //检查是否有指定权限
    public boolean checkReadPermission(String string_permission,int request_code){
        // Returns true only if the permission is already granted. Otherwise it starts the
        // asynchronous request with request_code and returns false, and the result arrives in
        // onRequestPermissionsResult.
        boolean flag = true;
        if (ContextCompat.checkSelfPermission(this,string_permission) != PackageManager.PERMISSION_GRANTED) {//没有指定的权限
            ActivityCompat.requestPermissions(this, new String[]{string_permission}, request_code);
            flag = false;
        }
        return flag;
    }



    /**
     * Looks up this package's ApplicationInfo with flag 0, meaning no extra metadata, and returns
     * its label.
     */
    public String getApplicationName() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        return (String) packageManager.getApplicationLabel(applicationInfo);
    }
    private  void exit() {
        // exitTime starts at 0, so the first press always shows the toast. A second press within
        // 2000 ms finishes and ends the process. For example, presses at t and t+1500 exit, while
        // presses at t and t+2500 only toast twice.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }
    /**
     * Time in milliseconds of the last press that showed the exit toast.
     */
    private long exitTime = 0;
    // -----------------------SDKWrapper加入的代码 begin-------------------------------

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to exit() and returns false without reaching super for this key. Other
        // keys take the default path.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);

    }
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // The config arguments are red, green, blue, alpha, depth and stencil bits: RGB 5-6-5, no
        // alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // TestCpp should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        // SDKWrapper receives both the GL view and this activity before the view is returned to
        // Cocos.
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView,this);

        return glSurfaceView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.getInstance().onResume();
        // After SDKWrapper resumes, a pending return from the auth URL opened by onSkipZfb is
        // reported to the script.
        SubscriptionVipBack();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the early return in onCreate, so only the task-root instance runs SDKWrapper
        // cleanup.
        if (!isTaskRoot()) {
            return;
        }
        SDKWrapper.getInstance().onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The wrapper runs before super here, as in onConfigurationChanged,
        // onRestoreInstanceState, onSaveInstanceState and onStart. The other lifecycle methods
        // call super first.
        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }

    // -----------------------SDKWrapper加入的代码 end---------------------------------
    private void test() {
        // Builds a vertical column of buttons and lays it over the existing content with
        // addContentView: a rewarded ad with empty callbacks, quick login, a test withdrawal and a
        // banner button with no action.
        LinearLayout.LayoutParams layoutParams = null;
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        Button ad = new Button(this);
        ad.setText("激励视频");
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RewardVideoAdUtlis_java.getInstance().showAd(AppActivity.this, new AdListener_java() {
                    @Override
                    public void OnAdStart(ATAdInfo arg0) {
                    }

                    @Override
                    public void OnAdReward(ATAdInfo result) {

                    }

                    @Override
                    public void OnAdFailed(AdError arg0) {
                    }

                    @Override
                    public void OnAdEnd(ATAdInfo arg0) {
                    }

                    @Override
                    public void OnAdClose(ATAdInfo arg0) {

                    }

                    @Override
                    public void OnAdClicked(ATAdInfo arg0) {
                    }
                }, "your_reward_placement_id");
            }
        });
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only the first button gets the 100-pixel top margin; the others use fresh params with no
        // margin.
        layoutParams.topMargin = 100;
        linearLayout.addView(ad, layoutParams);

        Button quickLogin = new Button(this);
        quickLogin.setText("一键登录");
        quickLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showQuickLogin();
            }
        });
        linearLayout.addView(quickLogin, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));


        Button takeZfb = new Button(this);
        takeZfb.setText("测试支付宝");
        takeZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Runs the full checkShowDialog flow for 0.3 as a red-packet withdrawal, which ends
               // in redPacketWithdraw if both checks return "0" and authorisation succeeds or is
               // not needed.
               withdraw("0.3",true);


            }
        });

        linearLayout.addView(takeZfb, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));


        Button native_banner = new Button(this);
        native_banner.setText("横幅广告");
        native_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        linearLayout.addView(native_banner, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        addContentView(linearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

    }
}
