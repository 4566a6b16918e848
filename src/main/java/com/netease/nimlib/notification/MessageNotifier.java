/*
 * Turns one incoming IMMessage into a posted Android notification. postNotification works out a
 * sender name and a title name, then asks the current NotificationStyle for the title, content
 * text, id, click intent and final styling. It then picks the small and large icons, a default or
 * silent channel, and the sound, vibrate and light settings, and posts under the MESSAGE tag.
 * setFolded swaps the style, cancelling what the old style posted first, and cancelAll hands off
 * to the style, so the style object is the state every call shares.
 */
package com.netease.nimlib.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.netease.nimlib.SdkContext;
import com.netease.nimlib.h.DatabaseManager;
import com.netease.nimlib.database.util.SqlEscaper;
import com.netease.nimlib.internal.user.UserInfoProvider;
import com.netease.nimlib.internal.user.info.UserBase;
import com.netease.nimlib.notification.builder.impl.NotificationBuilder;
import com.netease.nimlib.log.core.Logger;
import com.netease.nimlib.recent.IMMessage;
import com.netease.nimlib.team.TeamDao;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.api.SdkOptions;
import com.netease.nimlib.api.msg.NameProvider;
import com.netease.nimlib.api.msg.constant.ConnectionType;

import java.util.Map;

/**
 * Builds and posts one message notification per call. Keeps the time of the last post not silenced
 * by the 1500 ms gap and the cached app icon between calls.
 */
final class MessageNotifier {

    private Context context;
    /**
     * Null when SdkOptions were missing at construction, until setFolded(true) assigns one; while
     * null, postNotification returns at once and isFolded reports false.
     */
    private NotificationStyle style;
    private NotificationManager notificationManager;
    private long lastShownTime = 0;
    /**
     * Application icon bitmap, loaded on the first post that has no avatar and reused after that.
     */
    private Bitmap largeIcon;

    /**
     * Reads context and options from SdkContext once, and creates the channels here, before any
     * post picks a channel id.
     */
    MessageNotifier() {
        context = SdkContext.getContext();
        SdkOptions options = SdkContext.getConfig().options;
        if (options != null) {
            // 初始化状态栏显示样式
            style = options.foldedNotification ? new FoldedStyle(context) : new UnfoldedStyle(context);
            Logger.info("init notificationStyle " + (options.foldedNotification ? "FoldedNotification" : "UnfoldedNotification"));
        }
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        ChannelHelper.createChannel(context);
    }

