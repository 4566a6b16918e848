/*
 * Service interface whose single method returns a string asynchronously through a Promise.
 */
package com.netease.nimlib.redpacket;

import com.netease.nimlib.apt.annotation.NIMService;
import com.netease.nimlib.sdk.Promise;

@NIMService("红包服务")
public interface RedPacketService {

    Promise<String> fetchIds();

}
