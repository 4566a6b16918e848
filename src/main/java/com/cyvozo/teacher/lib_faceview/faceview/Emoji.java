/*
 * Holds the fixed table of panel emoji. Each constant pairs a drawable with a bracketed code such
 * as "[微笑]", plus a type, a sort value and an alias. Lookups scan the constants in declaration
 * order and copy the match into a new FaceInfo. getEmojiMap builds a code-to-drawable map once,
 * for text parsing. Every shown constant has type 1, sort 1 and an alias equal to its text.
 */
package com.cyvozo.teacher.lib_faceview.faceview;

import com.cyvozo.teacher.lib_faceview.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum Emoji {
    EMOJI1(1, 1, R.mipmap.kuxiao, "[哭笑]", "[哭笑]"),
    EMOJI2(1, 1, R.mipmap.daku, "[大哭]", "[大哭]"),
    EMOJI3(1, 1, R.mipmap.wulianku, "[捂脸哭]", "[捂脸哭]"),
    EMOJI4(1, 1, R.mipmap.daxiao, "[大笑]", "[大笑]"),
    EMOJI5(1, 1, R.mipmap.weixiao, "[微笑]", "[微笑]"),
    EMOJI6(1, 1, R.mipmap.han, "[汗]", "[汗]"),
    EMOJI7(1, 1, R.mipmap.baoyou, "[保佑]", "[保佑]"),
    EMOJI8(1, 1, R.mipmap.sese, "[色]", "[色]"),
    EMOJI9(1, 1, R.mipmap.memeda, "[么么哒]", "[么么哒]"),
    EMOJI10(1, 1, R.mipmap.jiayou, "[加油]", "[加油]"),
    EMOJI11(1, 1, R.mipmap.haixiu, "[害羞]", "[害羞]"),
    EMOJI12(1, 1, R.mipmap.jingkong, "[惊恐]", "[惊恐]"),
    EMOJI13(1, 1, R.mipmap.tiaopitushe, "[调皮]", "[调皮]"),
    EMOJI14(1, 1, R.mipmap.aishengtanqi, "[唉]", "[唉]"),
    EMOJI15(1, 1, R.mipmap.deyi, "[得意]", "[得意]"),
    EMOJI16(1, 1, R.mipmap.ok, "[ok]", "[ok]"),
    EMOJI17(1, 1, R.mipmap.dianzan, "[赞]", "[赞]"),
    EMOJI18(1, 1, R.mipmap.keai, "[可爱]", "[可爱]"),
    EMOJI19(1, 1, R.mipmap.qiuke, "[求课]", "[求课]"),
    EMOJI20(1, 1, R.mipmap.zhuanhua, "[求转化]", "[求转化]"),
    EMOJI21(1, 1, R.mipmap.jiaxiao, "[假笑]", "[假笑]"),
    EMOJI22(1, 1, R.mipmap.chigua, "[吃瓜]", "[吃瓜]"),
    EMOJI23(1, 1, R.mipmap.huguan, "[互关]", "[互关]"),
    EMOJI24(1, 1, R.mipmap.qiuzan, "[求赞]", "[求赞]"),
    EMOJI25(1, 1, R.mipmap.jizhiruwo, "[机智如我]", "[机智如我]"),
    EMOJI26(1, 1, R.mipmap.tancai, "[贪财]", "[贪财]"),
    EMOJI27(1, 1, R.mipmap.shengqi, "[生气]", "[生气]"),
    EMOJI28(1, 1, R.mipmap.ningmengjing, "[柠檬精]", "[柠檬精]"),
    EMOJI29(1, 1, R.mipmap.jizhiruni, "[机智如你]", "[机智如你]"),
    EMOJI30(1, 1, R.mipmap.heirenwenhao, "[黑人问号]", "[黑人问号]"),
    EMOJI31(1, 1, R.mipmap.goutou, "[狗头]", "[狗头]"),;

    private int type;
    private String text;
    private String alias;
    private int sort;
    private int resId;
    /**
     * Built on the first call to getEmojiMap and kept for the life of the class, so later alias
     * changes do not reach it.
     */
    private static Map<String, Integer> emojiMap = null;

    Emoji(int type, int sort, int resId, String text, String alias) {
        this.type = type;
        this.text = text;
        this.sort = sort;
        this.resId = resId;
        this.alias = alias;
    }

    /**
     * Puts both the text and the alias of each constant as keys for the same drawable id; with the
     * shown table they are equal, so 31 constants give 31 keys.
     */
    public static Map<String, Integer> getEmojiMap() {
        if (emojiMap == null) {
            emojiMap = new HashMap<>();
            for (Emoji emoji : Emoji.values()) {
                emojiMap.put(emoji.getText(), emoji.getResId());
                emojiMap.put(emoji.getAlias(), emoji.getResId());
            }
        }
        return emojiMap;
    }

    /**
     * Changes the alias on the shared enum constant for every user; a map already built keeps the
     * old alias.
     */
    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }

    public int getResId() {
        return resId;
    }

    public int getSort() {
        return sort;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the first constant with this drawable id as a new FaceInfo, or null when none
     * matches.
     */
    public static FaceInfo findByResId(int resId) {
        for (Emoji emoji : Emoji.values()) {
            if (emoji.getResId() == resId) {
                return toFaceInfo(emoji);
            }
        }
        return null;
    }

    /**
     * Every shown constant has sort 1, so findBySort(1) returns EMOJI1 and any other value returns
     * null.
     */
    public static FaceInfo findBySort(int sort) {
        for (Emoji emoji : Emoji.values()) {
            if (emoji.getSort() == sort) {
                return toFaceInfo(emoji);
            }
        }
        return null;
    }

    public String getText() {
        return text;
    }

    private static FaceInfo toFaceInfo(Emoji emoji) {
        return new FaceInfo(emoji.getResId(), emoji.getSort(), emoji.getText(), emoji.getAlias());
    }

    /**
     * Keeps declaration order; type 1 yields all 31 faces, and any other type gives an empty list.
     * The capacity is sized for the whole table.
     */
    public static List<FaceInfo> listByType(int type) {
        List<FaceInfo> list = new ArrayList<>(Emoji.values().length);
        for (Emoji emoji : Emoji.values()) {
            if (emoji.getType() == type) {
                list.add(toFaceInfo(emoji));
            }
        }
        return list;
    }

    /**
     * Compares against text only, not alias; a null argument matches nothing and yields null.
     */
    public static FaceInfo findByText(String text) {
        for (Emoji emoji : Emoji.values()) {
            if (emoji.getText().equals(text)) {
                return toFaceInfo(emoji);
            }
        }
        return null;
    }
}
