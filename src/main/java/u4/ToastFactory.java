package u4;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.minovik.common.core.utils.widget.popup.toast.safe.SafeToastContext;

/**
 * A system toast made on a SafeToastContext, so a toast whose window token is gone is dropped
 * instead of crashing the app.
 */
public class ToastFactory extends Toast {
    private final Toast toast;

    private ToastFactory(Context context, CharSequence text, int duration) {
        super(context);
        toast = Toast.makeText(new SafeToastContext(context, this), text, duration);
    }

    public static ToastFactory makeText(Context context, CharSequence text, int duration) {
        return new ToastFactory(context, text, duration);
    }

    public static ToastFactory makeTextRes(Context context, @StringRes int resId, int duration) {
        return makeText(context, context.getText(resId), duration);
    }

    @Override
    public void show() {
        toast.show();
    }

    @Override
    public void cancel() {
        toast.cancel();
    }
}
