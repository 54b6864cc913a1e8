package stubs.server;

import app.messages.EmptyReply;

import com.google.protobuf.nano.MessageNano;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend, which can't be had: a small HTTP server on loopback that answers the client's
 * protobuf-nano requests (POST or GET, the request message as the body, parameters in the query, the login in the
 * "tk"/"si" headers) with the app's own response messages, computed from its in-memory state and the seed file
 * stubs/server/seed.json. Every reply carries app.messages.StatusInfo at field 1 (level = error code, 0 = success,
 * message = text); a route under "/pt/" needs a login (else 1001). Unknown routes get HTTP 404.
 */
public final class StubServer {
    private final Catalog catalog = new Catalog();
    private final Accounts accounts = new Accounts();
    private final Captchas captchas = new Captchas();
    /** The live classroom's state (lines, help requests, bound pictures, rooms' publishers). */
    public final LiveRoutes live = new LiveRoutes(accounts);
    private final MediaRoutes media = new MediaRoutes();
    private final PlayRoutes play = new PlayRoutes();
    private final Map<String, Route> routes = new HashMap<>();
    private AccountRoutes accountRoutes;
    private final List<String> served = new ArrayList<>();
    /** The log collectors (text posts of the app's loggers): answered 200 and kept. */
    private static final List<String> LOG_PATHS = List.of("/log.html", "/blog.html", "/logdata/ets.html");
    private final List<String> logs = new ArrayList<>();
    private HttpServer http;
    /** The background services' endpoints and the settings tests give them (ServicesRoutes). */
    public final ServicesRoutes services;
    private ExecutorService threads;

    /** A server with the seed file stubs/server/seed.json. */
    public StubServer() throws IOException {
        this(Seed.find());
    }

    public StubServer(File seed) throws IOException {
        Seed.load(seed, catalog, accounts);
        new ConfigRoutes(catalog).into(routes);
        (accountRoutes = new AccountRoutes(accounts, captchas)).into(routes);
        new ScheduleRoutes(catalog).into(routes);
        new CourseRoutes(catalog).into(routes);
        new ProfileRoutes().into(routes);
        new AddressRoutes().into(routes);
        new UpgradeRoutes(catalog).into(routes);
        (services = new ServicesRoutes(catalog, seed)).into(routes);
        media.into(routes);
        play.into(routes);
        live.into(routes);
    }

    /** Binds 127.0.0.1 on the port (0 = any free one) and starts answering; returns the bound port. */
    public synchronized int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        threads = Executors.newFixedThreadPool(4, task -> {
            Thread thread = new Thread(task, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(threads);
        http.createContext("/", this::handle);
        http.start();
        return port();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            threads.shutdownNow();
            http = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:port", the address to point the app's hosts at. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /** The last SMS code "sent" to the phone and not yet used, or null. */
    public String lastSmsCode(String phone) {
        return captchas.lastSms(phone);
    }

    /** The image code the phone must type now, or null when none is asked for. */
    public String imageCode(String phone) {
        Captchas.Image image = captchas.pendingImage(phone);
        return image == null ? null : image.code();
    }

    /** The user id of the phone's account, or 0 when it has none. */
    public long userId(String phone) {
        Account account = accounts.byPhone(phone);
        return account == null ? 0 : account.userId;
    }

    /** The profile the phone's account holds now (name, city, grade, addresses), or null when it has none. */
    public ProfileState profile(String phone) {
        Account account = accounts.byPhone(phone);
        return account == null ? null : ProfileRoutes.state(account);
    }

    /** The token of the phone's current login, or null. */
    public String token(String phone) {
        Account account = accounts.byPhone(phone);
        return account == null ? null : account.token;
    }

    /**
     * Signs the phone's account in as a login on another device would (a new token and session), for a test that
     * begins with a saved login; returns {user id, token, session id, refresh token, account id}, or null.
     */
    public String[] signIn(String phone) {
        Account account = accounts.byPhone(phone);
        if (account == null) {
            return null;
        }
        accounts.signIn(account);
        return new String[]{String.valueOf(account.userId), account.token, account.sessionId, account.refreshToken, account.accountId};
    }

    /** The server publishes new terms of use: each student's options ask for agreeing to them again. */
    public void newAgreement() {
        accountRoutes.newAgreement();
    }

    /** The pictures and audio the server holds. */
    public MediaRoutes media() {
        return media;
    }

    /** The audio the server plays (play info and files). */
    public PlayRoutes play() {
        return play;
    }

    /** The routes answered so far, in order (e.g. "/cpb/v4/config/app_common_config"). */
    public synchronized List<String> served() {
        return new ArrayList<>(served);
    }

    /** The log posts received so far, each "path body". */
    public synchronized List<String> logs() {
        return new ArrayList<>(logs);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call(exchange);
            synchronized (this) {
                served.add(call.route);
            }
            if (call.route.startsWith("/captcha/")) {
                image(exchange, call.route.substring("/captcha/".length()).replace(".png", ""));
                return;
            }
            if (LOG_PATHS.contains(call.route)) {
                synchronized (this) {
                    logs.add(call.route + " " + new String(call.body, java.nio.charset.StandardCharsets.UTF_8));
                }
                send(exchange, 200, "text/plain", "ok".getBytes()); // the collectors' answer (UblManager checks it)
                return;
            }
            Route route = routes.get(call.route);
            if (route == null) {
                send(exchange, 404, "text/plain", ("no route " + call.route).getBytes());
                return;
            }
            MessageNano reply;
            try {
                Account user = accounts.bySession(call.token, call.session);
                if (call.needsLogin() && user == null) {
                    throw new Refusal(1001, "请先登录");
                }
                reply = route.answer(call, user);
            } catch (Refusal refusal) {
                EmptyReply refused = new EmptyReply();
                refused.response = Call.status(refusal);
                reply = refused;
            }
            send(exchange, 200, "application/x-protobuf", MessageNano.toByteArray(reply));
        } catch (RuntimeException | IOException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes());
        } finally {
            exchange.close();
        }
    }

    private void image(HttpExchange exchange, String id) throws IOException {
        Captchas.Image image = captchas.image(id);
        if (image == null) {
            send(exchange, 404, "text/plain", "no such image".getBytes());
        } else {
            send(exchange, 200, "image/png", CaptchaImage.png(image.code()));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** Runs the server alone: java stubs.server.StubServer [port]. */
    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer();
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server on " + server.url() + " (port " + port + ")");
    }
}
