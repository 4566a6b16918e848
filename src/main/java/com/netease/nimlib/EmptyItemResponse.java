/*
 * Binds service 8, command 23 to BaseItemResponse, adding no fields or decoding of its own.
 */
package com.netease.nimlib;

import com.netease.nimlib.ResponseType;
import com.netease.nimlib.protocol.response.BaseItemResponse;

@ResponseType(serviceId = 8, commandIds = {"23"})
public class EmptyItemResponse extends BaseItemResponse {
}
