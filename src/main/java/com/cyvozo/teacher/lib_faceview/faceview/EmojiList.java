/*
 * Holds the fixed, ordered set of emoji that the face panel offers, built once when the class
 * loads. Each entry is a Face whose only set field is its text, so its icon and number stay 0.
 * FacePanelView2 reads the array through Face.getAll and cuts it into pages of 20 in this order,
 * so an entry's position decides its page and cell.
 */
package com.cyvozo.teacher.lib_faceview.faceview;

public class EmojiList {

    /**
     * There are 68 entries, which FacePanelView2 splits into four pages: three full pages of 20
     * and a last page of 8 that is padded with 12 blank cells. Face.getAll hands out this same
     * public array, so writing into it changes what every panel built afterwards shows.
     */
    public static final Face[] ALL = new Face[] {
            Face.fromCodePoint(0x1F600),
            Face.fromCodePoint(0x1F605),
            Face.fromCodePoint(0x1F607),
            Face.fromCodePoint(0x1F60D),
            Face.fromCodePoint(0x1F60B),
            Face.fromCodePoint(0x1F60F),
            Face.fromCodePoint(0x1F615),
            Face.fromCodePoint(0x1F603),
            Face.fromCodePoint(0x1F602),
            Face.fromCodePoint(0x1F618),
            Face.fromCodePoint(0x1F61B),
            Face.fromCodePoint(0x1F612),
            Face.fromCodePoint(0x1F604),
            Face.fromCodePoint(0x1F617),
            Face.fromCodePoint(0x1F61D),
            Face.fromCodePoint(0x1F61E),
            Face.fromCodePoint(0x1F601),
            Face.fromSymbol((char) 0x263A),
            Face.fromCodePoint(0x1F609),
            Face.fromCodePoint(0x1F619),
            Face.fromCodePoint(0x1F61C),
            Face.fromCodePoint(0x1F60E),
            Face.fromCodePoint(0x1F614),
            Face.fromCodePoint(0x1F622),
            Face.fromCodePoint(0x1F606),
            Face.fromCodePoint(0x1F60A),
            Face.fromCodePoint(0x1F60C),
            Face.fromCodePoint(0x1F61A),
            Face.fromCodePoint(0x1F61F),
            Face.fromCodePoint(0x1F62D),
            Face.fromCodePoint(0x1F624),
            Face.fromCodePoint(0x1F631),
            Face.fromCodePoint(0x1F636),
            Face.fromCodePoint(0x1F62F),
            Face.fromCodePoint(0x1F634),
            Face.fromSymbol((char) 0x270A),
            Face.fromCodePoint(0x1F620),
            Face.fromCodePoint(0x1F628),
            Face.fromCodePoint(0x1F610),
            Face.fromCodePoint(0x1F626),
            Face.fromCodePoint(0x1F62A),
            Face.fromCodePoint(0x1F637),
            Face.fromCodePoint(0x1F621),
            Face.fromCodePoint(0x1F630),
            Face.fromCodePoint(0x1F611),
            Face.fromCodePoint(0x1F627),
            Face.fromCodePoint(0x1F635),
            Face.fromCodePoint(0x1F44D),
            Face.fromCodePoint(0x1F625),
            Face.fromCodePoint(0x1F62C),
            Face.fromCodePoint(0x1F62E),
            Face.fromCodePoint(0x1F44E),
            Face.fromCodePoint(0x1F633),
            Face.fromCodePoint(0x1F613),
            Face.fromCodePoint(0x1F632),
            Face.fromCodePoint(0x1F44A),
            Face.fromCodePoint(0x1F44C),
            Face.fromCodePoint(0x1F448),
            Face.fromSymbol((char) 0x270B),
            Face.fromCodePoint(0x1F4AA),
            Face.fromCodePoint(0x1F444),
            Face.fromCodePoint(0x1F449),
            Face.fromCodePoint(0x1F446),
            Face.fromCodePoint(0x1F447),
            Face.fromCodePoint(0x1F64F),
            Face.fromSymbol((char) 0x261D),
            Face.fromCodePoint(0x1F44B),
            Face.fromCodePoint(0x1F484)
    };
}