    /**
     * Nothing is posted when options or style are missing, or when the style gives no click
     * intent. needToastTip chooses the default or the silent channel, and messages and
     * messageCount are passed on to the style.
     */
    final void postNotification(IMMessage message, Map<String, IMMessage> messages, String chatFromName, int messageCount, boolean needToastTip) {

        SdkOptions options = SdkContext.getConfig().options;
        if(options== null || style == null) {
            return;
        }
        //1、决定SenderName--消息发送者
        String senderName = null;
        // 1.1、调用用户资料提供者获取发送者的用户资料，取其显示名称
        UserInfoProvider userInfoProvider = SdkContext.getConfig().userInfoProvider;
        if(userInfoProvider != null) {
            UserBase sender = userInfoProvider.findUser(message.getFromAccount());
            senderName = sender != null ? sender.getName() : null;
        }
        // 1.2、从群组成员获取消息发送者昵称
        if(TextUtils.isEmpty(senderName)) {
            if(message.getSessionType() == ConnectionType.Team) {
                TeamMember tm = TeamDao.getTeamMember(message.getSessionId(), message.getFromAccount());
                if(tm != null && !TextUtils.isEmpty(tm.getNick())) {
                    senderName = tm.getNick();
                }
            }
            // 1.3、取chatFromName作为SenderName之一
            if(TextUtils.isEmpty(senderName)) {
                if (!TextUtils.isEmpty(chatFromName)) {
                    senderName = chatFromName;
                }
            }
            // 1.4、返回fromAccount作为SenderName之二
            if(TextUtils.isEmpty(senderName)) {
                senderName = message.getFromAccount();
            }
        }

        //2、决定title显示的文字
        // 2.1、默认认为是p2p，toName（接收者）==senderName(发送者)
        String toName = senderName;
        if(message.getSessionType() == ConnectionType.P2P) {
        } else if(message.getSessionType() == ConnectionType.Team) {
            // The team name is read from the local team table, with the session id escaped inside
            // the quoted literal. A missing row or empty name falls back to
            // options.defaultTeamName, then to the session id itself.
            String strSql = "SELECT name from team where id='" + SqlEscaper.escape(message.getSessionId()) + "'";
            String teamName = null;
            Cursor cursor = DatabaseManager.getInstance().getDatabase().rawQuery(strSql);
            if (cursor != null) {
                if(cursor.moveToNext()) {
                    teamName = cursor.getString(0);
                }
                if(!cursor.isClosed()) {
                    cursor.close();
                }
            }
            if(TextUtils.isEmpty(teamName)) {
                SdkOptions config = SdkContext.getConfig().options;
                if(config != null && !TextUtils.isEmpty(config.defaultTeamName)) {
                    teamName = config.defaultTeamName;
                }
            }
            if (TextUtils.isEmpty(teamName))
                teamName = message.getSessionId();
            toName = teamName;
        } else {
            // Any session type other than P2P and Team uses the application label as the title
            // name.
            toName = context.getString(context.getApplicationInfo().labelRes);
        }

        // With hideMessageDetail a fixed title replaces the style's title, while the style still
        // supplies the content text and the id.
        String title = options.hideMessageDetail ? "新消息" : style.getTitle(messageCount, messages, toName, options.showSenderName);

        //3、content--通知显示内容
        String content = style.getContentText(message, senderName, messages, options.hideMessageDetail);
        // id--通知的唯一标志
        int notificationId = style.getNotificationId();

        //4、确定右上角显示文字
        String contentInfo;
        {
            // The NameProvider's title wins; with no provider, or an empty result, titleFormat is
            // filled with toName.
            NameProvider nameProvider = SdkContext.getConfig().nameProvider;
            if(nameProvider != null) {
                contentInfo = nameProvider.getNotificationTitle(senderName, message);
                if(TextUtils.isEmpty(contentInfo)) {
                    contentInfo = String.format(SdkContext.getStrings().titleFormat, toName);
                }
            } else {
                contentInfo = String.format(SdkContext.getStrings().titleFormat, toName);
            }
        }
        //5、通知显示的小图片--资源id
        int iconId = options.iconRes;
        // An iconRes of 0 counts as unset, so the application's own icon is used.
        if(iconId == 0) {
            iconId = context.getApplicationInfo().icon;
        }
        //6、通知显示的大图片
        // 6.1、从用户资料提供者获取通知显示大图片
        long when = message.getTime();
        Bitmap largeIconBitmap = null;
        if(!options.hideMessageDetail) {
            UserInfoProvider userInfo = SdkContext.getConfig().userInfoProvider;

            // Avatars load only when details are shown, and for a folded style only while messages
            // holds at most one entry; a folded notification with two entries keeps the app icon.
            // P2P loads the sender's avatar, Team loads the team's.
            if (userInfo != null && (!(style instanceof FoldedStyle) || messages.size() <= 1)) {
                if (message.getSessionType() == ConnectionType.P2P) {
                    largeIconBitmap = userInfo.loadAvatar(ConnectionType.P2P, message.getFromAccount());
                } else if (message.getSessionType() == ConnectionType.Team) {
                    largeIconBitmap = userInfo.loadAvatar(ConnectionType.Team, message.getSessionId());
                }
            }
        }
        // 6.2、从应用图标获取显示大图片
        if (largeIconBitmap == null) {
            // The app icon is cached only when it is a BitmapDrawable; any other drawable leaves
            // largeIconBitmap null, and the next call tries again.
            if (largeIcon != null) {
                largeIconBitmap = largeIcon;
            } else {
                PackageManager pm = context.getPackageManager();
                Drawable drawable = context.getApplicationInfo().loadIcon(pm);
                if (drawable != null && drawable instanceof BitmapDrawable) {
                    largeIconBitmap = ((BitmapDrawable) drawable).getBitmap();
                    largeIcon = largeIconBitmap;
                }
            }
        }
        // 7、通知被点击发送的Pending Intent
        PendingIntent contentIntent = style.createContentIntent(messages);
        // Returning here also leaves lastShownTime untouched, so a dropped post does not silence
        // the next one.
        if(contentIntent == null) {
            return;
        }
        // 8、消息提醒方式的选择--声音、震动等
        String channelId;
        if (needToastTip) {
            channelId = ChannelHelper.getDefaultChannelId(context);
        }
        else {
            channelId = ChannelHelper.getSilentChannelId(context);
        }
        NotificationBuilder builder = new NotificationBuilder(context, channelId);
        builder.setTitle(title)
                .setContent(content);
        builder.notification.flags |= Notification.FLAG_AUTO_CANCEL;
        builder.setContentIntent(contentIntent)
                .setContentInfo(contentInfo)
                .setSmallIcon(iconId);
        // The timestamp is the message's own time, not the posting time.
        builder.notification.when = when;
        builder.largeIcon = largeIconBitmap;
        builder.setAutoCancel(options.autoCancel);

        long nowTime = SystemClock.elapsedRealtime();
        // A post within 1500 ms of the last one outside that gap is silent. lastShownTime only moves
        // on posts outside the gap, so tip posts at 0, 1000 and 2000 ms are audible, silent and
        // audible.
        boolean silent = nowTime - lastShownTime < 1500;
        if(!silent) {
            lastShownTime = nowTime;
        }
        // Without needToastTip this notification has no sound or vibrate of its own, as it goes to
        // the silent channel; with it, it goes to the default channel.
        boolean hasSound = options.soundEnabled && !silent && needToastTip;
        boolean hasVibrate = options.vibrateEnabled && !silent && needToastTip;
        // Custom lights need a color other than -1 and positive on and off times; otherwise the
        // default lights are requested.
        boolean hasLights = options.ledColor != -1 && options.ledOnMs > 0 && options.ledOffMs > 0;
        int dft = 0;
        if (!hasLights) {
            dft |= Notification.DEFAULT_LIGHTS;
        }
        if (hasVibrate) {
            dft |= Notification.DEFAULT_VIBRATE;
        }
        if (hasSound) {
            if (options.soundUri != null) {
                Uri uri = Uri.parse(options.soundUri);
                builder.notification.sound = uri;
                builder.notification.audioStreamType = Notification.STREAM_DEFAULT;
            } else {
                dft |= Notification.DEFAULT_SOUND;
            }
        }
        // defaults is assigned whole once every bit is gathered. Example: ledColor -1, sound on,
        // not silent, tip wanted, no soundUri gives DEFAULT_LIGHTS | DEFAULT_SOUND, and
        // DEFAULT_LIGHTS then adds FLAG_SHOW_LIGHTS.
        builder.notification.defaults = dft;
        if ((dft & Notification.DEFAULT_LIGHTS) != 0) {
            builder.notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        }

        if (hasLights) {
            int color = options.ledColor;
            int onMs = options.ledOnMs;
            int offMs = options.ledOffMs;
            builder.notification.ledARGB = color;
            builder.notification.ledOnMS = onMs;
            builder.notification.ledOffMS = offMs;

            hasLights = onMs != 0 && offMs != 0;
            // FLAG_SHOW_LIGHTS is cleared and set again from the on and off times, so with custom
            // lights it follows those values alone.
            builder.notification.flags &= ~Notification.FLAG_SHOW_LIGHTS;
            if (hasLights) {
                builder.notification.flags |= Notification.FLAG_SHOW_LIGHTS;
            }
        }

        //9、生成Notification
        Notification notification = builder.build();
        // applyStyle works on the built Notification, so the style's changes land after every
        // builder setting.
        style.applyStyle(notification, messageCount);
        // type name, id唯一标志一个通知，后续可使用notifymanager.cancel()根据唯一标志删除通知
        notificationManager.notify(NotificationType.MESSAGE.getName(), notificationId, notification);
    }

    final void setFolded(boolean fold) {
        // The XOR is true only when the requested mode differs from the current style, so a
        // repeated call keeps the style and its notifications. On a change, the old notifications
        // are cancelled through the style that posted them, before it is replaced. With no style,
        // false ^ false leaves it null.
        if (fold ^ (style instanceof FoldedStyle)) {
            cancelAll();
            style = fold ? new FoldedStyle(context) : new UnfoldedStyle(context);
            Logger.info("update notificationStyle to " + (fold ? "FoldedNotification" : "UnfoldedNotification"));
        }
    }

    final boolean isFolded(){
        return style != null && style instanceof FoldedStyle;
    }

    /**
     * Does nothing while style is null.
     */
    final void cancelAll() {
        if(style != null) {
            style.cancelAll(notificationManager);
        }
    }
}
