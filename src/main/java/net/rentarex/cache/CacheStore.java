/*
 * Defines a string-keyed store of cached HTTP responses, each held as a serializable CacheEntry
 * with validators, timestamps, headers and body bytes.
 */
package net.rentarex.cache;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The interface for http cache data management.
 */
public interface CacheStore {

    public void put(String key, CacheEntry cacheEntry);

    public CacheEntry get(String key);

    public void clear();

    public static class CacheEntry implements Serializable {

        public String etag;
        public long serverDate;
        public long lastModified;
        public long expireTime;
        /**
         * Starts as an immutable empty map so readers never see null; assign a new map rather than
         * modifying this one.
         */
        public Map<String, List<String>> responseHeaders = Collections.emptyMap();

        public byte[] data;

        public boolean isFresh() {
            // Fresh while the current wall-clock time in milliseconds is at or before expireTime;
            // an entry left with expireTime 0 is therefore stale.
            return System.currentTimeMillis() <= expireTime;
        }

    }
}
