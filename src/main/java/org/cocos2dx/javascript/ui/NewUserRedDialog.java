package org.cocos2dx.javascript.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.cwcgq.android.video.R;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.utils.SpUtils;

/**
 * The new user's red packet, with the game config's text; "get" pays it out to Alipay
 * (AppActivity.newUserRedpackWithdraw, which closes this dialog). Once shown, it counts as seen
 * (IS_NEW_READ_PACKAGE) and is not offered again.
 */
public class NewUserRedDialog extends BaseDialog {
    public NewUserRedDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_user_red);
        String text = SpUtils.getInstance().getString("newUserRedpacketText", "");
        if (!text.isEmpty()) {
            ((TextView) findViewById(R.id.tv_content)).setText(text);
        }
        findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_get).setOnClickListener(v -> AppActivity.app.newUserRedpackWithdraw());
    }

    @Override
    public void show() {
        super.show();
        SpUtils.getInstance().putBoolean("IS_NEW_READ_PACKAGE", true);
    }
}
