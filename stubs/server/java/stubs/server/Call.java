package stubs.server;

import app.messages.StatusInfo;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * One request as the client sends it: the route (the path from its first "/pt/", "/pb/" or "/cpb/" on, so whatever
 * host and service prefix the client puts before it), the query parameters, the protobuf-nano body and the session
 * headers "tk" (token) and "si" (session id).
 */
final class Call {
    final String route;
    final Map<String, String> query = new HashMap<>();
    final byte[] body;
    final String token;
    final String session;
    /** The "sign" header (uploads signed by an earlier answer), or null. */
    final String sign;
    /** The base the client reached us under, e.g. http://127.0.0.1:40123, for links the answer carries. */
    final String base;

    Call(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        route = route(path);
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(decode(key), decode(value));
            }
        }
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        token = exchange.getRequestHeaders().getFirst("tk");
        session = exchange.getRequestHeaders().getFirst("si");
        sign = exchange.getRequestHeaders().getFirst("sign");
        String host = exchange.getRequestHeaders().getFirst("Host");
        base = "http://" + (host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort());
    }

    /** "/passportsvc/api/pb/v1/qq_live/captcha_login" -> "/pb/v1/qq_live/captcha_login"; other paths stay whole. */
    static String route(String path) {
        int best = -1;
        for (String mark : new String[] {"/pt/", "/pb/", "/cpb/"}) {
            int at = path.indexOf(mark);
            if (at >= 0 && (best < 0 || at < best)) {
                best = at;
            }
        }
        return best < 0 ? path : path.substring(best);
    }

    /** A "/pt/" route is for a logged-in user only. */
    boolean needsLogin() {
        return route.startsWith("/pt/");
    }

    /** The request body read into the given message (left as it is when the body is empty). */
    <T extends MessageNano> T read(T message) {
        if (body.length > 0) {
            try {
                MessageNano.mergeFrom(message, body);
            } catch (InvalidProtocolBufferNanoException e) {
                throw new Refusal(400, "bad request body: " + e.getMessage());
            }
        }
        return message;
    }

    String param(String name) {
        return query.get(name);
    }

    static StatusInfo ok() {
        StatusInfo status = new StatusInfo();
        status.level = 0;
        status.hasLevel = true;
        return status;
    }

    static StatusInfo status(Refusal refusal) {
        StatusInfo status = new StatusInfo();
        status.level = refusal.code;
        status.hasLevel = true;
        status.message = refusal.getMessage();
        return status;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
