/*
 * Binds service 8, command 4 to SyncMessagePacket without adding any behaviour.
 */
package com.netease.nimlib;

import com.netease.nimlib.ResponseType;
import com.netease.nimlib.SyncMessagePacket;

@ResponseType(serviceId = 8, commandIds = {"4"})
public class ExtendedResponse extends SyncMessagePacket {


}
