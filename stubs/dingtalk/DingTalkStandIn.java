/*
 * Stand-in for the DingTalk API server (api.dingtalk.com), which can't be reached here. It is the HTTPS
 * proxy that the program is pointed at: it accepts CONNECT, then speaks TLS as api.dingtalk.com with the
 * self-signed certificate in api.dingtalk.com.p12 and serves the two calls that the program makes:
 *   POST /v1.0/oauth2/accessToken            a new token for the app key and secret it was started with
 *   GET  /v1.0/yida/forms/formFields         the fields of <forms>/<appType>/<formUuid>.json, read on each request
 * Start: java stubs/dingtalk/DingTalkStandIn.java <port, 0 for any> <keystore> <forms folder> <appKey> <appSecret>
 * It prints the port that it listens on, on 127.0.0.1, as its first line.
 */

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class DingTalkStandIn {

    private static final char[] KEYSTORE_PASSWORD = "changeit".toCharArray();

    private static final Set<String> TOKENS = ConcurrentHashMap.newKeySet();

    private static Path forms;

    private static String appKey;

    private static String appSecret;

    public static void main(String[] args) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of(args[1]))) {
            keyStore.load(in, KEYSTORE_PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, KEYSTORE_PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        forms = Path.of(args[2]);
        appKey = args[3];
        appSecret = args[4];

        ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress());
        System.out.println(server.getLocalPort());
        System.out.flush();
        while (true) {
            Socket socket = server.accept();
            new Thread(() -> tunnel(socket, tls)).start();
        }
    }

    /**
     * One CONNECT, then one HTTPS request inside it; the answer closes the connection.
     */
    private static void tunnel(Socket socket, SSLContext tls) {
        try (socket) {
            InputStream plain = socket.getInputStream();
            String connect = readLine(plain);
            while (!readLine(plain).isEmpty()) {
                // the proxy request's headers say nothing that matters here
            }
            if (!connect.startsWith("CONNECT ")) {
                respond(socket.getOutputStream(), 405, "{\"code\":\"MethodNotAllowed\",\"message\":\"only CONNECT\"}");
                return;
            }
            socket.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            try (Socket secure = tls.getSocketFactory().createSocket(socket, null, true)) {
                serve(secure.getInputStream(), secure.getOutputStream());
            }
        } catch (IOException e) {
            System.err.println("stand-in: " + e);
        }
    }

    private static void serve(InputStream in, OutputStream out) throws IOException {
        String[] requestLine = readLine(in).split(" ");
        Map<String, String> headers = new HashMap<>();
        for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
            int colon = line.indexOf(':');
            headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
        }
        byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
        String[] target = requestLine[1].split("\\?", 2);
        Map<String, String> query = new HashMap<>();
        if (target.length > 1) {
            for (String pair : target[1].split("&")) {
                String[] nameValue = pair.split("=", 2);
                query.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                        nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
            }
        }

        if ("POST".equals(requestLine[0]) && "/v1.0/oauth2/accessToken".equals(target[0])) {
            String json = new String(body, StandardCharsets.UTF_8);
            if (!appKey.equals(stringField(json, "appKey")) || !appSecret.equals(stringField(json, "appSecret"))) {
                respond(out, 400, "{\"code\":\"invalidClientIdOrSecret\",\"message\":\"unknown appKey or appSecret\"}");
                return;
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            // Tokens sit in a set that is never cleared, so each stays valid for the whole process
            // even though the answer says expireIn 7200; DingTalk's own access tokens lapse after
            // that many seconds.
            TOKENS.add(token);
            respond(out, 200, "{\"accessToken\":\"" + token + "\",\"expireIn\":7200}");
        } else if ("GET".equals(requestLine[0]) && "/v1.0/yida/forms/formFields".equals(target[0])) {
            if (!TOKENS.contains(headers.getOrDefault("x-acs-dingtalk-access-token", ""))) {
                respond(out, 401, "{\"code\":\"InvalidAuthentication\",\"message\":\"unknown access token\"}");
                return;
            }
            Path form = forms.resolve(query.getOrDefault("appType", "")).resolve(query.getOrDefault("formUuid", "") + ".json");
            if (!Files.isRegularFile(form)) {
                respond(out, 400, "{\"code\":\"FormNotFound\",\"message\":\"no form " + query.get("formUuid") + "\"}");
                return;
            }
            respond(out, 200, "{\"result\":" + Files.readString(form) + "}");
        } else {
            respond(out, 404, "{\"code\":\"NotFound\",\"message\":\"no such API\"}");
        }
    }

    /**
     * The value of a top-level string member of a flat JSON object, or null.
     */
    private static String stringField(String json, String name) {
        Matcher matcher = Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0) {
                throw new IOException("connection closed");
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    private static void respond(OutputStream out, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        String head = "HTTP/1.1 " + status + " " + (status == 200 ? "OK" : "Error") + "\r\n"
                + "Content-Type: application/json;charset=utf-8\r\n"
                + "Content-Length: " + body.length + "\r\n"
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }
}
