/*
 * Classifies the device's active connection as none, Wi-Fi, 2G, 3G, 4G or unknown and exposes it
 * in three forms. getNetType reads the active NetworkInfo from ConnectivityManager and maps the
 * mobile subtype to a generation code; getNetworkState turns that code into a "NETWORK_*" name;
 * getNetTypeName strips the prefix; getUserAgent appends the short name to a fixed tag. Each call
 * queries the system again, so results reflect the moment of the call.
 */
package com.zenvevio.lib.zml.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtil {
    /**
     * Codes returned by getNetType; NET_NONE is used when there is no available active network.
     */
    public interface NetworkTypeCodes {
        public static final int NET_NONE = -1;
        public static final int NET_WIFI = 1;
        public static final int NET_2G = 2;
        public static final int NET_3G = 3;
        public static final int NET_4G = 4;
        public static final int NET_UNKNOWN = 5;
    }
    /*
     * Mobile network subtype codes
     * */
    private static final int CODE_16 = 16;// NETWORK_TYPE_GSM;
    private static final int CODE_17 = 17;// NETWORK_TYPE_TD_SCDMA;

    /**
     * Both branches give 18 (and 19 below), so each is a compile-time constant usable as a case
     * label; getNetType groups them with LTE as 4G.
     */
    private static final int CODE_18 = -1==18?  18:18;
    private static final int CODE_19 = -1==19?  19:19;

    /**
     * get user agent
     */
    public static String getUserAgent(Context context) {

        // With Wi-Fi active this gives " Platform/Android ExampleApp NetType/WIFI", including the
        // leading space.
        String userAgent = " Platform/Android ExampleApp NetType/" + getNetTypeName(context);
        return userAgent;
    }


    /**
     * Every name starts with "NETWORK_", which getNetTypeName removes to get the short form.
     */
    public interface NetworkTypeNames {
        String NO_NETWORK = "NETWORK_NO";
        String UNKNOWN_NETWORK = "NETWORK_UNKNOWN";
        String WIFI = "NETWORK_WIFI";

        String NET_2G = "NETWORK_2G";
        String NET_3G = "NETWORK_3G";
        String NET_4G = "NETWORK_4G";
    }

    public static String getNetTypeName(Context context) {
        String networkState = getNetworkState(context);
        // "NETWORK_4G" becomes "4G"; "NETWORK_NO" becomes "NO" and is then reported as "UNKNOWN",
        // so no network and unknown look the same here.
        String name = networkState.replace("NETWORK_", "");
        if (name != null && name.equalsIgnoreCase("NO")) {
            name = "UNKNOWN";
        }
        return name;
    }

    /**
     * get info of the active network
     */
    @SuppressWarnings("deprecation")
    private static NetworkInfo getActiveNetworkInfo2(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // ConnectivityManager returns null when there is no active network, which getNetType
        // checks for.
        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
        return activeNetwork;
    }

    /**
     * get type of current network
     * @param context
     * @return one of NetworkTypeCodes
     */
    public static int getNetType(Context context) {
        int netType = NetworkTypeCodes.NET_UNKNOWN;

        // A null context yields NET_UNKNOWN, not NET_NONE, because nothing can be queried.
        if (null == context) {
            return NetworkTypeCodes.NET_UNKNOWN;
        }

        NetworkInfo networkInfo = getActiveNetworkInfo2(context
                .getApplicationContext());
        // A missing or unavailable active network gives NET_NONE.
        if (null != networkInfo && networkInfo.isAvailable()) {

            // Only Wi-Fi and mobile types are classified; any other connection type keeps the
            // initial NET_UNKNOWN.
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = NetworkTypeCodes.NET_WIFI;
            }
            else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE){
                // Cases fall through in groups, so every subtype listed before a break gets the
                // same generation.
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case CODE_16:
                        // GSM
                        netType = NetworkTypeCodes.NET_2G;
                        break;

                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        // WCDMA
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        // TD-SCDMA networkType is 17
                    case CODE_17:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        netType = NetworkTypeCodes.NET_3G;
                        break;
                    case CODE_18:
                    case CODE_19:
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        //LTE is a 4G Communication
                        netType = NetworkTypeCodes.NET_4G;
                        break;

                    // Unlisted subtypes fall back to a case-insensitive match on the subtype name;
                    // "wcdma" gives 3G, anything else gives unknown.
                    default:
                        String _strSubTypeName = networkInfo.getSubtypeName();


                        // TD-SCDMA   networkType is 17
                        if (_strSubTypeName != null && (_strSubTypeName.equalsIgnoreCase("TD-SCDMA")
                                || _strSubTypeName.equalsIgnoreCase("WCDMA")
                                || _strSubTypeName.equalsIgnoreCase("CDMA2000"))) {
                            netType = NetworkTypeCodes.NET_3G;
                        } else {
                            netType = NetworkTypeCodes.NET_UNKNOWN;
                        }
                        break;
                }
            }
        } else {
            netType = NetworkTypeCodes.NET_NONE;
        }

        return netType;
    }



    /**
     * get common type of current network
     * @param context
     * @return one of NetworkTypeNames
     */
    public static String getNetworkState(Context context) {
        // Starts as UNKNOWN_NETWORK so a code outside the listed cases still maps to a name.
        String networkState = NetworkTypeNames.UNKNOWN_NETWORK;

        switch (getNetType(context)) {
            case NetworkTypeCodes.NET_NONE:
                networkState = NetworkTypeNames.NO_NETWORK;
                break;
            case NetworkTypeCodes.NET_WIFI:
                networkState = NetworkTypeNames.WIFI;
                break;
            case NetworkTypeCodes.NET_2G:
                networkState = NetworkTypeNames.NET_2G;
                break;
            case NetworkTypeCodes.NET_3G:
                networkState = NetworkTypeNames.NET_3G;
                break;
            case NetworkTypeCodes.NET_4G:
                networkState = NetworkTypeNames.NET_4G;
                break;
            case NetworkTypeCodes.NET_UNKNOWN:
                networkState = NetworkTypeNames.UNKNOWN_NETWORK;
                break;
        }

        return networkState;

    }


}
