/*
 * Keeps user profiles and per-account mute and block flags in local storage and tells observers
 * about changes. Profile writes go through saveUserInfoBatch, which inserts rows into the uinfo
 * table and then publishes the list; pushed profile changes reach it through applyProtoUpdate.
 * fetchUserInfos asks the server for profiles, at most 500 accounts per request. Mute and block
 * flags are read and written as MuteRecord objects through MuteRecordDao, and each write is
 * followed by an event.
 */
package com.netease.nimlib.userinfo;

import android.text.TextUtils;

import com.netease.nimlib.Request;
import com.netease.nimlib.RequestDispatcher;
import com.netease.nimlib.SdkContext;
import com.netease.nimlib.SyncTimestamps;
import com.netease.nimlib.h.DatabaseManager;
import com.netease.nimlib.database.sql.SqlEscaper;
import com.netease.nimlib.internal.RequestCallback;
import com.netease.nimlib.internal.relation.MuteEventSource;
import com.netease.nimlib.internal.relation.model.FriendBlockEvent;
import com.netease.nimlib.internal.relation.model.MuteEvent;
import com.netease.nimlib.internal.user.UserInfoObserver;
import com.netease.nimlib.observer.DataUtils;
import com.netease.nimlib.observer.ObserverPublisher;
import com.netease.nimlib.observer.Transaction;
import com.netease.nimlib.protocol.frame.pack.PacketReader;
import com.netease.nimlib.recent.SelfUserInfoCache;
import com.netease.nimlib.recent.TextUtil;
import com.netease.nimlib.StringListRequest;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.response.user.UserInfoListResponse;
import com.netease.nimlib.task.RequestTask;

import java.util.ArrayList;
import java.util.List;

public final class UserInfoManager {

    /**
     * Applies a pushed change to the current account's profile. The profile from
     * TimeUtils.getLocalUser is edited in place, so if none is found the push is dropped. Tags use
     * the same numbering as UserInfo.fromProto, and tags not listed here are ignored.
     */
    public static void applyProtoUpdate(PacketReader packetReader) {
        UserInfo localUser = TimeUtils.getLocalUser(SdkContext.getCurrentAccount());
        if (localUser == null) {
            return;
        }
        for (int i = 0; i < packetReader.fields.size(); ++i) {
            switch (packetReader.getTag(i)) {
                case 3:
                    localUser.setName(packetReader.getValue(i));
                    // Keeps the name held by TextUtil in step with the new name.
                    TextUtil.Holder.INSTANCE.update(localUser.getAccount(), localUser.getName());
                    break;
                case 4:
                    localUser.setAvatar(packetReader.getValue(i));
                    break;
                case 5:
                    localUser.setSignature(packetReader.getValue(i));
                    break;
                case 6:
                    // Integer.valueOf throws NumberFormatException if the pushed gender is not a
                    // number, which ends the whole update before anything is saved.
                    localUser.setGender(Integer.valueOf(packetReader.getValue(i)));
                    break;
                case 7:
                    localUser.setEmail(packetReader.getValue(i));
                    break;
                case 8:
                    localUser.setBirth(packetReader.getValue(i));
                    break;
                case 9:
                    localUser.setMobile(packetReader.getValue(i));
                    break;
                case 10:
                    localUser.setExt(packetReader.getValue(i));
                    break;
                case 13:
                    // The new update time also becomes the time tag in SelfUserInfoCache.
                    localUser.setUpdateTime(Long.valueOf(packetReader.getValue(i)).longValue());
                    SelfUserInfoCache.Holder.INSTANCE.setUserInfoTimeTag(localUser.getUpdateTime());
                    break;
            }
        }
        // Saved only after every tag is applied, so observers get one update carrying all changed
        // fields.
        saveUserInfos(localUser);
    }

    /**
     * Wraps the single profile in a list so it takes the same write and publish path as a batch.
     */
    public static void saveUserInfos(UserInfo userInfo) {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(userInfo);
        saveUserInfoBatch(arrayList);
    }

    /**
     * False for an empty account or the current account; otherwise true only when
     * TimeUtils.getUpdateElapsed reports zero or less.
     */
    public static boolean isAddable(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return !str.equals(SdkContext.getCurrentAccount()) && TimeUtils.getUpdateElapsed(str) <= 0;
    }

