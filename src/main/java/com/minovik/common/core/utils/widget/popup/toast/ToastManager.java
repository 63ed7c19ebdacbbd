/*
 * Lets at most one toast be visible and one wait. A new request takes the single pending slot and
 * asks the visible toast to dismiss; the pending toast is shown only once the visible toast's view
 * reports removal through onViewDismissed. Records hold their Callback weakly, so a collected
 * toast is skipped. Timeouts are main-looper messages whose obj is the record, which lets
 * rescheduling or dismissal drop earlier timers for that record.
 */
package com.minovik.common.core.utils.widget.popup.toast;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * Toast队列管理器，同一时间只显示一个Toast，新请求进入等待队列。
 * <p>
 * duration 参数的取值如下：
 * - 如果duration > 1，代表显示时长，单位为毫秒
 * - -1，永久显示，不会定时消失
 * - 0，显示约1.5秒后消失
 * - 1（DURATION_LONG）及其他负值，显示约2秒后消失
 */
public final class ToastManager {
    /**
     * Single shared instance; getInstance returns it.
     */
    public static final ToastManager INSTANCE = new ToastManager();
    /**
     * 永久显示，不会自动消失
     */
    public static final int DURATION_INDEFINITE = -1;
    public static final int DURATION_SHORT = 0;
    public static final int DURATION_LONG = 1;
    public static final long LONG_DURATION_MS = 2000;
    public static final int MSG_TIMEOUT = 0;
    public static final long SHORT_DURATION_MS = 1500;
    /**
     * 当前正在显示的Toast
     */
    public ToastRecord currentRecord;

    /**
     * 等待显示的Toast
     */
    public ToastRecord pendingRecord;

    /**
     * Guards currentRecord and pendingRecord; the unsynchronized helpers showNext, dismissRecord
     * and scheduleTimeout are only called from methods that already hold it.
     */
    public final Object lock = new Object();
    public final Handler handler;
    public ToastManager() {
        handler = new Handler(Looper.getMainLooper(), this::handleMessage);
    }

