/*
 * Builds and posts a notification that uses a custom RemoteViews layout and opens an activity
 * through the given intent when clicked. On Android O and later it uses the platform builder and
 * registers the channel; below O it uses NotificationCompat and registers no channel. The
 * clickCancel flag chooses between a notification that is dismissed on click and an ongoing one
 * that stays until it is removed in code. Every call posts under the same id, so a new
 * notification replaces the previous one.
 */
package com.minovik.common.core.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.widget.RemoteViews
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import java.text.SimpleDateFormat
import java.util.Date

object NotificationHelper {

    private val timeFormat = SimpleDateFormat("HH:mm:ss")

    /*
            context: 上下文
            intent  : 点击通知时打开的意图
            channelId : 通道ID
            channelName : 通道名称
            remoteView : 通知视图
            smallIconResId : 小图标资源ID
            clickCancel: true点击通知取消显示 false 不能点击取消 常驻通知

     */
    fun show(
        context: Context,
        intent: Intent,
        channelId: String,
        channelName: String,
        remoteView: RemoteViews,
        @DrawableRes smallIconResId: Int,
        clickCancel: Boolean
    ) {
        val notification: Notification?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val builder = Notification.Builder(context, channelId)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(smallIconResId)
                .setCustomContentView(remoteView)
                .setColor(Color.parseColor("#FEDA26"))
            // true点击取消栏被删除 false不能点击取消 常驻通知
            if (clickCancel) {
                builder.setAutoCancel(true)
                builder.setOngoing(false)
            } else {
                builder.setAutoCancel(false)
                builder.setOngoing(true)
            }
            notification = builder.build()
        } else {
            // Before O, the channel id passed to NotificationCompat has no effect on how the
            // notification is shown.
            val builder = NotificationCompat.Builder(context, channelId)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(smallIconResId)
                .setCustomContentView(remoteView)
                .setColor(Color.parseColor("#FEDA26"))
            // true点击取消栏被删除 false不能点击取消 常驻通知
            if (clickCancel) {
                builder.setAutoCancel(true)
                builder.setOngoing(false)
            } else {
                builder.setAutoCancel(false)
                builder.setOngoing(true)
            }
            notification = builder.build()
        }
        // Attaches the posting time to the intent before it is wrapped, for example ":09:05:30",
        // so the opened activity can read it from the extras.
        intent.putExtra("message", ":" + timeFormat.format(Date()))
        // The request code is the current time in milliseconds narrowed to an Int, so calls made
        // at different moments usually get separate PendingIntents.
        val pendingIntent = PendingIntent.getActivity(
            context, Date().time.toInt(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        notification?.let {
            it.contentIntent = pendingIntent
        }
        val mNM = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.enableLights(true)
            channel.lightColor = Color.GREEN
            channel.setShowBadge(false)
            // On O and later the channel must exist before notify; creating it again with the same
            // id keeps any settings the user has already changed.
            mNM.createNotificationChannel(channel)
        }
        mNM.notify(1, notification)
    }
}
