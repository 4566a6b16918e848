package com.cyvozo.tracker2.am.base.model;

import l.b0.f_2;
import l.d_2;

public interface TrackerRetrofitIPApi {

    /**
     * A relative path, resolved against the fixed gateway base URL set in TrackerRetrofitManager.
     */
    @f_2("zmGateway/client/ip")
    d_2<TrackerResponseOfDeviceIP> getDeviceIP();
}
