/*
 * Opens nim_cache.db in the given directory with the given password, declaring six tables and
 * their revisions. The monitor goes to the base class first, then openDatabase runs at once with a
 * fixed integer.
 */
package com.netease.nimlib.h;

import android.content.Context;

import com.netease.nimlib.h.a.BaseDatabase;
import com.netease.nimlib.h.a.DatabaseMonitor;
import com.netease.nimlib.h.a.DatabaseTable;

public final class NimCacheDatabase extends BaseDatabase {
    public NimCacheDatabase(Context context, String fileDir, String password, DatabaseMonitor dbMonitor) {
        super(dbMonitor);
        // fileDir "/data/u1" yields "/data/u1/nim_cache.db"; team chains five revisions, tuser
        // three, and every other table only one.
        openDatabase(context, String.format("%s/%s", new Object[]{fileDir, "nim_cache.db"}), password, new DatabaseTable[]{new DatabaseTable("team").addRevision(new NimCacheSchemas.TeamRevision1()).addRevision(new NimCacheSchemas.TeamRevision2()).addRevision(new NimCacheSchemas.TeamRevision3()).addRevision(new NimCacheSchemas.TeamRevision4()).addRevision(new NimCacheSchemas.TeamRevision5()), new DatabaseTable("tuser").addRevision(new NimCacheSchemas.TeamUserRevision1()).addRevision(new NimCacheSchemas.TeamUserRevision2()).addRevision(new NimCacheSchemas.TeamUserRevision3()), new DatabaseTable("uinfo").addRevision(new NimCacheSchemas.UserInfoRevision()), new DatabaseTable("friend").addRevision(new NimCacheSchemas.FriendRevision()), new DatabaseTable("user_tag").addRevision(new NimCacheSchemas.UserTagRevision()), new DatabaseTable("robot").addRevision(new NimCacheSchemas.RobotRevision())}, 10);
    }
}
