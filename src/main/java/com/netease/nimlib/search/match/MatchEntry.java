/*
 * Wraps one SessionRecord found by a keyword search and exposes its fields. It also derives two
 * values on first use: the highlight spans of the keyword within the record's name, and the
 * Message2 looked up from MessageStore by the record's id. Both values are cached in fields with
 * no synchronization around them. Entries sort newest first by record time.
 */
package com.netease.nimlib.search.match;

import com.netease.nimlib.recent.MessageStore;
import com.netease.nimlib.message.model.Message2;
import com.netease.nimlib.util.SearchMatcher;
import com.netease.nimlib.sdk.message.constant.ConnectionType;
import com.netease.nimlib.util.data.SessionRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 检索结果
 */
public class MatchEntry implements Comparable<MatchEntry> {

    private final SessionRecord record;
    private final String keyword;
    private List<Span> ranges;
    private Message2 executor;

    public MatchEntry(SessionRecord record, String keyword) {
        this.record = record;
        this.keyword = keyword;
    }

    @Override
    public int compareTo(MatchEntry another) {
        // Reverses the usual order so that a later time sorts first. For example, with this.time
        // 200 and another.time 100 it returns -1, placing this entry ahead.
        return another.record.time < this.record.time ? -1 : (another.record.time == this.record.time ? 0 : 1);
    }

    /**
     * Returns fresh Span copies, so callers can edit them without disturbing the list cached by
     * computeRanges.
     */
    public List<Span> getRanges() {
        computeRanges();
        List<Span> copy = new ArrayList<>(ranges.size());
        for (Span range : ranges) {
            copy.add(new Span(range.start, range.end));
        }
        return copy;
    }

    public int getPriority() {
        return record.priority;
    }

    /**
     * 获得名称中所命中关键词的高亮区间
     */
    public List<Span> computeRanges() {
        if (ranges != null) {
            return ranges;
        }
        // Tries the coarse word split first. If nothing matches, it falls back to splitting digits
        // and non-ASCII characters into one-character words, which can match where whole words do
        // not.
        ArrayList<SearchMatcher.Range> list = SearchMatcher.search(getName(), keyword, false);
        if (list == null || list.isEmpty()) {
            list = SearchMatcher.search(getName(), keyword, true);
        }
        ranges = new ArrayList<>(list.size());
        for (SearchMatcher.Range range : list) {
            ranges.add(new Span(range.start, range.end));
        }
        return ranges;
    }

    public Message2 getExecutor() {
        // Looked up once and kept. A null result is not cached, so a missing message is queried
        // again on each call.
        if (executor == null) {
            executor = MessageStore.find(record.id);
        }
        return executor;
    }

    public String getKeyword() {
        return keyword;
    }

    public SessionRecord getRecord() {
        return record;
    }

    public String getSortKey() {
        return com.netease.nimlib.util.convert.TypeConverter.toSortKey(record.type);
    }

    public ConnectionType getType() {
        return com.netease.nimlib.util.convert.TypeConverter.toType(record.type);
    }

    public String getName() {
        return record.name;
    }

    public long getTime() {
        return record.time;
    }

    @Override
    public String toString() {
        return record.toString();
    }
}
