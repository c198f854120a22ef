/*
 * Posts a reminder notification each time this broadcast arrives; tapping it opens MainActivity,
 * and the notification then clears itself. On Android 8.0 and later it first registers a
 * high-importance channel, because notifications must name a channel there. The fixed notification
 * id 1 makes each new broadcast replace the earlier reminder instead of stacking a second one.
 */
package com.example.dudao.guide;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.example.dudao.R;
import com.example.dudao.guide.activity.MainActivity;

public class MyReceiver extends BroadcastReceiver {

    private NotificationManager manager;

    @Override
    public void onReceive(Context context, Intent intent) {
        manager=(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            String channelId = "1";
            String channelName = "行万里路";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(channelId,channelName, importance);
            manager.createNotificationChannel(channel);
            builder=new Notification.Builder(context,channelId);
        }else {
            builder=new Notification.Builder(context);
        }
        Intent intent1=new Intent(context,MainActivity.class);
        // Request code 1 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on every
        // broadcast, updating its extras rather than creating a new one.
        PendingIntent pendingIntent=PendingIntent.getActivity(context,1,intent1,PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentText("忙碌了一天，不要忘了提交你的步数哦～").setSmallIcon(R.drawable.ic_launcher).setDefaults(Notification.DEFAULT_ALL).setContentIntent(pendingIntent).setAutoCancel(true).setSubText("行万里路");
        manager.notify(1,builder.build());
    }
}
