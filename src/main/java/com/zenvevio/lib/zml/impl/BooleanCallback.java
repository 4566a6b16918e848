/*
 * Single-method callback that passes a true or false result back to its caller.
 */
package com.zenvevio.lib.zml.impl;

public interface BooleanCallback {

	void onResult(boolean result);
}
