/*
 * Describes a mutable HTTP request handed to NetworkClient: URL, method, charset, headers, query
 * parameters, body, redirect policy, retry count, connect and read timeouts, priority and a
 * business id. Headers can be supplied through four methods and read back as a list, by name or as
 * a map. Several older accessors remain, marked deprecated.
 */
package net.rentarex;

import anet.channel.request.BodyEntry;

import java.net.URI;
import java.net.URL;
import java.util.List;
import java.util.Map;

public interface HttpRequest {
    public void setUrl(String url);

    public String getUrl();

    public void setCharset(String charset);

    public String getCharset();

    /**
     * One of two ways to supply a body; the other is setBody with a BodyEntry.
     */
    @Deprecated
    public void setBodyReader(ByteReader reader);

    @Deprecated
    public ByteReader getBodyReader();

    public void setMethod(String method);

    public String getMethod();

    public void setRedirectEnabled(boolean redirectEnabled);

    public boolean isRedirectEnabled();

    public void addHeader(HttpHeader header);

    public void setHeaders(List<HttpHeader> headers);

    public void setHeader(String name, String value);

    public void putHeader(HttpHeader header);

    public List<HttpHeader> getHeaders();

    /**
     * Returns an array, so one name can correspond to several headers, while getHeaderValue gives
     * a single string.
     */
    public HttpHeader[] getHeadersByName(String name);

    public String getHeaderValue(String name);

    public Map<String, String> getHeaderMap();

    public void addParam(String name, String param);

    public void setParams(List<RequestParam> params);

    public List<RequestParam> getParams();

    public void setBizId(String bizId);

    public String getBizId();

    /**
     * Has no matching setter in this interface.
     */
    public String getHost();

    public void setRetryTimes(int times);

    public int getRetryTimes();

    public void setBody(BodyEntry entry);

    public BodyEntry getBody();

    public void setConnectTimeout(int timeout);

    public int getConnectTimeout();

    public void setPriority(int priority);

    public int getReadTimeout();

    @Deprecated
    public void setReadTimeout(int timeout);

    @Deprecated
    public boolean isSslEnabled();

    @Deprecated
    public void setFollowRedirect(boolean redirectEnabled);

    @Deprecated
    public void setUri(URI uri);

    @Deprecated
    public URL getUrlObject();

    @Deprecated
    public URI getUri();
}
