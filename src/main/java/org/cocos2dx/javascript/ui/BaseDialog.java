package org.cocos2dx.javascript.ui;

import android.app.Dialog;
import android.content.Context;

import com.cwcgq.android.video.R;

/**
 * The game's dialogs: the app's plain dialog theme (no title, the layout's own background).
 */
public class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context, R.style.BaseDialog);
    }
}