    /**
     * When the account has no record, a new one is made with mute flag 0 and both times 0; an
     * existing record only has its block flag changed, so its mute flag is kept. The event carries
     * the account in its first slot when blocking and in its second when unblocking.
     */
    public static void setBlocked(String str, boolean z) {
        MuteRecord record = MuteRecordDao.getRecord(str);
        if (record == null) {
            record = new MuteRecord(str, 0, z ? 1 : 0, 0, 0);
        } else {
            record.setBlocked(z ? 1 : 0);
        }
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(record);
        MuteRecordDao.saveRecords(arrayList);
        DataUtils.post(z ? new FriendBlockEvent(str, null) : new FriendBlockEvent(null, str));
    }

    /**
     * An account with no stored record counts as not blocked.
     */
    public static boolean isBlocked(String str) {
        MuteRecord record = MuteRecordDao.getRecord(str);
        return record != null && record.isBlocked();
    }

    /**
     * Starts from true, so a packet without tag 1 posts true and saves nothing. If tag 1 appears
     * more than once, each value is saved and the last one is posted.
     */
    public static void applyMuteUpdate(PacketReader packetReader) {
        boolean z = true;
        for (int i = 0; i < packetReader.fields.size(); ++i) {
            switch (packetReader.getTag(i)) {
                case 1:
                    z = Integer.parseInt(packetReader.getValue(i)) == 1;
                    SyncTimestamps.saveMuteState(z);
                    break;
            }
        }
        DataUtils.postMuteState(z);
    }

    /**
     * Mirrors setBlocked but changes only the mute flag, and a new record gets block flag 0.
     * Observers are reached under the key built from the simple class name,
     * MuteEventSource/observeMuteListChangedNotify.
     */
    public static void setMuted(String str, boolean z) {
        MuteRecord record = MuteRecordDao.getRecord(str);
        if (record == null) {
            record = new MuteRecord(str, z ? 1 : 0, 0, 0, 0);
        } else {
            record.setMuted(z ? 1 : 0);
        }
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(record);
        MuteRecordDao.saveRecords(arrayList);
        MuteEvent muteEvent = new MuteEvent(str, z);
        ObserverPublisher.publish(MuteEventSource.class.getSimpleName() + "/observeMuteListChangedNotify", muteEvent);
    }

    /**
     * True when the account has no record or its mute flag is not 1.
     */
    public static boolean isUnmuted(String str) {
        MuteRecord record = MuteRecordDao.getRecord(str);
        return record == null || !record.isMuted();

    }

