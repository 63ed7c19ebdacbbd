/*
 * Shows a custom toast view in the current activity, in a top dialog fragment's container or in a
 * given container, and uses a platform Toast when no Activity is reachable. Each KSToast inflates
 * its view when built, and scheduleShow hands its callback to the ToastManager singleton. The
 * manager later posts MSG_SHOW or MSG_DISMISS to mainHandler, so showView and handleDismiss run on
 * the main looper. The auto-dismiss timer starts only after the enter animation, and dismissal
 * ends in removeToast, which lets the manager show the next waiting toast. Static fields hold the
 * preset Builder, the last shown toast for residual re-display, the last platform Toast and one
 * fragment-callback cleanup.
 */
package com.minovik.common.core.utils.widget.popup.toast;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.minovik.common.core.R;
import com.minovik.common.core.utils.UIUtil;
import com.minovik.common.core.utils.widget.popup.PopupInterface;

import java.lang.ref.WeakReference;

import app.util.AppContext;

import filter.TopFragmentFilter;

import u4.ToastFactory;

/**
 * 自定义吐司。
 * 重叠场景由ToastManager统一排队：新Toast进入等待，可见Toast先dismiss，移除后再显示等待中的Toast。
 * - scheduleShow(): 通过 enqueueRecord() 请求显示
 * - showView(): ToastManager 调用，实际添加 View 并播动画
 * - handleDismiss(): ToastManager 调用，播放隐藏动画或直接 removeToast
 */
public class KSToast {
    /**
     * Message codes for mainHandler; obj always carries the target KSToast, which handleMessage
     * casts back.
     */
    public static final int MsG_DISMISS = 1;
    public static final int MSG_SHOW = 0;            // showView
    /**
     * Main-looper handler, so each show and dismiss the manager triggers runs on the UI thread,
     * whatever thread the callback fired on.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper(), msg -> handleMessage(msg));

    /**
     * Holds at most one cleanup task, which unregisters the lifecycle callback set up by
     * addViewToActivity; a later registration replaces it and runFragmentCleanup consumes it.
     */
    public static WeakReference<Runnable> fragmentCallbackRef;
    /**
     * Set only by presetBuilder; newBuilder can create pendingBuilder without setting this flag,
     * so a later presetBuilder still replaces that default.
     */
    public static boolean hasPendingBuilder = false;
    public static TopFragmentFilter defaultFragmentFilter;
    public static long minResidualDuration = 1000L; // 最小剩余时长，不超过此值不进行残显
    /**
     * Cancelled before each new platform toast is made, so fallback toasts replace each other
     * instead of stacking.
     */
    public static Toast lastSystemToast;
    /**
     * Weak reference to the toast shown last on the custom-view path; set in showView and cleared
     * in handleDismiss.
     */
    public static WeakReference<KSToast> currentToastRef;
    /**
     * Template cloned by newBuilder; Builder.clone is a shallow Object.clone, so drawables,
     * listeners and activities are shared with the template.
     */
    public static Builder pendingBuilder;
    /**
     * Counts the 200 ms re-attempts showView makes while no Activity is available.
     */
    public int retryCount = 0;
    public final Builder builder;
    /**
     * Identity token for this toast inside ToastManager, which holds it weakly; it stays valid as
     * long as this KSToast is referenced.
     */
    public final ToastManager.Callback managerCallback;
    public ViewGroup toastContainer; // 实际添加到Activity的容器
    public View toastView; // inflate 出的吐司 View
    public long showStartTime; // 记录吐司实际显示的起始时间 (elapsedRealtime)
    private Activity shownActivity; // 吐司实际显示所在的 Activity

    /**
     * Views are inflated here rather than in showView, so getView works before the toast is shown.
     */
    public KSToast(Builder builder) {
        this.builder = builder;
        this.managerCallback = new ToastManager.Callback() {
            @Override
            public void dismiss() {
                mainHandler.sendMessage(mainHandler.obtainMessage(MsG_DISMISS, KSToast.this));
            }

            @Override
            public void show() {
                mainHandler.sendMessage(mainHandler.obtainMessage(MSG_SHOW, KSToast.this));
            }
        };
        initViews();
    }

