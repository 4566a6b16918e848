/*
 * A serializable pair with final key and value, whose equality and hash both use key and value and
 * treat null as a valid value.
 */
package com.netease.nimlib.internal.util;

import java.io.Serializable;

public class Pair2<K extends Serializable, V extends Serializable> implements Serializable {
    public final K key;
    public final V value;

    public Pair2(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public static <A extends Serializable, B extends Serializable> Pair2<A, B> of(A a, B b) {
        return new Pair2<A, B>(a, b);
    }

    @Override
    public int hashCode() {
        // XOR of the two hashes with null counted as 0, so swapped pairs such as (a, b) and (b, a)
        // share a hash, and a key and value with equal hashes give 0.
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Pair2)) {
            return false;
        }
        Pair2<?, ?> p = (Pair2<?, ?>) o;
        return (key == null ? p.key == null : key.equals(p.key))
                && (value == null ? p.value == null : value.equals(p.value));
    }
}
