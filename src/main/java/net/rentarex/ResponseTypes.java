/*
 * Declares two read-only views passed to the callbacks: ResponseBody, a block of payload bytes
 * with size, index, offset and content type, and ResponseInfo, a final status code with
 * description and statistics.
 */
package net.rentarex;

import net.rentarex.statistics.NetworkStatistics;

public class ResponseTypes {

    public interface ResponseBody {
        public int getSize();

        public int getIndex();

        public int getOffset();

        public byte[] getBytes();

        public String getContentType();
    }

    public interface ResponseInfo {
        public NetworkStatistics getStatistics();

        public String getDescription();

        public int getStatusCode();
    }

}
