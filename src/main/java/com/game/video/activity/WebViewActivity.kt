/*
 * Shows a web page in a WebView under a title bar. start() packs the title and url into intent
 * extras, and the two lazy properties read them back. initView enables JavaScript, zoom, app cache
 * and DOM storage, then loads the url. When no title was passed, the page's own title fills the
 * title bar. Every in-page navigation is reported as handled by the app, so the WebView never
 * loads it, and page script can call close() through the "playerGame" object to end the activity.
 */
package com.game.video.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.game.video.R
import com.game.video.base.BaseActivity
import com.game.video.databinding.ActivityWebViewBinding

class WebViewActivity : BaseActivity<ActivityWebViewBinding>() {

    companion object {
        /**
         * The title defaults to empty, which makes onReceivedTitle put the page's title in the bar
         * instead.
         */
        fun start(context: Activity, title: String = "", url: String) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

    /**
     * Read from the intent on first access, so it is only used from initView onward, once the
     * intent exists.
     */
    val pageTitle: String? by lazy {
        intent.getStringExtra("title")
    }

    val url: String? by lazy {
        intent.getStringExtra("url")
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_web_view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        super.initView()
        setStatusBarTransparent()
        // Hands the activity to the layout's binding variable.
        binding.v = this
        binding.tvTitle.text = pageTitle
        val mWebView = binding.webView
        //允许js自动打开窗口
        mWebView.settings.javaScriptCanOpenWindowsAutomatically = true
        //支持js
        mWebView.settings.javaScriptEnabled = true
        mWebView.settings.setSupportZoom(true)            //支持缩放
        mWebView.settings.setAppCacheEnabled(true)        //设置app缓存
        mWebView.settings.domStorageEnabled = true //打开DOM存储
        mWebView.webChromeClient = object : WebChromeClient() {
            //重写WebChromeClient，当收到网页标题的回调
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // A title supplied by the caller takes priority; the page title is only shown when
                // none was given.
                if (pageTitle.isNullOrEmpty()){
                    binding.tvTitle.text = title
                    view?.url!!.contains("url1")
                }
            }
        }

        // 拦截页面内的跳转
        mWebView.webViewClient = object : WebViewClient() {

            //返回true表示拦截，应用自己处理
            //返回false会自己用webview处理
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?,
            ): Boolean {
                return true
            }
        }
        /**
         * //后一个参数对应H5中的window下的属性
         */
        mWebView.addJavascriptInterface(this, "playerGame")
        // The url extra must be present or this throws; start() always sets it.
        mWebView.loadUrl(url!!)
    }

    /**
     * The back button in the title bar closes the page.
     */
    override fun onClick2(v: View?) {
        when (v?.id) {
            R.id.btn_personal_settings_back -> {
                finish()
            }
        }
    }

    /**
     * Exposed to page script as playerGame.close(), letting the web content close this activity.
     */
    @JavascriptInterface
    fun close() {
        finish()
    }

}
