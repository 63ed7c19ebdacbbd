/*
 * Scrolling comment rows, each an avatar plus HTML text, slide across the screen in one of four
 * lanes. randMsg or randMsgAndCache inflate rows and add them as children, and onLayout parks each
 * one just beyond the starting edge. showBarrage then posts one delayed handler message per row,
 * keyed by its list index, and the handler animates that row across by the screen width plus its
 * own width. When the last child finishes while the view is shown, the rows are rebuilt from the
 * cache and the cycle restarts. hideBarrage cancels everything, and sendMsg adds a single user row
 * that runs once under the key -1.
 */
package com.game.video.view;

import android.animation.Animator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.game.video.R;
import com.game.video.base.BaseApp;
import com.game.video.bean.Bullet;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 自定义弹幕View，弹幕从右向左或从左向右滚动
 */
public class BarrageView extends RelativeLayout {
    private Context context;
    private int screenWidth;//记录屏幕宽度
    private Random random;
    /**
     * A row's index in this list is the handler message what that starts it, so entries must keep
     * their positions while messages are pending.
     */
    private List<View> randomViews;//随机弹幕的子项列表
    private List<View> sentViews; //自己发送的子项列表
    /**
     * Filled by randMsgAndCache; resetBarrage replays these on every cycle, and hideBarrage leaves
     * them in place.
     */
    private List<Bullet> cache = new ArrayList<>();
    private boolean shown = false;

    private int laneCount = 4;//弹幕排数
    /**
     * One entry is picked per animation by a random index modulo the length; with a single entry
     * every row takes 9000 ms.
     */
    private int[] durations = new int[]{9000};//滚动时长数组

    private int[] fallbackDurations = new int[]{6000};

    /**
     * Spacing of row starts in showBarrage: row i starts at i times this, so rows 1 and 2 start at
     * 6000 and 12000 ms.
     */
    private int intervalMs = 6000;
    /**
     * Top margin in pixels for each lane, indexed 0 to laneCount-1, so its length must be at least
     * laneCount.
     */
    private int[] topMargins = new int[]{100, 300, 150, 200};

    /**
     * 动画的移动方向枚举
     */
    public enum XCDirection {
        FROM_RIGHT_TO_LEFT, FORM_LEFT_TO_RIGHT
    }

    public enum XCAction {
        SHOW, HIDE
    }

    /**
     * 设置移动的方向
     *
     * @param direction 右到左和左到右
     */
    public void setDirection(XCDirection direction) {
        // Read by onLayout for the parking edge and by the handler for the sign of the
        // translation, so it should be set before rows are added.
        this.direction = direction;
    }

    private XCDirection direction = XCDirection.FROM_RIGHT_TO_LEFT;

    /**
     * 发送消息子项的处理器，目的就是进行移动处理
     */
    private Handler handler = new Handler() {
        // A what of 0 or more selects randomViews.get(what); -1 selects the single sent row in
        // sentViews.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final int lane = msg.what;
            if (lane != -1) {
                int width = 0;
                //宽度未测量时按800处理
                if (randomViews.get(lane).getWidth() == 0) {
                    width = 800;
                } else {
                    width = randomViews.get(lane).getWidth();
                }
                if (direction == XCDirection.FROM_RIGHT_TO_LEFT) { //移动方向是从右到左
                    // Moving by the screen width plus the row width takes the row from just beyond
                    // one edge, where onLayout parks it, to fully beyond the other. On a 1080 px
                    // screen a 400 px row moves 1480 px.
                    animator = randomViews.get(lane).animate().translationXBy(-(screenWidth + width));//平移动画，每次按宽度平移
                } else {
                    animator = randomViews.get(lane).animate().translationXBy(screenWidth + width);//平移动画，每次按宽度平移
                }
            } else {
                if (direction == XCDirection.FROM_RIGHT_TO_LEFT) { //移动方向是从右到左
                    animator = sentViews.get(0).animate().translationXBy(-(screenWidth + sentViews.get(0).getWidth()));

                } else {
                    animator = sentViews.get(0).animate().translationXBy(screenWidth + sentViews.get(0).getWidth());
                }
            }


            animator.setDuration(durations[new Random(System.currentTimeMillis()).nextInt(100) % durations.length]);
            animator.setInterpolator(new LinearInterpolator());
            animator.setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // The sent row is removed without any replay; sentViews still holds it until
                    // the next sendMsg.
                    if (lane == -1) {

                        BarrageView.this.removeView(sentViews.get(0));
                        sentViews.get(0).clearAnimation();
                        return;
                    }

                    BarrageView.this.removeView(randomViews.get(lane));//从ViewGroup中移动该view，会执行该view的onDetachedFromWindow()
                    randomViews.get(lane).clearAnimation();
                    // Only a view that is empty and still shown triggers a replay through
                    // resetBarrage.
                    if (BarrageView.this.getChildCount() == 0 && BarrageView.this.isBarrageShown()) {
                        resetBarrage();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });

