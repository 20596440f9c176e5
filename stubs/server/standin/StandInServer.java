// Stand-in for the shop's backend, https://203.0.113.10/ajax/ajax.php and https://203.0.113.1/ajax/ajax.php (not
// available here). Every screen posts a form field "act"; the reply is {"state":true,"data":...} or
// {"state":false,"msg":"..."}. Runs on 127.0.0.1 only; the app is pointed at it with the system property
// jiujiyun.server = base(). Uploaded and generated pictures are served under /uploads/.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

    private static volatile StandInServer current;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Map<String, Act> acts = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        File uploads = Files.createTempDirectory("standin-uploads").toFile();
        store = new Store(base(), uploads);
        registerAreas();
        pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "standin-http");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(pool);
        http.createContext("/ajax/ajax.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                ajax(ex);
            }
        });
        http.createContext("/uploads/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                uploads(ex);
            }
        });
    }

    /** Each area adds its acts here, one line per area. */
    private void registerAreas() {
        StartActs.register(acts, store);
        MallActs.register(acts, store);
        AccountActs.register(acts, store);
        PointsActs.register(acts, store);
        OrderActs.register(acts, store);
        CardActs.register(acts, store);
        CartActs.register(acts, store);
        ShareActs.register(acts, store);
        MeActs.register(acts, store);
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port) and makes it current(). */
    public static StandInServer start(int port) {
        try {
            StandInServer s = new StandInServer(port);
            s.http.start();
            current = s;
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not start: " + e, e);
        }
    }

    /** The running server started last, or null. */
    public static StandInServer current() {
        return current;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String base() {
        return "http://127.0.0.1:" + port();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        File[] files = store.uploads.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
        store.uploads.delete();
        if (current == this) {
            current = null;
        }
    }

    // ---------------------------------------------------------------- /ajax/ajax.php

    private void ajax(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            if (!method.equals("GET") && !method.equals("POST")) {
                send(ex, 405, "text/plain; charset=utf-8", "Method Not Allowed".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            List<Req.Part> files = new ArrayList<>();
            parseQuery(ex.getRequestURI().getRawQuery(), params);
            if (method.equals("POST")) {
                byte[] body = readAll(ex.getRequestBody());
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                type = type == null ? "" : type;
                String lower = type.toLowerCase(Locale.ROOT);
                if (lower.startsWith("application/x-www-form-urlencoded")) {
                    parseQuery(new String(body, StandardCharsets.ISO_8859_1), params);
                } else if (lower.startsWith("multipart/form-data")) {
                    parseMultipart(type, body, params, files);
                }
            }
            String name = params.get("act");
            name = name == null ? "" : name;
            Map<String, Object> reply = new LinkedHashMap<>();
            Act act = acts.get(name);
            if (act == null) {
                reply.put("state", false);
                reply.put("msg", "未知的act: " + name);
            } else {
                try {
                    Object data;
                    synchronized (store) {
                        data = act.run(new Req(params, files, store));
                    }
                    reply.put("state", true);
                    if (data != null) {
                        reply.put("data", data);
                    }
                } catch (Fail f) {
                    reply.put("state", false);
                    reply.put("msg", f.getMessage());
                }
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("state", false);
            reply.put("msg", "服务器错误: " + e);
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void parseQuery(String q, Map<String, String> params) {
        if (q == null || q.isEmpty()) {
            return;
        }
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("(?i)boundary=(\"([^\"]*)\"|[^;\\s]+)");
    private static final Pattern DISPOSITION_NAME = Pattern.compile("(?i)(?:^|;)\\s*name=(\"([^\"]*)\"|[^;\\s]*)");
    private static final Pattern DISPOSITION_FILENAME = Pattern.compile("(?i)(?:^|;)\\s*filename=(\"([^\"]*)\"|[^;\\s]*)");

    /** multipart/form-data: text parts become fields, parts with a filename become files. */
    private static void parseMultipart(String contentType, byte[] body, Map<String, String> params, List<Req.Part> files) {
        Matcher bm = BOUNDARY.matcher(contentType);
        if (!bm.find()) {
            return;
        }
        String boundary = bm.group(2) != null ? bm.group(2) : bm.group(1);
        byte[] first = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, first, 0);
        if (pos < 0) {
            return;
        }
        pos += first.length;
        while (pos + 1 < body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            if (body[pos] == '\r' && body[pos + 1] == '\n') {
                pos += 2;
            }
            int he = indexOf(body, headEnd, pos);
            if (he < 0) {
                return;
            }
            String headers = new String(body, pos, he - pos, StandardCharsets.UTF_8);
            int start = he + headEnd.length;
            int end = indexOf(body, delim, start);
            if (end < 0) {
                return;
            }
            byte[] data = Arrays.copyOfRange(body, start, end);
            String name = null;
            String filename = null;
            String type = null;
            for (String line : headers.split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String h = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
                String v = line.substring(colon + 1).trim();
                if (h.equals("content-disposition")) {
                    name = param(DISPOSITION_NAME, v);
                    filename = param(DISPOSITION_FILENAME, v);
                } else if (h.equals("content-type")) {
                    type = v;
                }
            }
            if (name != null) {
                if (filename != null) {
                    files.add(new Req.Part(name, filename, type, data));
                } else {
                    params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = end + delim.length;
        }
    }

    private static String param(Pattern p, String header) {
        Matcher m = p.matcher(header);
        if (!m.find()) {
            return null;
        }
        return m.group(2) != null ? m.group(2) : m.group(1);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- /uploads/

    private void uploads(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        File f;
        synchronized (store) {
            f = path.equals("/uploads/" + name) ? store.uploaded(name) : null;
        }
        if (f == null) {
            send(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] bytes;
        try (InputStream in = new FileInputStream(f)) {
            bytes = readAll(in);
        }
        send(ex, 200, contentType(name), bytes);
    }

    private static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) {
            return "image/png";
        }
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (n.endsWith(".gif")) {
            return "image/gif";
        }
        if (n.endsWith(".webp")) {
            return "image/webp";
        }
        if (n.endsWith(".bmp")) {
            return "image/bmp";
        }
        return "application/octet-stream";
    }

    // ---------------------------------------------------------------- plumbing

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (ex.getRequestMethod().equalsIgnoreCase("HEAD")) {
            ex.sendResponseHeaders(code, -1);
        } else {
            ex.sendResponseHeaders(code, body.length);
            OutputStream out = ex.getResponseBody();
            out.write(body);
        }
        ex.close();
    }

    /** Starts on the port of args[0] (default 0 = a free one), prints base() and waits. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StandInServer s = start(port);
        System.out.println(s.base());
        new CountDownLatch(1).await();
    }
}
