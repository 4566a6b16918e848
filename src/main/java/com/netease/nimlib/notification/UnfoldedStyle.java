/*
 * Posts each message as a separate notification instead of folding them together. Ids run upward
 * from 2000 by the count last passed to getTitle, so getTitle has to run before getNotificationId,
 * createContentIntent and cancelAll for all three to agree on the same id.
 */
package com.netease.nimlib.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.SdkContext;
import com.netease.nimlib.recent.IMMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final  class UnfoldedStyle extends NotificationStyle {

    /**
     * Count recorded by getTitle; it sets both the id of the next post and how far cancelAll
     * reaches.
     */
    private int messageCount = 0;
    public UnfoldedStyle(Context context) {
        super(context);
    }

    @Override
    public final int getNotificationId() {
        // For example, a count of 3 gives id 2003.
        return 2000 + messageCount;
    }

    @Override
    public final PendingIntent createContentIntent(Map<String, IMMessage> messages) {
        Intent intent = new Intent();
        intent.setComponent(NotificationActivities.getComponent());
        // Extras are added only for a LinkedHashMap. The loop walks to its last entry in iteration
        // order, and only that message goes out, as a one-item list under the NOTIFY_CONTENT
        // extra.
        if(messages != null && messages instanceof LinkedHashMap) {
            Iterator<Map.Entry<String, IMMessage>> itor = messages.entrySet().iterator();
            Map.Entry<String, IMMessage> entry = null;
            while(itor.hasNext()) {
                entry = itor.next();
            }
            if(entry != null) {
                ArrayList<IMMessage> tempList = new ArrayList<>();
                tempList.add(entry.getValue());
                intent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", tempList);
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The notification id doubles as the request code, so each id gets its own PendingIntent,
        // and FLAG_UPDATE_CURRENT refreshes the extras of an intent with the same id.
        return PendingIntent.getActivity(context, getNotificationId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public final String getTitle(int messageCount, Map<String, IMMessage> messages, String titleBase, boolean showname) {
        this.messageCount = messageCount;
        // showname selects getContentTextForCount() over titleBase.
        return showname ? getContentTextForCount() : titleBase;
    }

    @Override
    public final String getContentText(IMMessage currMsg, String chatFromName, Map<String, IMMessage> messages, boolean isHide) {
        if (isHide) {
            return SdkContext.getStrings().messageCountText;
        }
        return getDefaultContentText(currMsg, chatFromName);
    }

    @Override
    public final void applyStyle(Notification notification, int count) {
    }

    @Override
    public final void cancelAll(NotificationManager service) {
        // Cancels ids 2000 through 2000 + messageCount inclusive; with messageCount 3 that is
        // 2000, 2001, 2002 and 2003.
        for (int i = 0; i <= messageCount; i++) {
            service.cancel(NotificationType.MESSAGE.getName(), 2000 + i);
        }
    }
}
