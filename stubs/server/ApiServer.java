// API replacement: a stand-in for the app's backend, which can't be had. An in-memory HTTP server
// on 127.0.0.1 that answers the ApiService endpoints with the rules the app relies on; this file is
// the HTTP plumbing (request parsing, JSON, images, test hooks), Store.java holds state and rules.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.imageio.ImageIO;

/**
 * The backend stand-in. {@link #start()} runs one shared instance on {@link #PORT}; every request is
 * answered under this object's lock, so state stays consistent across threads.
 */
public final class ApiServer {
    public static final int PORT = 18080;
    public static final String BASE_URL = "http://127.0.0.1:" + PORT + "/";

    private static ApiServer running;

    private final ServerSocket http;
    private final ExecutorService pool;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, byte[]> pngCache = new HashMap<String, byte[]>();
    private Store store;

    private ApiServer() throws IOException {
        store = Store.fromSeed();
        // A server left by another copy of this class in the same JVM (a test framework's other
        // class loader) holds the port: stop it first.
        Object left = System.getProperties().get(ServerSocket.class.getName());
        if (left instanceof ServerSocket) {
            ((ServerSocket) left).close();
        }
        http = new ServerSocket();
        http.setReuseAddress(true);
        http.bind(new InetSocketAddress("127.0.0.1", PORT), 50);
        System.getProperties().put(ServerSocket.class.getName(), http);
        pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "api-server");
                t.setDaemon(true);
                return t;
            }
        });
        pool.execute(new Runnable() {
            @Override
            public void run() {
                accept();
            }
        });
    }

    /**
     * Reads each request itself, one a connection: the JDK's HttpServer answers 400 to a query
     * with a '|' (the cart keys the app sends), which a real server takes.
     */
    private void accept() {
        while (!http.isClosed()) {
            final Socket socket;
            try {
                socket = http.accept();
            } catch (IOException e) {
                return;
            }
            pool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        serve(new Exchange(socket));
                    } catch (IOException e) {
                        // the client went away
                    }
                }
            });
        }
    }

    /** Returns the running server, starting it first if needed. */
    public static synchronized ApiServer start() {
        if (running == null) {
            try {
                running = new ApiServer();
            } catch (IOException e) {
                throw new IllegalStateException("API replacement could not bind 127.0.0.1:" + PORT, e);
            }
        }
        return running;
    }

    /** Stops the server; a later {@link #start()} starts a fresh one from the seed. */
    public void stop() {
        try {
            http.close();
        } catch (IOException ignored) {
            // already closed
        }
        pool.shutdownNow();
        synchronized (ApiServer.class) {
            if (running == this) {
                running = null;
            }
        }
    }

    /** Back to the seed state: users, orders, sessions and codes are dropped. */
    public synchronized void reset() {
        store = Store.fromSeed();
    }

    // ---- test hooks -------------------------------------------------------------------------

    /** The SMS code last "sent" to this mobile by useraction/get_mobile_code, or null. */
    public synchronized String lastMobileCode(String mobile) {
        return store.smsCodes.get(mobile);
    }

    /** Makes app settings announce this version; must=true makes the update forced. */
    public synchronized void setVersion(int versionCode, boolean must) {
        store.versionCode = versionCode;
        store.versionName = versionCode + ".0.0";
        store.must = must ? 1 : 0;
    }

    /** The uid registered for this mobile, or null. */
    public synchronized Long uidOf(String mobile) {
        Store.User u = store.userByMobile(mobile);
        return u == null ? null : u.uid;
    }

    /** The user's credit (points, frozen ones included); null for an unknown uid. */
    public synchronized BigDecimal credit(long uid) {
        Store.User u = store.users.get(uid);
        return u == null ? null : u.credit;
    }

    /** The user's frozen credit; null for an unknown uid. */
    public synchronized BigDecimal freezeCredit(long uid) {
        Store.User u = store.users.get(uid);
        return u == null ? null : u.freezeCredit;
    }

    /** Gives a user points, as an operator would (recorded as a type 3 credit record). */
    public synchronized void addCredit(long uid, long points) {
        Store.User u = store.users.get(uid);
        if (u == null) {
            throw new IllegalArgumentException("no user " + uid);
        }
        store.grant(u, points, "系统赠送");
    }

    /** The period now open for this goods (its period string), or null. */
    public synchronized String currentPeriod(long goodsId) {
        Store.Goods g = store.goods.get(goodsId);
        return g == null || g.current == null ? null : g.current.period;
    }

    /** Publishes every counting-down period now; returns how many. */
    public synchronized int publishNow() {
        return store.publishNow();
    }

    /**
     * Moves a won prize to a later step, as an operator would: 6 shipped (awaiting receipt, with
     * its logistics company and number), 7 received (to share).
     */
    public synchronized boolean setPrizeState(long goodsId, String period, int state, String logisticsCompany, String logisticsListid) {
        Store.Period p = store.period(goodsId, period);
        if (p == null || p.state < 5) {
            return false;
        }
        p.state = state;
        if (state == 6) {
            p.logisticsCompany = logisticsCompany;
            p.logisticsListid = logisticsListid;
        }
        return true;
    }

    /**
     * Moves an exchange order on, as an operator would: 2 shipped (with its logistics company and
     * number), 3 received.
     */
    public synchronized boolean setOrderProcess(String detailListId, int process, String logisticsCompany, String logisticsListid) {
        for (Store.ExOrder o : store.exOrders) {
            if (o.detailListId.equals(detailListId)) {
                o.process = process;
                if (process == 2) {
                    o.logisticsCompany = logisticsCompany;
                    o.logisticsListid = logisticsListid;
                }
                return true;
            }
        }
        return false;
    }

    /** The billing stand-in reports a cash payment or recharge (by its tokenID) as paid. */
    public synchronized boolean completePayment(String tokenId) {
        return store.completePayment(tokenId);
    }

    /** Tokens (tokenID) of the user's cash orders and recharges still waiting for payment. */
    public synchronized List<String> pendingTokens(long uid) {
        List<String> out = new ArrayList<String>();
        for (Store.Pending p : store.pendings.values()) {
            if (p.user.uid == uid && !p.done && !p.cancelled) {
                out.add(p.token);
            }
        }
        return out;
    }

    /** Unread notices of a user. */
    public synchronized int unreadMessages(long uid) {
        int n = 0;
        for (Store.Msg m : store.msgs) {
            if (m.user.uid == uid && m.state == 0) {
                n++;
            }
        }
        return n;
    }

    /** Approves every share post waiting for review; returns how many. */
    public synchronized int approveShares() {
        return store.approveShares();
    }

    /** State of a user coupon (1 unused, 2 used, 3 occupied by a pending order), or null. */
    public synchronized Integer couponState(String couponId) {
        Store.Coupon c = store.coupons.get(couponId);
        return c == null ? null : c.state;
    }

    /** Stock left of an exchange goods, or null. */
    public synchronized Long exchangeStock(long goodsId) {
        Store.ExGoods g = store.exGoods.get(goodsId);
        return g == null ? null : g.stock;
    }

    /** Puts one more goods on sale (an open first period, as an operator would); returns its id. */
    public synchronized long addGoods(String name, int category, long price, long totalTimes, long hot) {
        return store.addGoods(name, category, price, totalTimes, hot);
    }

    /** Feedback texts received, oldest first. */
    public synchronized List<String> feedbacks() {
        List<String> out = new ArrayList<String>();
        for (Store.Feedback f : store.feedbacks) {
            out.add(f.text);
        }
        return out;
    }

    // ---- HTTP -------------------------------------------------------------------------------

    /** One HTTP/1.1 request read from its socket, and the answer written back (Connection: close). */
    static final class Exchange {
        final Socket socket;
        final String path;
        final String query;
        /** Header values by lower-case name; repeated headers joined with "; ". */
        final Map<String, String> headers = new HashMap<String, String>();
        final byte[] body;
        final List<String> responseHeaders = new ArrayList<String>();

        Exchange(Socket socket) throws IOException {
            this.socket = socket;
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            String[] requestLine = line(in).split(" ");
            String target = requestLine.length > 1 ? requestLine[1] : "/";
            int q = target.indexOf('?');
            path = q < 0 ? target : target.substring(0, q);
            query = q < 0 ? null : target.substring(q + 1);
            for (String h = line(in); !h.isEmpty(); h = line(in)) {
                int colon = h.indexOf(':');
                if (colon > 0) {
                    String name = h.substring(0, colon).trim().toLowerCase();
                    String value = h.substring(colon + 1).trim();
                    headers.put(name, headers.containsKey(name) ? headers.get(name) + "; " + value : value);
                }
            }
            body = new byte[headers.containsKey("content-length") ? Integer.parseInt(headers.get("content-length")) : 0];
            in.readFully(body);
        }

        private static String line(InputStream in) throws IOException {
            StringBuilder b = new StringBuilder();
            for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) {
                if (c != '\r') {
                    b.append((char) c);
                }
            }
            return b.toString();
        }

        void close() throws IOException {
            socket.close();
        }
    }

    /** One request as the store sees it: parameters from the query, a form body or a multipart body. */
    static final class Req {
        final String route;
        final Map<String, List<String>> params = new LinkedHashMap<String, List<String>>();
        final List<Upload> uploads = new ArrayList<Upload>();
        String session;
        String ip;
        /** Set by the store to hand the client a session cookie. */
        String newSession;

        Req(String route) {
            this.route = route;
        }

        void add(String name, String value) {
            List<String> list = params.get(name);
            if (list == null) {
                list = new ArrayList<String>();
                params.put(name, list);
            }
            list.add(value);
        }

        /** The first value, or null when absent. */
        String str(String name) {
            List<String> v = params.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        /** The first value trimmed, or null when absent or blank. */
        String text(String name) {
            String s = str(name);
            return s == null || s.trim().isEmpty() ? null : s.trim();
        }

        Long lng(String name) {
            String s = text(name);
            if (s == null) {
                return null;
            }
            try {
                return Long.valueOf(s);
            } catch (NumberFormatException e) {
                throw new BadParam(name);
            }
        }

        Integer integer(String name) {
            Long v = lng(name);
            return v == null ? null : Integer.valueOf(v.intValue());
        }

        /** Every numeric value of a repeated parameter (e.g. crowdfunding_state). */
        List<Integer> ints(String name) {
            List<Integer> out = new ArrayList<Integer>();
            List<String> v = params.get(name);
            if (v != null) {
                for (String s : v) {
                    if (s != null && !s.trim().isEmpty()) {
                        try {
                            out.add(Integer.valueOf(s.trim()));
                        } catch (NumberFormatException e) {
                            throw new BadParam(name);
                        }
                    }
                }
            }
            return out;
        }
    }

    /** A file part of a multipart request. */
    static final class Upload {
        String name;
        String filename;
        String contentType;
        byte[] bytes;
    }

    /** A parameter that is present but malformed. */
    static final class BadParam extends RuntimeException {
        private static final long serialVersionUID = 1L;

        BadParam(String name) {
            super(name);
        }
    }

    private void serve(Exchange ex) throws IOException {
        try {
            String path = ex.path;
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path.substring(5)));
            } else if (path.startsWith("/upload/")) {
                Store.Stored file;
                synchronized (this) {
                    file = store.uploads.get(path.substring(8));
                }
                if (file == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, file.contentType, file.bytes);
                }
            } else if (path.startsWith("/download/")) {
                // The update download: a small placeholder body so UpdateService's download completes.
                send(ex, 200, "application/vnd.android.package-archive",
                        "API replacement: placeholder update package".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/page/")) {
                String name = path.substring(6);
                String body;
                synchronized (this) {
                    body = store.pages.has(name) ? store.pages.get(name).getAsString() : "<h3>星点商城</h3><p>" + name + "</p>";
                }
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>星点商城</title></head>"
                        + "<body>" + body + "</body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                Req req = parse(ex, path.startsWith("/") ? path.substring(1) : path);
                Map<String, Object> body;
                synchronized (this) {
                    body = store.call(req);
                }
                if (body == null) {
                    body = Store.err("404", "unknown endpoint " + req.route);
                    sendJson(ex, 404, body);
                    return;
                }
                if (req.newSession != null) {
                    ex.responseHeaders.add("Set-Cookie: " + Store.SESSION_COOKIE + "=" + req.newSession + "; Path=/");
                }
                sendJson(ex, 200, body);
            }
        } catch (BadParam e) {
            sendJson(ex, 200, Store.err(Store.E_PARAM, "参数错误：" + e.getMessage()));
        } catch (Throwable t) {
            t.printStackTrace();
            sendJson(ex, 500, Store.err("500", String.valueOf(t)));
        } finally {
            ex.close();
        }
    }

    private void sendJson(Exchange ex, int status, Map<String, Object> body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(Exchange ex, int status, String type, byte[] bytes) throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\n");
        head.append("Content-Type: ").append(type).append("\r\nContent-Length: ").append(bytes.length)
                .append("\r\nConnection: close\r\n");
        for (String h : ex.responseHeaders) {
            head.append(h).append("\r\n");
        }
        OutputStream out = ex.socket.getOutputStream();
        out.write(head.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
        out.write(bytes);
        out.flush();
    }

    private static Req parse(Exchange ex, String route) throws IOException {
        Req req = new Req(route);
        req.ip = ex.socket.getInetAddress().getHostAddress();
        addEncoded(req, ex.query);
        String cookies = ex.headers.get("cookie");
        if (cookies != null) {
            for (String c : cookies.split(";")) {
                int eq = c.indexOf('=');
                if (eq > 0 && c.substring(0, eq).trim().equals(Store.SESSION_COOKIE)) {
                    req.session = c.substring(eq + 1).trim();
                }
            }
        }
        byte[] body = ex.body;
        String type = ex.headers.get("content-type");
        if (body.length > 0) {
            if (type != null && type.toLowerCase().startsWith("multipart/")) {
                parseMultipart(req, type, body);
            } else {
                addEncoded(req, new String(body, StandardCharsets.UTF_8));
            }
        }
        return req;
    }

    private static void addEncoded(Req req, String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            req.add(decode(name), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static void parseMultipart(Req req, String type, byte[] body) {
        String boundary = null;
        for (String p : type.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                boundary = p.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String head = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2; // CRLF before the next delimiter
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = null;
            String filename = null;
            String partType = null;
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    filename = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    partType = line.substring(13).trim();
                }
            }
            if (filename != null) {
                Upload up = new Upload();
                up.name = name;
                up.filename = filename;
                up.contentType = partType == null ? "application/octet-stream" : partType;
                up.bytes = data;
                req.uploads.add(up);
            } else if (name != null) {
                req.add(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attribute(String line, String key) {
        for (String p : line.split(";")) {
            p = p.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(key)) {
                String v = p.substring(eq + 1).trim();
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** A solid-colour PNG; the colour comes from the image name, so each picture looks stable. */
    private byte[] png(String name) throws IOException {
        int rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
        String key = Integer.toHexString(rgb);
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
        synchronized (pngCache) {
            byte[] cached = pngCache.get(key);
            if (cached != null) {
                return cached;
            }
            BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(rgb));
            g.fillRect(0, 0, 240, 240);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            pngCache.put(key, out.toByteArray());
            return out.toByteArray();
        }
    }
}