            animator.start();
        }
    };

    public ViewPropertyAnimator animator;

    public boolean firstShow = true;

    public BarrageView(Context context) {
        this(context, null);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarrageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initFields();

    }

    /**
     * 初始化成员变量
     */
    private void initFields() {
        screenWidth = getScreenWidth();
        randomViews = new ArrayList<>();//随机弹幕的view
        sentViews = new ArrayList<>(); //自己发送的消息
        random = new Random();  //随机数
    }

    /**
     * 获取屏幕宽度
     *
     * @return 屏幕宽度的像素值
     */
    private int getScreenWidth() {
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public boolean isBarrageShown() {
        return shown;
    }

    /**
     * Rebuilds randomViews from the cache so indices restart at 0, then forces firstShow so that
     * showBarrage schedules every row again.
     */
    public void resetBarrage() {

        randomViews.clear();

        for (Bullet bullet : cache) {
            randMsg(0, bullet.getText(), bullet.getAvatar());
        }
        firstShow = true;
        showBarrage();
    }

    /**
     * Always fades in. Rows are scheduled only on the first call after a reset or hide, so
     * repeated calls do not post duplicate messages.
     */
    public void showBarrage() {

        startFadeAnimation(XCAction.SHOW);

        if (firstShow) {
            for (int i = 0; i < randomViews.size(); i++) {
                if (i == 0) {
                    // The first row starts after 500 ms rather than at once.
                    handler.sendEmptyMessageDelayed(i, 500);
                } else {
                    handler.sendEmptyMessageDelayed(i, intervalMs * i);
                }
            }
            firstShow = false;
        }
        shown = true;

    }

    /**
     * Cancels both property and view animations on every row, detaches the rows and drops their
     * pending start messages. randomViews is emptied but the cache is kept, so a later showBarrage
     * schedules nothing until rows are added again or resetBarrage runs.
     */
    public void hideBarrage() {
        setVisibility(View.GONE);
        // Cleared before the cancel loop so that animation ends caused here do not start a replay.
        shown = false;
        for (int i = 0; i < randomViews.size(); i++) {

            ViewPropertyAnimator animate = randomViews.get(i).animate();
            if (animate != null) {
                animate.cancel();
            }
            Animation animation = randomViews.get(i).getAnimation();
            if (animation != null) {
                animation.cancel();
            }

            randomViews.get(i).clearAnimation();
            removeView(randomViews.get(i));
            // The message what equals the row index, so this drops that row's pending start.
            handler.removeMessages(i);
        }

        for (int i = 0; i < sentViews.size(); i++) {

            ViewPropertyAnimator animate = sentViews.get(i).animate();
            if (animate != null) {
                animate.cancel();
            }
            Animation animation = sentViews.get(i).getAnimation();
            if (animation != null) {
                animation.cancel();
            }

            sentViews.get(i).clearAnimation();
            removeView(sentViews.get(i));
        }

        randomViews.clear();
        firstShow = true;
        shown = false;
    }

    /**
     * Rows without a positive left margin are laid out off screen at their lane's top margin: left
     * of x 0 for left-to-right, right of screenWidth otherwise. The translation then brings them
     * across, while children with a left margin keep RelativeLayout's placement.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View child;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            child = getChildAt(i);
            RelativeLayout.LayoutParams params = (LayoutParams) child.getLayoutParams();
            if (params.leftMargin > 0) {
                continue;
            }
            if (direction == XCDirection.FORM_LEFT_TO_RIGHT) {
                child.layout(-child.getMeasuredWidth(), params.topMargin, 0, params.topMargin + child.getMeasuredHeight());
            } else {
                child.layout(screenWidth, params.topMargin, screenWidth + child.getMeasuredWidth(), params.topMargin + child.getMeasuredHeight());
            }
        }

    }

    /**
     * Lane of the most recent randMsg row, used so that two consecutive rows never share a lane.
     */
    public int lastLane = 0;

    /**
     * 添加一条随机排位的弹幕（头像与文字）
     */
    public void randMsg(int index, String msg, String avatar) {
        // Renders msg as HTML and loads the avatar with Glide, cropped to a circle with a black
        // placeholder. The row is appended as a child and to randomViews, so its index becomes its
        // message key.
        View textView = null;
        textView = View.inflate(getContext(), R.layout.barrage_view, null);
        TextView textView1 = (TextView) textView.findViewById(R.id.tv_info);

        textView1.setText(Html.fromHtml(msg));

        ImageView avatarView = (ImageView) textView.findViewById(R.id.img_icon);
        Glide.with(BaseApp.getApplication().getApplicationContext())
                .load(avatar)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.color.black)
                .into(avatarView);

        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int rand = random.nextInt(100);
        // 与上一条弹幕不在同一排
        int position = rand % laneCount;
        // Draws again until the lane differs from the previous row. With lastLane 2, a draw of 46
        // gives lane 2 and is rejected, then 13 gives lane 1 with top margin 300. The loop can end
        // only if laneCount is at least 2.
        while(position == lastLane){
            rand = random.nextInt(100);
            position = rand % laneCount;
        }
        lp.topMargin = topMargins[position];
        lastLane = position;

        textView.setLayoutParams(lp);


        int gap = 40;
        textView.setPadding(gap, 2, gap, 2);

        addView(textView);
        randomViews.add(textView);
    }

    /**
     * 添加随机弹幕并缓存，以便重新播放
     */
    public void randMsgAndCache(int index, String msg, String avatar) {

        // Cached rows are recreated on every replay by resetBarrage, unlike rows added through
        // randMsg alone.
        Bullet bullet = new Bullet(avatar, msg);
        cache.add(bullet);

        randMsg(index, msg, avatar);
    }

    /**
     * 当前用户发送消息的方法
     *
     * @param msg 消息内容
     */
    public void sendMsg(String msg) {

        // Unlike randMsg, the text is set as plain text, no avatar is loaded and the lane may
        // repeat the previous one. The row starts through message -1 after 1500 ms.
        View textView = null;
        textView = View.inflate(getContext(), R.layout.barrage_view, null);
        TextView textView1 = (TextView) textView.findViewById(R.id.tv_info);
        textView1.setText(msg);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int rand = random.nextInt(100);

        lp.topMargin = topMargins[rand % laneCount];

        textView.setLayoutParams(lp);
        int gap = 40;
        textView.setPadding(gap, 2, gap, 2);

        addView(textView);
        // Clearing first keeps this row at index 0, which the handler and its end callback read
        // for key -1.
        sentViews.clear();
        sentViews.add(textView);

        handler.sendEmptyMessageDelayed(-1, 1500);
    }

    /**
     * 淡入淡出动画
     */
    private void startFadeAnimation(final XCAction action) {
        //透明度渐变动画
        AlphaAnimation animation = null;
        // SHOW fades alpha from 0 to 1 over 1000 ms and HIDE from 1 to 0 over 400 ms; visibility
        // is switched only when the fade ends.
        if (action == XCAction.HIDE) {
            animation = new AlphaAnimation(1, 0);
            animation.setDuration(400);
        } else {
            animation = new AlphaAnimation(0, 1);
            animation.setDuration(1000);
        }

        startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (action == XCAction.HIDE) {
                    setVisibility(View.GONE);
                } else {
                    setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }


}
