/*
 * Finds every occurrence of a keyword's words inside a target string and returns sorted, merged
 * highlight ranges whose ends are inclusive. search lowercases both strings, splits the keyword
 * with the shared WordSplitter and scans the target for each word. It then hands the hits to
 * mergeRanges, which folds overlapping ranges together and then joins sorted ranges that overlap
 * or touch. An empty or null target or keyword yields an empty list.
 */
package com.netease.nimlib.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Locale;

/**
 * 查询匹配
 */
public final class SearchMatcher {

    public static final class SearchMatcherHolder {
        public static final SearchMatcher INSTANCE = new SearchMatcher();
    }

    /**
     * 在输入的目标中搜索关键词
     *
     * @param target            检索目标
     * @param keyword           关键词
     * @param englishWhitspaced 关键词分词时数字和非ascii字符是否逐个成词
     * @return 命中的高亮区间
     */
    public static ArrayList<Range> search(final String target, final String keyword, boolean englishWhitspaced) {
        ArrayList<Range> ranges = new ArrayList<>();
        if (TextUtils.isEmpty(target)) {
            return ranges;
        }
        if (TextUtils.isEmpty(keyword)) {
            return ranges;
        }

        // Both strings are lowercased with the same fixed locale, so matching ignores case
        // whatever the device's default locale is.
        final String lTarget = target.toLowerCase(Locale.CHINA);
        final String lKeyword = keyword.toLowerCase(Locale.CHINA);
        final ArrayList<String> words = WordSplitter.WordSplitterHolder.INSTANCE.splitWords(lKeyword, englishWhitspaced);
        for (String word : words) {
            final int type = WordSplitter.WordSplitterHolder.INSTANCE.getCharType(word.charAt(0));
            // Restarting at start + 1 also finds overlapping occurrences. For example, "aa" in
            // "aaa" hits at 0 and at 1.
            for (int start = -1; (start = lTarget.indexOf(word, start + 1)) != -1; ) {
                // A word of English letters must begin a word in the target. A hit directly
                // preceded by another letter is skipped, so "at" matches in "a at" but not inside
                // "cat".
                if (type == 0 && start > 0 && type == WordSplitter.WordSplitterHolder.INSTANCE.getCharType(lTarget.charAt(start - 1))) {
                    continue;
                }
                // The end is inclusive: a word of length 3 found at 5 yields [5,7].
                ranges.add(new Range(start, start + word.length() - 1));
            }
        }
        return mergeRanges(ranges);
    }

    /**
     * 合并高亮区间
     *
     * @param ranges 原始区间
     * @return 目标区间
     */
    private static ArrayList<Range> mergeRanges(ArrayList<Range> ranges) {
        // First pass: each range is folded into the first stored range it shares a position with,
        // otherwise it is stored as new. Adjacent ranges are not joined here. The input Range
        // objects themselves are stored and later mutated.
        ArrayList<Range> temp = new ArrayList<>(ranges.size());
        Iterator<Range> iterator = ranges.iterator();
        while (iterator.hasNext()) {
            Range range = iterator.next();
            boolean increased = false;
            for (Range stored : temp) {
                Range a = (range.start <= stored.start) ? range : stored;
                Range b = (a == range) ? stored : range;
                if (a.end >= b.start) {
                    stored.start = Math.min(range.start, stored.start);
                    stored.end = Math.max(range.end, stored.end);
                    increased = true;
                    break;
                }
            }
            if (!increased) {
                temp.add(range);
            }
        }

        // Second pass over the ranges, sorted by start, joins neighbours that overlap or are
        // adjacent, because last.end + 1 < r.start is the only gap test. For example, [0,2] and
        // [3,5] become [0,5], while [0,2] and [4,5] stay apart.
        Collections.sort(temp, new Range.RangeComparator());
        ArrayList<Range> merged = new ArrayList<>(temp.size());
        if (temp.size() <= 1) {
            merged.addAll(temp);
        } else {
            // last is temp's first element, mutated in place as the running range. The final range
            // is emitted when i reaches the last index.
            Range last = temp.get(0);
            for (int i = 1; i < temp.size(); ++i) {
                Range r = temp.get(i);
                if (last.end + 1 < r.start) {
                    Range a = new Range(last.start, last.end);
                    merged.add(a);
                    last.start = r.start;
                }
                last.end = Math.max(last.end, r.end);
                if (i == temp.size() - 1) {
                    merged.add(new Range(last.start, last.end));
                }
            }
        }
        return merged;
    }

    /**
     * 高亮区间
     */
    public static final class Range {
        public int start;
        public int end;

        public Range(int start, int end) {
            this.start = start;
            this.end = end;
        }

        /**
         * Orders ranges by start alone. Equal starts keep their relative order because
         * Collections.sort is stable.
         */
        static final class RangeComparator implements Comparator {
            @Override
            public final int compare(Object a, Object b) {
                Range s = (Range) a;
                Range e = (Range) b;
                return s.start - e.start;
            }
        }

        @Override
        public final String toString() {
            return "[" + start + "," + end + "]";
        }
    }
}
