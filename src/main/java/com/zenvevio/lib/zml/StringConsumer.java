/*
 * Callback taking one string value, usable as a lambda.
 */
package com.zenvevio.lib.zml;

public interface StringConsumer {
    
    void accept(String value);
}