    /**
     * 预设全局 Builder，已预设时不再覆盖。
     *
     * @param builder 预设的 Builder
     */
    public static void presetBuilder(@NonNull KSToast.Builder builder) {
        // Only the first preset counts: once a builder has been preset, later calls return without
        // replacing it.
        if (hasPendingBuilder && pendingBuilder != null) {
            return;
        }
        hasPendingBuilder = true;
        pendingBuilder = builder;
    }

    /**
     * 设置残显阈值。剩余时长不超过此值则不进行残显。
     * 默认 1000ms。
     *
     * @param ms 最小残显剩余时长（毫秒）
     */
    public static void setDefaultDuration(long ms) {
        minResidualDuration = ms;
    }


    /**
     * 设置查找顶层弹窗时使用的默认过滤器。
     */
    public static void setDefaultFragmentFilter(@NonNull TopFragmentFilter filter) {
        defaultFragmentFilter = filter;
    }

    /**
     * 构建并请求显示，返回具体子类引用。
     */
    @NonNull
    public static <T extends KSToast> T buildAndShow(@NonNull KSToast.Builder builder) {
        // The cast to T is unchecked; build returns a plain KSToast, so T must match the class the
        // builder actually creates.
        return builder.build().scheduleShow();
    }

    public static void dismissToast(KSToast toast) {
        toast.removeToast();
    }