    /**
     * Writes all profiles with INSERT OR REPLACE over a chain of SELECT and UNION SELECT literal
     * rows, one row per user, each text value escaped by SqlEscaper and quoted. The appends run in
     * the same order as the column list: account, name, icon, sign, gender, email, birth, mobile,
     * ex, updatetime.
     */
    public static void saveUserInfoBatch(List<UserInfo> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); ++i) {
            UserInfo userInfo = list.get(i);
            // The first row of each statement starts with select and later rows with union select;
            // because the builder is reset after a flush, the next row starts a fresh statement.
            String str = sb.length() == 0 ? " select '" : " union select '";
            sb.append(str);
            sb.append(SqlEscaper.escape(userInfo.getAccount()));
            sb.append("','");
            sb.append(SqlEscaper.escape(userInfo.getName()));
            sb.append("','");
            sb.append(SqlEscaper.escape(userInfo.getAvatar()));
            sb.append("','");
            sb.append(SqlEscaper.escape(userInfo.getSignature()));
            sb.append("','");
            // Gender and update time are numbers and are appended without escaping; a null gender
            // is appended as the text null.
            sb.append(userInfo.getGender2());
            sb.append("','");
            sb.append(SqlEscaper.escape(userInfo.getEmail()));
            sb.append("','");
            sb.append(SqlEscaper.escape(userInfo.getBirthday()));
            sb.append("','");
            sb.append(SqlEscaper.escape(userInfo.getMobile()));
            sb.append("','");
            sb.append(SqlEscaper.escape(userInfo.getExtension()));
            sb.append("','");
            sb.append(userInfo.getUpdateTime());
            sb.append("'");
            // Once the pending text passes 10000 characters the statement is run and a new one
            // begun, which keeps each SQL string bounded. Example: with rows of about 300
            // characters, 34 rows reach 10200 characters and trigger a flush.
            if (sb.length() > 10000) {
                DatabaseManager.getInstance().getDb().execSQL("INSERT OR REPLACE INTO uinfo (account,name,icon,sign,gender,email,birth,mobile,ex,updatetime)" + sb.toString());
                sb = new StringBuilder();
            }
        }
        // Runs the rows that are left; an empty list runs no SQL at all.
        if (sb.length() > 0) {
            DatabaseManager.getInstance().getDb().execSQL("INSERT OR REPLACE INTO uinfo (account,name,icon,sign,gender,email,birth,mobile,ex,updatetime)" + sb.toString());
        }
        // Published once for the whole list after all writes, even when the list is empty.
        ObserverPublisher.publish(UserInfoObserver.class.getSimpleName() + "/observeUserInfoUpdate", list);
    }

    public static void fetchUserInfos(List<String> list) {
        fetchUserInfos(list, (Transaction) null);
    }

    /**
     * A null or empty list sends nothing and never dispatches the transaction. Up to 500 accounts
     * go out as one StringListRequest carrying the transaction, so that request's response
     * handling completes it. Larger lists are paged by fetchUserInfoPage, and the callback below
     * forwards its result or error to the transaction.
     */
    public static void fetchUserInfos(List<String> list, final Transaction transaction) {
        if (list == null || list.isEmpty()) {
            return;
        }
        if (list.size() > 500) {
            fetchUserInfoPage(list, new ArrayList<UserInfo>(list.size()), new RequestCallback() {
                @Override
                public final void onProgress(int i) {
                    // Each forward checks for a null transaction, because the one-argument
                    // overload passes none.
                    if (transaction != null) {
                        transaction.setResultCode(i).dispatch();
                    }
                }

                @Override
                public final void onError(Throwable th) {
                    if (transaction != null) {
                        transaction.setError(th).dispatch();
                    }
                }

                @Override
                public final void onSuccess(Object obj) {
                    ArrayList<UserInfo> arrayList = (ArrayList) obj;
                    if (transaction != null) {
                        transaction.setSuccess(arrayList).dispatch();
                    }
                }
            });
            return;
        }
        Request stringListRequest = new StringListRequest(list);
        stringListRequest.setTransaction(transaction);
        RequestDispatcher.getInstance().send(stringListRequest);
    }

    /**
     * The list must not be null, since list.size() runs before any check; an empty list sends
     * nothing and the callback is never called.
     */
    public static void fetchUserInfos(List<String> list, RequestCallback<ArrayList<UserInfo>> requestCallback) {
        fetchUserInfoPage(list, new ArrayList<>(list.size()), requestCallback);
    }

    /**
     * Requests the first 500 accounts, appends the decoded users to the shared accumulator, then
     * calls itself on the rest, so pages run one after another. Example: 1200 accounts give
     * requests of 500, 500 and 200, and onSuccess is called once with every user gathered.
     */
    private static void fetchUserInfoPage(List<String> list, ArrayList<UserInfo> arrayList, RequestCallback<ArrayList<UserInfo>> requestCallback) {
        boolean z;
        if (list != null && !list.isEmpty()) {
            if (list.size() > 500) {
                z = true;
            } else {
                z = false;
            }
            final RequestCallback<ArrayList<UserInfo>> requestCallback2 = requestCallback;
            final ArrayList<UserInfo> arrayList2 = arrayList;
            final List<String> list2 = list;
            final boolean z2 = z;
            // subList returns views of the caller's list, so structurally changing that list while
            // paging is in progress breaks the later pages.
            RequestDispatcher.getInstance().send(new RequestTask(new StringListRequest(list.subList(0, !z ? list.size() : 500))) {
                @Override
                public final void onResponse(BaseResponse2 baseResponse) {
                    // A failed page calls onError with that response's error and stops paging;
                    // users from earlier pages are not delivered.
                    if (baseResponse.isSuccess()) {
                        List list = null;
                        UserInfoListResponse userInfoListResponse = (UserInfoListResponse) baseResponse;
                        if (userInfoListResponse.isSuccess()) {
                            list = new ArrayList();
                            for (PacketReader packetReader : userInfoListResponse.getUserInfoPacks()) {
                                list.add(UserInfo.fromProto(packetReader));
                            }
                        }
                        // A successful page with no users adds nothing, but paging still goes on.
                        if (list != null && !list.isEmpty()) {
                            arrayList2.addAll(list);
                        }
                        // z2 was fixed before sending: true when more than 500 accounts remained.
                        if (z2) {
                            UserInfoManager.fetchUserInfoPage(list2.subList(500, list2.size()), arrayList2, requestCallback2);
                        } else if (requestCallback2 != null) {
                            requestCallback2.onSuccess(arrayList2);
                        }
                    } else if (requestCallback2 != null) {
                        requestCallback2.onError(baseResponse.getError());
                    }
                }
            });
        }
    }
}
