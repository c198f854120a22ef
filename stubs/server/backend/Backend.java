// Stand-in for the app's backend (not to be had): one HTTPS server on 127.0.0.1:9090 that answers
// POST /bookscity/app/mainservice/<code> from the handlers the parts register, and serves files
// under /bookscity/userfiles/ (and /userfiles/ for the media and download hosts) from data/userfiles
// (and from uploads kept in the Store).
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Backend {
    public static final int PORT = 9090;
    static final String SERVICE = "/bookscity/app/mainservice/";
    static final String USERFILES = "/bookscity/userfiles/";
    static final String MEDIAFILES = "/userfiles/";

    /** Handler files of the parts: backend.<name>Handlers, each registering its codes in a static block. */
    private static final String[] PARTS = {"Shared", "Guide", "Personal", "Reading", "Shopping", "Sociality",
            "Travel", "Author"};

    private static final Map<String, Handler> HANDLERS = new ConcurrentHashMap<>();
    private static boolean started;
    private static final AtomicInteger BUSY = new AtomicInteger();
    private static PrivateKey signKey;

    public interface Handler {
        /** Answers the request; the reply gets status "1" when the handler sets none. */
        JsonObject handle(Request req) throws Exception;
    }

    /** Thrown by a handler (or the checks) to answer {"status": status, "message": message}. */
    public static final class Fail extends RuntimeException {
        final String status;

        public Fail(String status, String message) {
            super(message);
            this.status = status;
        }
    }

    private Backend() {
    }

    public static void register(String code, Handler handler) {
        HANDLERS.put(code, handler);
    }

    /** A reply with the given status and message, to which handlers add their fields. */
    public static JsonObject reply(String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    public static JsonObject ok() {
        return reply("1", "成功");
    }

    /** How many requests are being answered now. */
    public static int busy() {
        return BUSY.get();
    }

    private static HttpHandler counted(HttpHandler handler) {
        return ex -> {
            BUSY.incrementAndGet();
            try {
                handler.handle(ex);
            } finally {
                BUSY.decrementAndGet();
            }
        };
    }

    public static File dataDir() {
        return new File(System.getProperty("backend.data", "stubs/server/data"));
    }

    public static synchronized void ensureStarted() {
        if (started) {
            return;
        }
        try {
            File data = dataDir();
            Store.load(data);
            String b64 = new String(Files.readAllBytes(new File(data, "sign-key.b64").toPath()), StandardCharsets.US_ASCII).trim();
            signKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(b64)));
            for (String part : PARTS) {
                try {
                    Class.forName("backend." + part + "Handlers", true, Backend.class.getClassLoader());
                } catch (ClassNotFoundException absent) {
                    // that part has no handlers
                }
            }

            char[] pass = System.getProperty("test.tls.password", "changeit").toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("test.tls.keystore"))) {
                ks.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            // Conscrypt's TLS: the JDK's own breaks once Robolectric has made Conscrypt the first provider
            SSLContext ctx = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
            ctx.init(kmf.getKeyManagers(), null, null);
            HttpsServer s;
            try {
                s = HttpsServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), PORT), 0);
            } catch (BindException e) {
                // Robolectric loads this class once per sandbox: the first sandbox's server answers for all
                System.err.println("backend stand-in: port " + PORT + " already served (" + e.getMessage() + ")");
                started = true;
                return;
            }
            s.setHttpsConfigurator(new HttpsConfigurator(ctx));
            s.createContext(SERVICE, counted(Backend::service));
            s.createContext(USERFILES, counted(ex -> file(ex, ex.getRequestURI().getPath().substring(USERFILES.length()))));
            // media and download hosts link the same files without the /bookscity prefix
            s.createContext(MEDIAFILES, counted(ex -> file(ex, ex.getRequestURI().getPath().substring(MEDIAFILES.length()))));
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }));
            // the server's dispatcher thread takes its daemon flag from the thread that starts it
            Thread starter = new Thread(s::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            started = true;
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    private static void service(HttpExchange ex) throws IOException {
        String code = ex.getRequestURI().getPath().substring(SERVICE.length());
        if (code.startsWith("/userfiles/")) {   // pages the app links as mainservice//userfiles/...
            file(ex, code.substring("/userfiles/".length()));
            return;
        }
        JsonObject answer;
        try {
            Handler handler = HANDLERS.get(code);
            if (handler == null) {
                send(ex, 404, "text/plain", ("no handler for " + code).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Request req = parse(ex, code);
            synchronized (Store.class) {
                checkSign(req);
                answer = handler.handle(req);
            }
            if (!answer.has("status")) {
                answer.addProperty("status", "1");
            }
        } catch (Fail f) {
            answer = reply(f.status, f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            answer = reply("-3", String.valueOf(e));
        }
        send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- request parsing: form-encoded (input=JSON) or multipart (input + files), or a query ----

    private static Request parse(HttpExchange ex, String code) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> fields = new HashMap<>();
        Map<String, Request.Upload> files = new HashMap<>();
        if (type.startsWith("multipart/")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), fields, files);
        } else {
            form(new String(body, StandardCharsets.UTF_8), fields);
        }
        form(ex.getRequestURI().getRawQuery(), fields);
        String input = fields.get("input");
        JsonObject json = input == null || input.trim().isEmpty() ? new JsonObject()
                : new JsonParser().parse(input).getAsJsonObject();
        return new Request(code, json, fields, files);
    }

    private static void form(String text, Map<String, String> fields) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            fields.putIfAbsent(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String boundary, Map<String, String> fields,
                                  Map<String, Request.Upload> files) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;                                  // closing delimiter
            }
            start += 2;                                 // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = headerParam(head, "name");
            String filename = headerParam(head, "filename");
            if (filename != null) {
                files.put(name, new Request.Upload(filename, content));
            } else if (name != null) {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerParam(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) {
            return null;
        }
        int from = i + key.length() + 4;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- signature: Base64(RSA/ECB/PKCS1Padding(userId|pfkey|random)) under the app's public key ----

    private static void checkSign(Request req) {
        String sign = req.envelope("sign");
        if (sign.isEmpty()) {
            return;
        }
        String[] parts;
        try {
            parts = decryptSign(sign).split("\\|", -1);
        } catch (Exception e) {
            throw new Fail("-1", "签名验证失败");
        }
        if (parts.length < 2 || !parts[parts.length - 1].equals(req.envelope("random"))) {
            throw new Fail("-1", "签名验证失败");
        }
        if (parts.length < 3 || parts[0].isEmpty()) {
            return;                                     // signed without a user
        }
        JsonObject user = Store.user(parts[0]);
        if (user == null) {
            return;                                     // unknown user: handlers needing one answer -4
        }
        String pfkey = parts[1];
        if (!pfkey.equals(Store.str(user, "pfkey"))) {
            if (Store.isReplacedPfkey(parts[0], pfkey)) {
                throw new Fail("-5", "账号已在其他设备登录");
            }
            throw new Fail("-1", "签名验证失败");
        }
        req.user = user;
    }

    /** Decrypts the sign block by block (one block for the short userId|pfkey|random). */
    static String decryptSign(String sign) throws Exception {
        byte[] bytes = Base64.getMimeDecoder().decode(sign);
        int block = (((RSAKey) signKey).getModulus().bitLength() + 7) / 8;
        if (bytes.length == 0 || bytes.length % block != 0) {
            throw new IllegalArgumentException("sign length " + bytes.length);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < bytes.length; i += block) {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, signKey);
            out.write(cipher.doFinal(bytes, i, block));
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    // ---- files ----

    private static void file(HttpExchange ex, String rel) throws IOException {
        readAll(ex.getRequestBody());
        rel = URLDecoder.decode(rel, "UTF-8");
        byte[] bytes = Store.uploadedFile(rel);
        if (bytes == null) {
            File root = new File(dataDir(), "userfiles").getCanonicalFile();
            File f = new File(root, rel).getCanonicalFile();
            if (!f.getPath().startsWith(root.getPath() + File.separator) || !f.isFile()) {
                send(ex, 404, "text/plain", ("not found: " + rel).getBytes(StandardCharsets.UTF_8));
                return;
            }
            rel = f.getName();
            bytes = Files.readAllBytes(f.toPath());
        }
        String type = URLConnection.guessContentTypeFromName(rel);
        send(ex, 200, type == null ? "application/octet-stream" : type + (type.startsWith("text/") ? "; charset=utf-8" : ""), bytes);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
