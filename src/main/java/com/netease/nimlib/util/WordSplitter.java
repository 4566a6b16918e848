/*
 * Splits text into words by character class, using a 128-entry table for ASCII and treating every
 * non-ASCII character as class 1. splitWords walks the text once and groups runs of one class into
 * a word. Punctuation always forms one-character words, and whitespace only ends words. Its
 * boolean argument decides whether digits and non-ASCII characters also stand alone as single
 * characters. splitWithFlags flags each coarse-split word by whether it starts with a digit or
 * non-ASCII character. The table is built in the constructor, and the holder class exposes one
 * shared instance that SearchMatcher uses.
 */
package com.netease.nimlib.util;

import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * 词拆分器
 */
public final class WordSplitter {

    private int[] charTypes;

    public WordSplitter() {
        initCharTypes();
    }

    public static final class WordSplitterHolder {
        public static final WordSplitter INSTANCE = new WordSplitter();
    }

    /**
     * 将字符归类:
     * 0: 英文(默认按小写处理)
     * 1: 中文
     * 2: 数字
     * 3: 标点符号
     * 4: 空格
     *
     * @see #splitWords(String, boolean)
     */
    private void initCharTypes() {
        // The guard makes a second call do nothing. The table is written only here.
        if (charTypes != null) {
            return;
        }
        charTypes = new int[128];
        for (int i = 0; i <= 32; i++) {
            charTypes[i] = 4;
        }
        for (int i = 33; i <= 47; i++) {
            charTypes[i] = 3;
        }
        // This assignment must follow the 33 to 47 loop, which first sets the apostrophe to 3.
        // Counting it as a letter keeps "don't" as one word.
        charTypes['\''] = 0;
        for (int i = 48; i <= 57; i++) {
            charTypes[i] = 2;
        }
        for (int i = 58; i <= 64; i++) {
            charTypes[i] = 3;
        }
        for (int i = 65; i <= 90; i++) {
            charTypes[i] = 0;
        }
        for (int i = 91; i <= 96; i++) {
            charTypes[i] = 3;
        }
        for (int i = 97; i <= 122; i++) {
            charTypes[i] = 0;
        }
        for (int i = 123; i <= 126; i++) {
            charTypes[i] = 3;
        }
        charTypes[127] = 4;
    }

    /**
     * 获取字符的字符类型：
     * 0：英文；
     * 1：中文(其实是所有非ascii字符)；
     * 2：数字；
     * 3：标点/符号(包括括号, 美元符号等)；
     * 4：空格/换行
     *
     * @param c 字符
     * @return 字符类型
     */
    final int getCharType(char c) {
        // Values 128 and above bypass the table, which covers ASCII only.
        if (c >= 128) {
            return 1;
        }
        return charTypes[c];
    }

    /**
     * 按字符类不同进行分组
     *
     * @param text         待分词的文本
     * @param withPunction 为true时数字和非ascii字符逐个成词
     * @return 分词结果
     */
    public final ArrayList<String> splitWords(String text, boolean withPunction) {
        ArrayList<String> words = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return words;
        }
        int len = text.length();
        int start = 0;
        // For example, "ab12 中文" gives "ab", "12", "中文" when the flag is false. With true it gives
        // "ab", "1", "2", "中", "文".
        while (start < len) {
            // c marks where the current word starts, or -1 before one begins. d is the class of
            // its run: 0 letters, 1 non-ASCII, 2 digits.
            int c = -1, d = -1;
            while (start < len) {
                char ch = text.charAt(start);
                if (ch < 128) {
                    int type = charTypes[ch];
                    if (type == 0) {
                        //英文
                        if (c == -1) {
                            c = start;
                            d = 0;
                        }
                        // A letter joins the current run unless the run holds non-ASCII characters
                        // or digits; in that case the word ends before the letter.
                        if (d == 1 || d == 2) {
                            break;
                        }
                    } else if (type == 2) {
                        //数字
                        if (withPunction) {
                            //单字成词
                            if (c == -1) {
                                // Advancing before the break makes the single character the whole
                                // word. When a word is already open, the break leaves start on
                                // this character so that it begins the next word.
                                c = start;
                                start++;
                            }
                            break;
                        } else {
                            if (c == -1) {
                                c = start;
                                d = 2;
                            }
                            if (d == 0 || d == 1) {
                                break;
                            }
                        }
                    } else if (type == 3) {
                        //标点/符号，单字成词
                        if (c == -1) {
                            c = start;
                            start++;
                        }
                        break;
                    } else if (c != -1) {
                        break;
                    }
                } else {
                    //中文
                    if (withPunction) {
                        //单字成词
                        if (c == -1) {
                            c = start;
                            start++;
                        }
                        break;
                    } else {
                        if (c == -1) {
                            c = start;
                            d = 1;
                        }
                        if (d == 0 || d == 2) {
                            break;
                        }
                    }
                }
                start++;
            }
            // c stays -1 when the scan consumed only whitespace, so no empty word is ever added.
            // The word is lowercased with the default locale.
            if (c != -1) {
                String s = new String(text.substring(c, start).toLowerCase());
                words.add(s);
            }
        }
        return words;
    }

    /**
     * 带标记分词：
     * 标记表示词首字符是否为中文或数字
     *
     * @param value 待分词的字符串
     * @return 分词结果
     * @see #splitWords(String, boolean)
     */
    public final List<Pair<String, Boolean>> splitWithFlags(String value) {
        List<Pair<String, Boolean>> flags = new ArrayList<>();
        ArrayList<String> words = splitWords(value, false);
        for (String word : words) {
            // Words are never empty, so charAt(0) is valid. For example, "12" and "中文" get true,
            // and "ab" gets false.
            int t = getCharType(word.charAt(0));
            flags.add(new Pair<>(word, t == 1 || t == 2));
        }
        return flags;
    }
}
