/*
 * A serializable value object for one panel cell. Its text holds the characters to insert, and its
 * icon holds an optional drawable resource that the panel shows instead of text. The static
 * factories set only the text, while the no-argument constructor leaves every field empty and is
 * used for padding cells and the delete cell.
 */
package com.cyvozo.teacher.lib_faceview.faceview;

import java.io.Serializable;

/**
 * 表情对应的类,存放表情编码,表情文本,表情drawable id等
 */

public class Face implements Serializable {

    private int number;
    private char symbol;
    private int icon;
    private String text;

    /**
     * A code point up to 0xFFFF needs one char and is cast directly. A larger one, such as
     * 0x1F600, has a charCount of 2 and becomes a surrogate pair through Character.toChars.
     */
    public static final String codePointToString(int codePoint) {
        if (Character.charCount(codePoint) == 1) {
            return String.valueOf((char) codePoint);
        } else {
            return new String(Character.toChars(codePoint));
        }
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getNumber() {
        return number;
    }

    public char getSymbol() {
        return symbol;
    }

    public int getIcon() {
        return icon;
    }

    public Face(int icon, char symbol, String text) {
        this.icon = icon;
        this.symbol = symbol;
        this.text = text;
    }

    public Face() {
    }

    public static Face fromCodePoint(int codePoint){
        Face face = new Face();
        face.text = codePointToString(codePoint);
        return face;
    }

    public static Face fromSymbol(char symbol){
        Face face = new Face();
        face.text = Character.toString(symbol);
        return face;
    }

    public static Face fromString(String symbol){
        Face face = new Face();
        face.text = symbol;
        return face;
    }

    public void setSymbol(char symbol) {
        this.symbol = symbol;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getText() {
        return text;
    }

    /**
     * Returns the shared EmojiList.ALL array itself, so any change a caller makes to it is seen by
     * every later caller.
     */
    public static Face[] getAll() {
        return EmojiList.ALL;
    }

    public void setText(String text) {
        this.text = text;
    }
}
