// Stand-in for the app's backend (teacher API, gateway and H5 hosts): a loopback HTTP server (JDK
// httpserver) that answers each path with the JSON put for it, in code or as <dir>/<path>.json,
// answers an unknown path with the backend's error shape, and records every request. It is also the
// OSS host of the uploads: it keeps each object PUT under its key and answers as OSS does.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Backend {
    /** The setting that points the app's hosts at the stand-in. */
    public static final String URL_PROPERTY = "zm.backend";
    /** The setting that points the OSS uploads at the stand-in. */
    public static final String OSS_PROPERTY = "zm.oss";

    /** One request as the app sent it. */
    public static final class Request {
        public final String method, path, body;

        Request(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }
    }

    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final File dir;
    private final HttpServer server;

    private Backend(File dir) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts on a free loopback port and sets the zm.backend and zm.oss properties to it; dir may be null. */
    public static Backend start(File dir) throws IOException {
        Backend b = new Backend(dir);
        b.server.start();
        System.setProperty(URL_PROPERTY, b.url());
        System.setProperty(OSS_PROPERTY, b.ossUrl());
        return b;
    }

    /** Runs the stand-in alone: java backend.Backend [json-dir]; prints its address. */
    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? new File(args[0]) : null).url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * The OSS endpoint: a host name, not an IP. The OSS library sends to such a host (a custom domain of the
     * bucket) as it is, with the object key as the path; for an IP it wants a Host header from the client
     * configuration, and for an aliyuncs.com host it puts the bucket in front and drops the port.
     */
    public String ossUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    /** The answer for a path such as "v1/teacherApp/app/index/showIndex" (no leading slash, no query). */
    public Backend put(String path, String json) {
        answers.put(path, json);
        return this;
    }

    public List<Request> requests() {
        return requests;
    }

    public void stop() {
        server.stop(0);
        if (url().equals(System.getProperty(URL_PROPERTY))) System.clearProperty(URL_PROPERTY);
        if (ossUrl().equals(System.getProperty(OSS_PROPERTY))) System.clearProperty(OSS_PROPERTY);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] body = read(ex.getRequestBody());
        requests.add(new Request(ex.getRequestMethod(), path, new String(body, StandardCharsets.UTF_8)));
        if (ex.getRequestMethod().equals("PUT")) { // an upload: OSS answers 200 with the object's ETag
            objects.put(path, body);
            ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(Arrays.hashCode(body)).toUpperCase() + "\"");
            ex.getResponseHeaders().set("x-oss-request-id", Integer.toString(requests.size()));
            ex.sendResponseHeaders(200, -1);
            ex.close();
            return;
        }
        if (ex.getRequestMethod().equals("GET") && objects.containsKey(path)) {
            byte[] out = objects.get(path);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
            return;
        }
        String json = answers.get(path);
        File file = dir == null ? null : new File(dir, path + ".json");
        if (json == null && file != null && file.isFile()) {
            json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        }
        if (json == null) {
            json = "{\"code\":\"404\",\"message\":\"no answer for " + path + "\",\"data\":null}";
        }
        byte[] out = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }
}
