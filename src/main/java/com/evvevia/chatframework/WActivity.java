package com.evvevia.chatframework;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evvevia.R;

import java.util.HashMap;
import java.util.Map;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(name = "网页调支付",path = "/chat/WActivity")
public class WActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wactivity);
        WebView webView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        //设置不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
        webSettings.setJavaScriptEnabled(true);//设置可以运行JS脚本
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        webSettings.setDomStorageEnabled(true);//设置适应Html5的DOM Storage

        webView.setHapticFeedbackEnabled(false);
        //Web视图
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                if (request.getUrl().toString().startsWith("weixin://") || request.getUrl().toString().startsWith("alipays://")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                        startActivity(intent);
                        // Finishing after the hand-off removes this page from the back stack once
                        // the payment app opens.
                        finish();
                    } catch (Exception e) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(WActivity.this);
                        builder.setTitle("系统提示");
                        //微信链接提示未安装微信，否则提示未安装支付宝
                        if (request.getUrl().toString().startsWith("weixin://")) {
                            builder.setMessage("该手机没有安装微信客户端");
                        } else {
                            builder.setMessage("该手机没有安装支付宝客户端");
                        }
                        builder.setPositiveButton("确定", (dialog1, which) -> {
                            //返回
                            finish();
                            dialog1.dismiss();
                        }).create().show();
                    }

                } else {

                    // The map stays empty, so the reload sends no extra headers.
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    //在 loadUrl方法中加入requestHeaders
                    view.loadUrl(request.getUrl().toString(), extraHeaders);
                }
                // Returning true tells the WebView the client has handled the URL, so it does not
                // load it by itself; the else branch loads it explicitly.
                return true;
            }


        });

        String payContent = getIntent().getStringExtra("payContent");
        String native_ = getIntent().getStringExtra("native");
        switch (native_) {
            case "0"://直接加载网址
                webView.loadUrl(payContent);
                break;
            case "1":
                // The MIME type and encoding are passed separately, so payContent only needs the
                // body of the page.
                webView.loadData("<!DOCTYPE html><html>" + payContent + "</html>", "text/html", "UTF-8");
                break;

            default:
                break;
        }

    }
}