    private boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_TIMEOUT:
                handleTimeout((ToastRecord) msg.obj);
                return true;
            default:
                return false;
        }
    }

    /**
     * Promotes the waiting record to visible. If its toast was collected, nothing is shown and
     * both slots end up empty, since pending was cleared first.
     */
    public final void showNext() {
        if (pendingRecord == null) {
            return;
        }
        currentRecord = pendingRecord;
        pendingRecord = null;
        Callback callback = currentRecord.callbackRef.get();
        if (callback != null) {
            callback.show();
        } else {
            // Toast对象已被回收，跳过
            currentRecord = null;
        }
    }

    /**
     * Returns false without changing state when the toast is gone, which enqueue treats as nothing
     * being visible. The dismiss callback only asks the toast to hide; the record stays current
     * until onViewDismissed.
     */
    public final boolean dismissRecord(ToastRecord record) {
        Callback callback = record.callbackRef.get();
        if (callback == null) {
            return false;
        }
        // 移除target为record的所有消息（包括MSG_TIMEOUT）
        handler.removeCallbacksAndMessages(record);
        callback.dismiss();
        return true;
    }

    public final void handleTimeout(ToastRecord record) {
        synchronized (lock) {
            // 只处理可见或等待中的Toast
            if (currentRecord == record || pendingRecord == record) {
                // Ignores records that are no longer current or pending.
                dismissRecord(record);
            }
        }
    }

    public final void scheduleTimeout(ToastRecord record) {
        if (record.duration == DURATION_INDEFINITE) {
            return;
        }
        // Worked example: 3000 waits 3000 ms, 0 waits 1500 ms, 1 (DURATION_LONG) and -2 wait
        // 2000 ms, and -1 schedules nothing.
        long delay = LONG_DURATION_MS;
        if (record.duration > DURATION_LONG) {
            delay = record.duration;
        } else if (record.duration == DURATION_SHORT) {
            delay = SHORT_DURATION_MS;
        }
        // Clearing first makes a reschedule restart the countdown instead of adding a second
        // timer.
        handler.removeCallbacksAndMessages(record);
        handler.sendMessageDelayed(Message.obtain(handler, MSG_TIMEOUT, record), delay);
    }

    /**
     * 外部主动取消指定Callback对应的Toast，会立即触发dismiss回调。
     */
    public void dismiss2(@NonNull Callback callback) {
        // Dismisses whichever slot holds this callback; one in neither slot is ignored.
        synchronized (lock) {
            if (isCurrent(callback)) {
                dismissRecord(currentRecord);
            } else if (isPending(callback)) {
                dismissRecord(pendingRecord);
            }
        }
    }

    /**
     * 获取全局管理器实例
     */
    public static ToastManager getInstance() {
        return INSTANCE;
    }

    /**
     * 判断给定Callback对应的Toast是否处于可见状态
     */
    public boolean isShowing(@NonNull Callback callback) {
        synchronized (lock) {
            return isCurrent(callback);
        }
    }

    /**
     * 判断给定Callback对应的Toast是否处于可见或等待状态
     */
    public boolean isShowingOrPending(@NonNull Callback callback) {
        synchronized (lock) {
            return isCurrent(callback) || isPending(callback);
        }
    }

    /**
     * 通知Manager某个Toast的View已从窗口中移除，
     * 清理当前引用，必要时立刻展示下一个等待中的Toast。
     */
    public void onViewDismissed(@NonNull Callback callback) {
        // Only the visible record is cleared; a pending or unknown callback is ignored. Clearing
        // currentRecord before showNext lets the waiting toast take the slot.
        synchronized (lock) {
            if (isCurrent(callback)) {
                currentRecord = null;
                if (pendingRecord != null) {
                    showNext();
                }
            }
        }
    }

    /**
     * 重置当前Toast的显示超时，从现在开始重新计时。
     */
    public void restartTimeout(@NonNull Callback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                scheduleTimeout(currentRecord);
            }
        }
    }

    /**
     * 暂停当前 Toast 的自动消失计时器。
     */
    public void pauseTimeout(@NonNull Callback callback) {
        // The paused flag makes repeated pauses harmless; resumeTimeout then restarts the full
        // duration, not what was left.
        synchronized (lock) {
            if (isCurrent(callback) && !currentRecord.paused) {
                currentRecord.paused = true;
                handler.removeCallbacksAndMessages(currentRecord);
            }
        }
    }

    /**
     * 恢复当前 Toast 的自动消失计时，并重新计时。
     */
    public void resumeTimeout(@NonNull Callback callback) {
        synchronized (lock) {
            if (isCurrent(callback) && currentRecord.paused) {
                currentRecord.paused = false;
                scheduleTimeout(currentRecord);
            }
        }
    }

    /**
     * 请求显示一个Toast。
     * 如果当前没有可见Toast，则立即显示；
     * 如果已有可见Toast，则新Toast进入等待，当前Toast被dismiss，其View移除后再显示等待中的Toast。
     */
    public void enqueue(int duration, @NonNull Callback callback) {
        // Example: A is visible and B arrives, so B becomes pending and A is asked to dismiss;
        // when A's view is removed, onViewDismissed shows B. If C arrives first, C takes the
        // single pending slot and B is not shown.
        synchronized (lock) {
            // 同一Toast已在显示：直接更新当前记录的duration
            if (isCurrent(callback)) {
                // Re-enqueueing the visible toast starts its timer with the new duration at once,
                // even if its enter animation is still running.
                currentRecord.duration = duration;
                handler.removeCallbacksAndMessages(currentRecord);
                scheduleTimeout(currentRecord);
                return;
            }
            // 同一Toast已在等待队列中：更新duration
            if (isPending(callback)) {
                pendingRecord.duration = duration;
            } else {
                pendingRecord = new ToastRecord(duration, callback);
            }
            // When the visible toast was collected, dismissRecord returns false and the slot is
            // reset so the pending toast shows at once.
            if (currentRecord == null || !dismissRecord(currentRecord)) {
                // 当前没有可见Toast，或当前Toast已被回收，立即显示
                currentRecord = null;
                showNext();
            }
            return;
        }
    }

    public final boolean isCurrent(Callback callback) {
        return currentRecord != null && currentRecord.matches(callback);
    }

    public final boolean isPending(Callback callback) {
        return pendingRecord != null && pendingRecord.matches(callback);
    }

    public interface Callback {
        void dismiss();

        void show();
    }

    /**
     * Pairs a weakly held callback with its duration and pause state; matches compares the
     * callback by identity, which is how each public method finds a toast.
     */
    public static class ToastRecord {
        private final WeakReference<Callback> callbackRef;
        /**
         * Toast持续时间
         */
        private int duration;

        /**
         * 是否处于暂停状态
         */
        private boolean paused;

        private ToastRecord(int duration, Callback callback) {
            this.callbackRef = new WeakReference<>(callback);
            this.duration = duration;
        }

        private boolean matches(Callback callback) {
            return callback != null && callbackRef.get() == callback;
        }
    }
}
