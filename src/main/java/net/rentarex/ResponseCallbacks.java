/*
 * Groups four Callback sub-interfaces for delivering a response in stages: body pieces, status
 * with headers, a final response summary, and the raw parcelable stream. Each method receives a
 * user context object with its data.
 */
package net.rentarex;

import anetwork.channel.aidl.ParcelableInputStream;
import net.rentarex.ResponseTypes.ResponseBody;
import net.rentarex.ResponseTypes.ResponseInfo;

import java.util.List;
import java.util.Map;

public class ResponseCallbacks {

    public static interface BodyListener extends Callback {
        public void onBodyReceived(ResponseBody body, Object userContext);
    }

    public static interface HeaderListener extends Callback {
        /**
         * Unlike the other listeners it returns a boolean, so the implementer answers after seeing
         * the status and headers.
         */
        public boolean onHeaderReceived(int statusCode, Map<String, List<String>> headers, Object userContext);
    }

    public static interface ResponseListener extends Callback {
        public void onResponse(ResponseInfo response, Object userContext);
    }

    public static interface RawResponseListener extends Callback {
        public void onRawResponse(ParcelableInputStream response, Object userContext);
    }
}
