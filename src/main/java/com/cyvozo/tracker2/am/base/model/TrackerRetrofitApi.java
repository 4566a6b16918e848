package com.cyvozo.tracker2.am.base.model;

import i.j0;

import l.b0.a;
import l.b0.o;
import l.b0.y;
import l.d_2;

public interface TrackerRetrofitApi {

    /**
     * The URL is supplied on every call by TrackerRetrofitApiWrapper, and the JSON body is passed
     * alongside it.
     */
    @o
    d_2<Void> track(@y String url, @a j0 body);
}