    /**
     * Returns false for unknown codes so the handler falls back to its default handling.
     */
    public static boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SHOW: {
                KSToast toast = (KSToast) msg.obj;
                toast.showView();
                return true;
            }
            case MsG_DISMISS: {
                KSToast toast = (KSToast) msg.obj;
                toast.handleDismiss();
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Called when the enter animation ends, so the display time counts from when the toast has
     * fully appeared.
     */
    public static void hideFromManager(KSToast toast) {
        // 入场动画播完后，启动自动消失倒计时
        toast.scheduleTimeout();
    }

    /**
     * Re-shows the current toast in another activity for the time it has left. Example: a 5000 ms
     * toast shown 1200 ms ago has 3800 ms left, which exceeds the 1000 ms default, so a copy is
     * built for 3800 ms with its container view cleared, leaving attachment to addViewToActivity's
     * own lookup. It is skipped when residual display is off, when the same activity asks, or when
     * too little remains; -1 gives a negative remainder and is never re-shown.
     */
    public static void reshowResidual(@NonNull android.app.Activity activity) {
        KSToast current = KSToast.current();
        if (current == null || !current.builder.mResidual) {
            return;
        }
        long residualDuration = current.getDurationMillis() - current.getElapsedTime();
        if (current.shownActivity == activity || residualDuration <= KSToast.minResidualDuration) {
            return;
        }
        KSToast.buildAndShow(current.copyBuilder()
                .setContainerView(null)
                .setDuration((int) residualDuration));
    }

    public static void unregisterFragmentCallback(FragmentManager fm, TopDialogFragmentLifecycleCallback callback) {
        fm.unregisterFragmentLifecycleCallbacks(callback);
    }

    /**
     * Returns a fresh clone each time, so callers can change it without touching the shared
     * template; a default template is created on first use.
     */
    @NonNull
    public static Builder newBuilder() {
        if (pendingBuilder == null) {
            pendingBuilder = new KSToast.Builder();
        }
        return pendingBuilder.clone();
    }

    @Nullable
    public static KSToast current() {
        return currentToastRef != null ? currentToastRef.get() : null;
    }

    /**
     * The manager decides whether this toast shows at once or after the visible one has been
     * removed.
     */
    private void enqueueRecord() {
        ToastManager.getInstance().enqueue(builder.mDuration, managerCallback);
    }

    /**
     * 获取 Toast View，可通过 findViewById 查找其中的控件。
     */
    @NonNull
    public View getView() {
        return toastView;
    }

    /**
     * 当前可见的 Toast 是否是这个对象。
     */
    public boolean isCurrent() {
        return ToastManager.getInstance().isShowing(managerCallback);
    }

    /**
     * 当前队列中是否有这个对象（可见 + 等待中）。
     */
    public boolean isActive() {
        return ToastManager.getInstance().isShowingOrPending(managerCallback);
    }

    /**
     * Restarts the manager's countdown only when this toast is the visible one; for a waiting
     * toast it does nothing.
     */
    public final void scheduleTimeout() {
        ToastManager.getInstance().restartTimeout(managerCallback);
    }

    /**
     * Without an enter animation the timer starts right away; with one, hideFromManager starts it
     * when the animation ends.
     */
    private void animateIn() {
        if (builder.mInAnimatorCallback != null) {
            startInAnimation();
        } else {
            scheduleTimeout();
        }
    }

    // 设置View生命周期回调
    public final void setupViewCallbacks() {
        // animateIn, and with it the start of the timeout, runs through UIUtil.runAfterLayout.
        UIUtil.runAfterLayout(toastView, this::animateIn);
        toastView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // 仍在队列中的Toast从窗口脱离后，直接移除
                if (isActive()) {
                    // When the view leaves its window while the manager still lists this toast,
                    // removeToast clears it there so a waiting toast can show. When removeToast
                    // itself caused the detach, isActive is already false because the manager was
                    // told first, so this does not run twice.
                    mainHandler.post(() -> dismissToast());
                }
            }

            private void dismissToast() {
                KSToast.dismissToast(KSToast.this);
            }
        });
    }

    /**
     * Last step of each dismissal path. Telling the manager first makes isActive false before the
     * detach listener fires, and queues the show message of any waiting toast before this view
     * leaves its parent.
     */
    public final void removeToast() {
        // 先通知Manager清理，再从Activity移除
        ToastManager.getInstance().onViewDismissed(managerCallback);
        removeFromParent();
        if (builder.mViewRemoveListener != null) {
            builder.mViewRemoveListener.onViewRemoved(toastView);
        }
    }

    /**
     * 从父容器中移除 View。
     *
     * <p>添加到窗口的 Toast 先尝试从 WindowActivity 的窗口移除，
     * 否则直接 parent.removeView。</p>
     */
    public final void removeFromParent() {
        // Window-scoped toasts are removed through the activity that showView recorded; if that
        // removal reports failure, the code falls back to detaching from the parent view.
        // mWindowActivity is cleared on both paths.
        boolean isOverallScope = builder.mIsAddToWindow;
        if (isOverallScope && builder.mWindowActivity != null) {
            if (UIUtil.removeFromWindow(builder.mWindowActivity, toastContainer)) {
                builder.mWindowActivity = null;
                return;
            }
        }
        builder.mWindowActivity = null;

        android.view.ViewParent parent = toastContainer.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(toastContainer);
        }
    }

    /**
     * With empty or null text nothing is enqueued, so the returned toast is never shown.
     */
    public final <T extends KSToast> T scheduleShow() {
        // 文本为空时不显示，否则在主线程加入 Manager 队列
        if (!TextUtils.isEmpty(builder.mText)) {
            AppContext.runOnUiThread(this::enqueueRecord);
        }
        return (T) this;
    }

    /**
     * Runs on the main looper when the manager promotes this toast, either by the first MSG_SHOW
     * or by its own delayed retries.
     */
    public final void showView() {
        // 优先使用builder中的activity
        Context context;
        if (builder.getActivity() != null) {
            context = builder.getActivity();
        } else {
            context = UIUtil.getContext();
        }
        if (context == null) {
            return;
        }
        // 不是 Activity 时延时 200ms 重试，最多 3 次，之后使用系统 Toast
        boolean isActivity = (context instanceof Activity);
        // retryCount goes 0, 1, 2, 3, giving three re-posts 200 ms apart, about 600 ms in all; on
        // the fourth call with still no Activity, the platform toast is used.
        if (!isActivity && retryCount <= 2) {
            retryCount++;
            mainHandler.sendMessageDelayed(mainHandler.obtainMessage(MSG_SHOW, this), 200);
            return;
        }

        // The platform toast keeps its own lifetime; scheduleTimeout still runs so the manager's
        // record gets its timeout even with no custom view attached.
        if (!isActivity || builder.mIsOfficialToast) {
            // 不是 Activity 或显式要求官方 Toast，使用系统 Toast
            showSystemToast(context.getApplicationContext());
            scheduleTimeout();
            return;
        }
        // 记录显示起始时间 (用于残显计算)
        showStartTime = SystemClock.elapsedRealtime();
        // 记录当前显示中的 Toast (用于重显机制)
        currentToastRef = new WeakReference<>(this);
        // 根据类型选择添加方式
        Activity activity = (Activity) context;
        // reshowResidual compares against this to tell whether a different activity is asking for
        // a re-show.
        shownActivity = activity;

        // Window-scoped toasts store their activity so removeFromParent can detach through the
        // same window.
        if (builder.mIsAddToWindow) {
            builder.mWindowActivity = activity;
            UIUtil.addToWindow(activity, toastContainer, 16);
        } else {
            addViewToActivity(activity, toastContainer);
        }

        // 设置view生命周期回调
        setupViewCallbacks();
        // 绑定内容到 inflated view
        bindContent(context);
        // 通知 View 添加事件
        if (builder.mViewAddListener != null) {
            builder.mViewAddListener.onViewAdded(toastView, builder);
        }
    }

    /**
     * Attachment order: the builder's explicit container; then the content container of the
     * topmost dialog fragment accepted by the filter (the builder's own, else the global default);
     * then the activity's decor view. Each path adds the container at MATCH_PARENT in both
     * dimensions.
     */
    public final void addViewToActivity(@NonNull Activity activity, View toastContainer) {
        if (builder.mContainerView != null) {
            builder.mContainerView.addView(toastContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            // 查找当前最上层的 DialogFragment 及其容器
            TopFragmentFilter listener = builder.mTopFragmentExcludedListener == null ? defaultFragmentFilter : builder.mTopFragmentExcludedListener;
            androidx.fragment.app.DialogFragment topDialogFragment = UIUtil.getTopDialogFragment(listener);
            ViewGroup parent = null;
            if (topDialogFragment != null) {
                parent = UIUtil.getDialogContainer(topDialogFragment);
            }
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            if (parent == null) {
                // 找不到合适的 Fragment 容器时，直接添加到 DecorView
                decorView.addView(toastContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return;
            }
            // parent can only be non-null when a dialog fragment was found, so this check always
            // passes here.
            if (topDialogFragment != null) {
                FragmentManager fm = topDialogFragment.getFragmentManager();
                if (fm != null) {
                    // 注册回调，当该 Fragment detach 时，把 toastContainer 移回 DecorView
                    final TopDialogFragmentLifecycleCallback callback = new TopDialogFragmentLifecycleCallback(decorView, toastContainer);
                    fm.registerFragmentLifecycleCallbacks(callback, false);
                    fragmentCallbackRef = new WeakReference<>(() -> unregisterFragmentCallback(fm, callback));
                }
            }
            // 挂载到 DialogFragment 的容器里
            parent.addView(toastContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Puts toastView into the container already attached by showView; inflation did not attach it.
     */
    public final void bindContent(Context context) {
        toastContainer.addView(toastView);

        // A builder background wins; otherwise the layout's own background goes through the same
        // step, so it also gets the configured corner radius when it is a GradientDrawable.
        Drawable toastBackground = builder.mToastBackground;
        if (toastBackground == null) {
            toastBackground = toastView.getBackground();
        }

        // Non-gradient backgrounds are set unchanged; for the layout's own background this sets
        // back the same drawable.
        if (!applyRoundedBackground(context, toastBackground, toastView)) {
            if (toastBackground != null) {
                toastView.setBackground(toastBackground);
            }
        }

        ImageView ivIcon = toastView.findViewById(R.id.toast_icon);
        // The icon view keeps the layout's visibility unless a drawable was set.
        if (ivIcon != null && builder.mIcon != null) {
            ivIcon.setImageDrawable(builder.mIcon);
            ivIcon.setVisibility(View.VISIBLE);
        }

        TextView tvText = toastView.findViewById(R.id.toast_text);
        if (tvText != null) {
            // Text is bound and made visible even if the layout hides the view; scheduleShow only
            // enqueues when the text is not empty.
            tvText.setText(builder.mText);
            tvText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 尝试给 View 应用圆角背景。
     * 仅当背景是 GradientDrawable 时，用配置的圆角半径设置其副本并设到 View。
     *
     * @return 是否成功应用
     */
    public final boolean applyRoundedBackground(Context context, Drawable background, View view) {
        // Returns false for null input and for any non-gradient drawable, leaving bindContent to
        // set the background itself.
        if (view == null || background == null) return false;

        // 复制一份 Drawable，避免改写输入对象的共享状态
        Drawable copy = background.getConstantState().newDrawable().mutate();

        if (copy instanceof GradientDrawable) {
            GradientDrawable gd = (GradientDrawable) copy;
            // 将所有圆角设置为统一值
            float radius = context.getResources().getDimension(R.dimen.toast_corner_radius);
            gd.setCornerRadius(radius);
            view.setBackground(gd);
            return true;
        }

        return false;
    }

    /**
     * Used when no Activity is reachable or the builder asks for the platform toast. The argument
     * 0 equals Toast.LENGTH_SHORT whatever the builder's duration; exceptions are printed and
     * swallowed, so a failure does not reach the caller.
     */
    public final void showSystemToast(Context context) {
        CharSequence text = builder.getText();
        if (TextUtils.isEmpty(text)) return;
        try {
            if (lastSystemToast != null) {
                lastSystemToast.cancel();
            }
            lastSystemToast = ToastFactory.makeText(context, text, 0);
            lastSystemToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 执行并清除注销 Fragment 生命周期回调的任务。
     */
    public final void runFragmentCleanup() {
        // Reads the static field once; after running, the reference is cleared so the same cleanup
        // never runs twice.
        WeakReference<Runnable> ref = fragmentCallbackRef;
        if (ref == null) return;
        Runnable runnable = ref.get();
        if (runnable != null) {
            runnable.run();
        }
        fragmentCallbackRef.clear();
        fragmentCallbackRef = null;
    }

    /**
     * Dismiss消息处理：清理引用，播放隐藏动画/移除 View
     */
    public final void handleDismiss() {
        // Cleared before the exit animation, so reshowResidual no longer finds this toast.
        currentToastRef = null;
        runFragmentCleanup();
        if (builder.mOutAnimatorCallback != null) {
            startOutAnimation();
        } else {
            removeToast();
        }
    }

    /**
     * Inflates with AppContext's context rather than the activity's, so getContext returns that
     * context.
     */
    public final void initViews() {
        Context context = AppContext.getContext();
        toastContainer = new FrameLayout(context);
        toastView = LayoutInflater.from(context).inflate(builder.mLayoutRes, toastContainer, false);
    }

    public final void startInAnimation() {
        // The callback animates toastView and has to report the end to this listener, since the
        // auto-dismiss timer only starts there.
        builder.mInAnimatorCallback.onStartAnimator(toastView, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                KSToast.hideFromManager(KSToast.this);
            }
        });
    }

    public final void startOutAnimation() {
        // Removal and the manager update wait for this end callback; until it fires, the view
        // stays attached.
        builder.mOutAnimatorCallback.onStartAnimator(toastView, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                KSToast.dismissToast(KSToast.this);
            }
        });
    }

    public void cancel() {
        // Goes through the manager, which dismisses this toast whether it is visible or waiting;
        // the resulting MSG_DISMISS leads to handleDismiss as usual.
        ToastManager.getInstance().dismiss2(managerCallback);
    }

    /**
     * 克隆当前 Toast 内部持有的 Builder。
     * <p>
     * 注意：返回的 Builder 是 toast 内部 Builder 的拷贝，与原 toast 共享 Icon/Text 引用，
     * 但修改 Builder 本身不影响当前 toast 的显示。
     */
    @NonNull
    public Builder copyBuilder() {
        return builder.clone();
    }

    @NonNull
    public android.content.Context getContext() {
        return toastView.getContext();
    }

    /**
     * 获取配置文本
     */
    @NonNull
    public CharSequence getText2() {
        return builder.mText;
    }

    /**
     * 获取配置的持续时长（毫秒）。
     */
    public long getDurationMillis() {
        // Maps 0 and 1 the way ToastManager.scheduleTimeout does: LENGTH_SHORT (0) gives 1500 and
        // LENGTH_LONG (1) gives 2000. Other values come back unchanged, so -2 gives -2 here while
        // the manager waits 2000 ms for it.
        int duration = builder.mDuration;
        if (duration == Toast.LENGTH_SHORT) return 1500L;
        if (duration == Toast.LENGTH_LONG) return 2000L;
        return duration;
    }

    /**
     * 获取当前吐司已经显示的时长（毫秒）。
     */
    public long getElapsedTime() {
        // Meaningful only after showView has set showStartTime; before that it counts from 0 on
        // the elapsedRealtime clock.
        return SystemClock.elapsedRealtime() - showStartTime;
    }

    // ==================== 内部类 ====================

    public interface ViewAddListener {
        void onViewAdded(@NonNull View toastView, @NonNull Builder builder);
    }

    public interface ViewRemoveListener {
        void onViewRemoved(@NonNull View toastView);
    }

    /**
     * Registered on the top dialog fragment's FragmentManager by addViewToActivity; holds the
     * decor view and the toast container through weak references.
     */
    public static class TopDialogFragmentLifecycleCallback extends FragmentManager.FragmentLifecycleCallbacks {
        private final WeakReference<android.view.View> viewRef;
        private final WeakReference<ViewGroup> groupRef;

        public TopDialogFragmentLifecycleCallback(ViewGroup group, android.view.View view) {
            this.viewRef = new WeakReference<>(view);
            this.groupRef = new WeakReference<>(group);
        }

        /**
         * Fires for the first fragment detached from that manager, which need not be the dialog,
         * and unregisters itself either way.
         */
        @Override
        public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
            // 触发一次后立即注销
            fm.unregisterFragmentLifecycleCallbacks(this);
            KSToast toast = current();
            // 如果吐司仍在显示，并且剩余时间超过总时长的2/3，则移到新的父容器
            if (toast != null && toast.isCurrent()) {
                long elapsed = toast.getElapsedTime();
                // Example: a 1500 ms toast is moved only if less than 500 ms have passed;
                // otherwise it is not moved.
                if (elapsed < toast.getDurationMillis() / 3) {
                    android.view.View view = viewRef.get();
                    ViewGroup newGroup = groupRef.get();
                    // Moves the view only when it is the container of the toast still showing, so
                    // a callback left over from an earlier toast cannot move another toast's view.
                    if (newGroup != null && view != null && toast.toastContainer == view) {
                        android.view.ViewParent parent = view.getParent();
                        if (parent instanceof ViewGroup) {
                            ((ViewGroup) parent).removeView(view);
                        }
                        newGroup.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                }
            }
        }
    }

    /**
     * Mutable fluent configuration whose setters return this cast to the caller's Builder subtype.
     * Clones are shallow, so a toast and builders copied from it share drawables, listeners and
     * activities.
     */
    public static class Builder implements Cloneable {
        // Activity相关
        public Activity mActivity;
        // 容器视图
        public ViewGroup mContainerView;
        // 布局
        public int mLayoutRes = R.layout.toast_layout;
        public ViewAddListener mViewAddListener;
        public ViewRemoveListener mViewRemoveListener;
        // 内容
        public Drawable mIcon;
        public CharSequence mText;
        public Drawable mToastBackground;
        // 显示时长
        public int mDuration = Toast.LENGTH_SHORT;
        // 动画
        public PopupInterface.OnAnimatorCallback mInAnimatorCallback = ToastUtil.enterAnimatorCallback();
        public PopupInterface.OnAnimatorCallback mOutAnimatorCallback = ToastUtil.exitAnimatorCallback();
        // 是否添加到窗口
        public boolean mIsAddToWindow;
        public Object mTag;
        /**
         * Set by showView for window-scoped toasts and cleared by removeFromParent.
         */
        public Activity mWindowActivity;
        /**
         * Default true: reshowResidual may show the toast again in another activity.
         */
        public boolean mResidual = true;
        /**
         * When set, it replaces defaultFragmentFilter for finding the top dialog fragment.
         */
        public TopFragmentFilter mTopFragmentExcludedListener;
        // 是否官方吐司
        public boolean mIsOfficialToast;

        @Override
        public Builder clone() {
            try {
                // If cloning fails, a default builder comes back and every configured value is
                // lost.
                return (Builder) super.clone();
            } catch (Exception e) {
                return new Builder(); // 降级处理
            }
        }

        public <T extends Builder> T setActivity(Activity activity) {
            this.mActivity = activity;
            return (T) this;
        }

        public <T extends Builder> T setAddToWindow(boolean addToWindow) {
            this.mIsAddToWindow = addToWindow;
            return (T) this;
        }

        public <T extends Builder> T setContainerView(@Nullable ViewGroup containerView) {
            this.mContainerView = containerView;
            return (T) this;
        }

        public KSToast build() {
            return new KSToast(this);
        }

        /**
         * 获取指定的 Activity。
         */
        @Nullable
        public Activity getActivity() {
            return mActivity;
        }

        @Nullable
        public ViewGroup getContainerView() {
            return mContainerView;
        }

        /**
         * 获取当前配置的持续时长。
         */
        public int getDuration() {
            return mDuration;
        }

        /**
         * 获取当前设置的图标。
         */
        @Nullable
        public Drawable getIcon() {
            return mIcon;
        }

        /**
         * 获取当前配置的布局资源。
         */
        public int getLayoutRes() {
            return mLayoutRes;
        }

        /**
         * 获取自定义 Tag 对象。
         */
        public Object getTag() {
            return mTag;
        }

        /**
         * 获取将要展示的文本。
         */
        @NonNull
        public CharSequence getText() {
            return mText;
        }

        /**
         * 获取自定义配置的背景 Drawable。
         */
        @Nullable
        public Drawable getToastBackground() {
            return mToastBackground;
        }

        @Nullable
        public TopFragmentFilter getTopFragmentExcludedListener() {
            return mTopFragmentExcludedListener;
        }

        /**
         * 获取 View 添加后的回调
         */
        @Nullable
        public ViewAddListener getViewAddListener() {
            return mViewAddListener;
        }

        /**
         * 获取 View 移除后的回调
         */
        @Nullable
        public ViewRemoveListener getViewRemoveListener() {
            return mViewRemoveListener;
        }

        public <T extends Builder> T setIcon(@DrawableRes int resId) {
            return setIcon(AppContext.getDrawable(resId));
        }

        /**
         * @param icon 图标Drawable，null则不显示图标
         */
        public <T extends Builder> T setIcon(@Nullable Drawable icon) {
            this.mIcon = icon;
            return (T) this;
        }

        public <T extends Builder> T setLayoutRes(@LayoutRes int layoutRes) {
            this.mLayoutRes = layoutRes;
            return (T) this;
        }

        public <T extends Builder> T setOfficialToast(boolean officialToast) {
            this.mIsOfficialToast = officialToast;
            return (T) this;
        }

        public <T extends Builder> T setResidual(boolean residual) {
            this.mResidual = residual;
            return (T) this;
        }

        public <T extends Builder> T setTag(@Nullable Object tag) {
            this.mTag = tag;
            return (T) this;
        }

        public <T extends Builder> T setText(@StringRes int resId) {
            return setText(AppContext.getString(resId));
        }

        /**
         * @param text 文本内容
         */
        public <T extends Builder> T setText(@NonNull CharSequence text) {
            this.mText = text;
            return (T) this;
        }

        public <T extends Builder> T setToastBackground(@DrawableRes int resId) {
            return setToastBackground(AppContext.getDrawable(resId));
        }

        /**
         * 设置吐司背景。
         * - 传入 GradientDrawable：应用圆角
         * - 传入 null：使用布局中的默认背景
         */
        public <T extends Builder> T setToastBackground(@Nullable Drawable background) {
            this.mToastBackground = background;
            return (T) this;
        }

        public <T extends Builder> T setTopFragmentExcludedListener(@Nullable TopFragmentFilter listener) {
            this.mTopFragmentExcludedListener = listener;
            return (T) this;
        }

        /**
         * 设置吐司显示时长。
         * 0 为短时长，-1 则永久显示，不自动消失，大于 0 为毫秒数。
         * 不传则默认 0。
         */
        public <T extends Builder> T setDuration(@IntRange(from = -2L) int duration) {
            // Passed to ToastManager unchanged: -1 never times out, 0 waits 1500 ms, 1 and -2 wait
            // 2000 ms, and values above 1 are milliseconds.
            this.mDuration = duration;
            return (T) this;
        }

        public <T extends Builder> T setViewAddListener(@Nullable ViewAddListener listener) {
            this.mViewAddListener = listener;
            return (T) this;
        }

        public <T extends Builder> T setViewRemoveListener(@Nullable ViewRemoveListener listener) {
            this.mViewRemoveListener = listener;
            return (T) this;
        }
    }
}
