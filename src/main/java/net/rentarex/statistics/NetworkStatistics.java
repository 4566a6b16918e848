package net.rentarex.statistics;

import java.io.Serializable;

/**
 * Statistics of one request, carried by HttpResponse and ResponseInfo.
 */
public class NetworkStatistics implements Serializable {
}
