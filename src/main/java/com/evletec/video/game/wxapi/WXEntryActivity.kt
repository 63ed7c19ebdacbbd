/*
 * WeChat callback activity: it registers the app, hands its launch intent to the WeChat API with
 * itself as handler, and closes after the response is handled. A successful auth response has its
 * code posted with sendEvent; an error, a null response or any other response type shows a toast
 * instead.
 */
package com.evletec.video.game.wxapi

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.drake.channel.sendEvent
import com.game.video.base.toast
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val wechatAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        wechatAPI.registerApp("YOUR_WECHAT_APP_ID")
        wechatAPI.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        if (resp != null && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            if (resp.type == ConstantsAPI.COMMAND_SENDAUTH) {
                // The cast relies on the COMMAND_SENDAUTH type check just above.
                val code = (resp as SendAuth.Resp).code
                sendEvent(code)
            }else{
                toast("登陆失败")
            }
        }else{
            toast("登陆失败")
        }
        // finish runs on every path, so the activity never stays open after a response.
        finish()
    }
}
