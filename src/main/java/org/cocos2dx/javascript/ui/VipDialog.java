/*
 * Shows a VIP offer dialog built from a Deductions object. A fixed header string, the equity
 * entries and an agreement bean feed a RecyclerView adapter, and an optional footer line opens the
 * agreement page. onCreate inflates and wires the views, then show sets the consent box from
 * AppActivity.isuseRiskVersion. The confirm button runs the CallBack only while the box is ticked.
 * setTips can replace the Deductions from shared preferences, but views built before that call
 * keep the old content.
 */
package org.cocos2dx.javascript.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cwcgq.android.video.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.GameApp;
import org.cocos2dx.javascript.adapter.VipDialogAdapter;
import org.cocos2dx.javascript.bean.Deductions;
import org.cocos2dx.javascript.utils.SpUtils;

public class VipDialog extends Dialog implements View.OnClickListener {
    private CallBack onAuthCallback;
    private final VipDialogAdapter mAdapter = new VipDialogAdapter();
    /**
     * Consent state read by onClick. Its start value is overwritten by setCheckbox on every show.
     */
    boolean ischeck = true;
    private ImageView checkBox;
    private TextView tvUserRules;
    private Context context;
    Deductions deductions;

    public VipDialog(@NonNull Context context, Deductions deductions, String tip) {
        super(context);
        this.context = context;
        this.deductions = deductions;
    }

    /**
     * Needs setContentView first and a non-null deductions. The list order is the header text,
     * then each equity entry, then the protocol bean last.
     */
    private void initView() {
        tvUserRules = findViewById(R.id.tv_user_rules);
        checkBox = findViewById(R.id.check_box);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_enter).setOnClickListener(this);
        // Only the exact string "1" shows the footer. Any other value, including null, hides it.
        if ("1".equals(deductions.getBottomShow())) {
            tvUserRules.setText(deductions.getBottomTitle());
            tvUserRules.setVisibility(View.VISIBLE);
        } else {
            tvUserRules.setVisibility(View.GONE);
        }
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setItemAnimator(null);// 防止在RecyclerView Click/Longclick事件引起的闪烁,
        recyclerView.setHasFixedSize(true);//提高RecyclerVIew的性能。

        recyclerView.setAdapter(mAdapter);
        List datas = new ArrayList();
        datas.add("授权支付宝后\n自动提现到支付宝");
        datas.addAll(deductions.getEquity());
        datas.add(new VipDialogAdapter.ProtocolBean(deductions.getAgreementTitle(), deductions.getAgreement()));
        mAdapter.setData(datas);

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ischeck = !ischeck;
                if (ischeck) {
                    checkBox.setBackgroundResource(R.mipmap.vip_checkbox_cli);
                } else {
                    checkBox.setBackgroundResource(R.mipmap.vip_checkbox_nor);
                }
            }
        });
        tvUserRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebActivity.start(context, "服务协议", deductions.getAgreementUrl());
            }
        });
    }

    /**
     * Sends "isShowAnimation" to the Cocos side before closing.
     */
    public void awss() {
        AppActivity.toCocos("isShowAnimation");
        dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cancel) {
            dismiss();
        } else if (v.getId() == R.id.btn_enter) {
            // An unticked box keeps the dialog open with a toast. When ticked, the callback, if
            // set, runs before dismiss.
            if (!ischeck) {
                Toast.makeText(GameApp.getApplication(), "请先勾选服务协议", Toast.LENGTH_SHORT).show();
                return;
            }
            if (onAuthCallback != null) {
                onAuthCallback.call();
            }
            dismiss();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The back key and outside taps cannot close it, so the two buttons are the only way out.
        setCancelable(false);
        initView();
    }

    public void setAuthCallback(CallBack callback) {
        this.onAuthCallback = callback;
    }

    public interface CallBack {
        void call();
    }

    /**
     * The argument is the inverse of the resulting state: setCheckbox(true) leaves ischeck false
     * and shows the unselected image, while setCheckbox(false) ticks the box. checkBox must
     * already be found, so call this only after onCreate.
     */
    public void setCheckbox(boolean isc) {
        ischeck = !isc;
        if (isc) {
            checkBox.setBackgroundResource(R.mipmap.vip_checkbox_nor);
        } else {
            checkBox.setBackgroundResource(R.mipmap.vip_checkbox_cli);
        }
    }

    /**
     * Replaces deductions with the Gson parse of the "DeductionDes" preference. Views already
     * built by initView keep their earlier content.
     */
    public void setTips(String tips) {
        String string = SpUtils.getInstance().getString("DeductionDes", "");
        Gson gson = new Gson();
        deductions = gson.fromJson(string, Deductions.class);
    }

    @Override
    public void show() {
        // super.show() runs onCreate on first display, so checkBox exists before setCheckbox
        // below. A risk-version value of "1" opens with the box unticked and anything else opens
        // it ticked, and this resets on every show.
        super.show();
        if ("1".equals(AppActivity.isuseRiskVersion)) {
            setCheckbox(true);
        } else {
            setCheckbox(false);
        }
    }
}
