/*
 * Stores unsent comment text under a numeric key, through the CommentDraftDao taken from
 * DaoManager's shared session. save clears any row under the key before inserting, so as long as
 * every write goes through save there is at most one row per key. That lets getContentByKey use a
 * unique() query, which returns null when nothing is stored.
 */
package com.cyvozo.teacher.app.dao;

public class CommentDraft {

    private Long rowId;
    private long draftKey;
    private long time;
    private String content;

    public CommentDraft() {
    }

    public CommentDraft(Long rowId, long draftKey, long time, String content) {
        this.rowId = rowId;
        this.draftKey = draftKey;
        this.time = time;
        this.content = content;
    }

    public Long getRowId() {
        return rowId;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public long getDraftKey() {
        return draftKey;
    }

    public void setDraftKey(long draftKey) {
        this.draftKey = draftKey;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /****************************************************************************************************************
     * 自定义方法
     ******************************************************************************************************************/

    /**
     * 保存草稿
     */
    public static void save(long topicId, String content) {
        // Runs first so the insert below never adds a second row; unique() in getContentByKey
        // throws when more than one row matches.
        deleteByKey(topicId);
        // Only the key and content are set; time is left at 0.
        CommentDraft draft = new CommentDraft();
        draft.setDraftKey(topicId);
        draft.setContent(content);
        // The id generated for the new row is not written back into draft, which is discarded
        // after this call.
        DaoManager.getInstance().getDaoSession().getCommentDraftDao().insertWithoutSettingPk(draft);
    }

    /**
     * 获取草稿内容
     */
    public static String getContentByKey(long topicId) {
        // Returns the content of the single matching row, or null when no draft exists for the
        // key.
        CommentDraft draft = DaoManager.getInstance().getDaoSession().getCommentDraftDao().queryBuilder()
                .where(CommentDraftDao.Properties.topicId.eq(topicId))
                .unique();
        if (draft != null) {
            return draft.content;
        }
        return null;
    }

    /**
     * 删除草稿
     */
    public static void deleteByKey(long topicId) {
        // Issues a SQL DELETE directly and does not remove matching objects from the session's
        // identity-scope cache.
        DaoManager.getInstance().getDaoSession().getCommentDraftDao().queryBuilder()
                .where(CommentDraftDao.Properties.topicId.eq(topicId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
