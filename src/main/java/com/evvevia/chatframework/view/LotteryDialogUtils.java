/*
 * Shows the given strings as a plain list in an alert dialog titled 开奖号码. The one shared instance
 * keeps no state, so any caller can use it.
 */
package com.evvevia.chatframework.view;

import android.app.AlertDialog;
import android.content.Context;

import java.util.List;

/**
 * Shows the lottery numbers in a dialog.
 */
public class LotteryDialogUtils {
    private static final LotteryDialogUtils INSTANCE = new LotteryDialogUtils();

    public static LotteryDialogUtils getInstance() {
        return INSTANCE;
    }

    public void showDialog(Context context, List<String> numbers) {
        // The numbers list must be non-null. Tapping an item does nothing because the item
        // listener is null, and the 确定 button only closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle("开奖号码")
                .setItems(numbers.toArray(new String[0]), null)
                .setPositiveButton("确定", null)
                .show();
    }
}
