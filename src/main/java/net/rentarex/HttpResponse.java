/*
 * Describes the result returned by NetworkClient.executeSync or its future: body bytes, status
 * code and message, headers with several values per name, network statistics and any error raised.
 */
package net.rentarex;

import net.rentarex.statistics.NetworkStatistics;

import java.util.List;
import java.util.Map;

public interface HttpResponse {
    public byte[] getBytes();

    public int getStatusCode();

    public Map<String, List<String>> getHeaders();

    public String getStatusMessage();

    public NetworkStatistics getStatistics();

    public Throwable getError();
}
