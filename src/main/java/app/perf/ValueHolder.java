/*
 * A mutable pair of an int and an arbitrary object, made through create().
 */
package app.perf;

/**
 * 主要用来保存一些key-value对
 */
public class ValueHolder {
    public int value;
    public Object payload;

    public static ValueHolder create(){
        return new ValueHolder();
    }
}
