// Stand-in replacement for the app's backend (and its contacts, analytics-log and video-config hosts), written for tests and the start command.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Deflater;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.GzipSource;
import okio.Okio;

import stubs.server.ServerData.Collaborator;
import stubs.server.ServerData.Comment;
import stubs.server.ServerData.CommentThread;
import stubs.server.ServerData.Contact;
import stubs.server.ServerData.Event;
import stubs.server.ServerData.Folder;
import stubs.server.ServerData.Link;
import stubs.server.ServerData.LiveRoom;
import stubs.server.ServerData.Mention;
import stubs.server.ServerData.Organization;
import stubs.server.ServerData.Presentation;
import stubs.server.ServerData.User;
import stubs.server.ServerData.Viewer;

/**
 * A small working backend on loopback: users, licences, presentations with their XML, folders,
 * collaborators, comments, view links and statistics, contacts, kept in memory and seeded from
 * data.json. Every host the app names (base, contacts, analytics log upload, video config) is
 * served by this one server.
 */
public final class ReplacementServer {

    /**
     * Classpath resource read twice: once by ServerData.load in start() and once by
     * FirebaseServices.load in the firebase field, so both models come from the same file.
     */
    public static final String DATA_RESOURCE = "/stubs/server/data.json";
    /**
     * Both login paths build the same redirect: this prefix plus "?token=" and a fresh token from
     * newLoginToken. The token is redeemed once at /api/v1/socialauth/complete/native/token/.
     */
    public static final String LOGIN_REDIRECT = "soltenor://login/native/";

    /**
     * userOf looks only for this cookie when it maps a request to a user; the other two cookies
     * are set with random values at the same moment by completeLogin.
     */
    private static final String SESSION_COOKIE = "auth-sessionid";
    private static final String AUTH_COOKIE = "soltenor-auth";
    private static final String CSRF_COOKIE = "csrftoken";
    /**
     * 14 × 24 × 3600 = 1,209,600 seconds. This is only the starting value of sessionSeconds, which
     * completeLogin reads for each new session.
     */
    private static final long SESSION_SECONDS = 14L * 24 * 3600;
    /**
     * Read tokens are compared in whole seconds in xml(): a token issued at second t is accepted
     * up to t + 3600 and refused from t + 3601.
     */
    private static final long TOKEN_SECONDS = 60L * 60;
    /**
     * onAir drops a viewing session whose newest event is more than 300 seconds older than the
     * current server second.
     */
    private static final long ON_AIR_SECONDS = 5L * 60;
    /**
     * Used by now(). It has no zone suffix and is formatted in the JVM's default zone, so it sorts
     * by plain string comparison as ownList relies on.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    /**
     * The order is a rank. ROLES.indexOf(role) + 1 gives viewer 1, commenter 2, editor 3, and any
     * other string gives 0. collaboratorJson, organizationPermission and roleOf all compare levels
     * this way.
     */
    private static final List<String> ROLES = List.of("viewer", "commenter", "editor");

    /** Kept so the quieter level set in start() stays in force. */
    private static final Logger WEB_LOG = Logger.getLogger(MockWebServer.class.getName());

    /**
     * One embedded HTTP server per instance; its dispatcher, set in start(), sends every request
     * into handle().
     */
    private final MockWebServer web = new MockWebServer();
    /**
     * The live model. Handlers add to and remove from its lists in place, so changes last until
     * the process ends and are seen by the public query methods.
     */
    private final ServerData data;
    /**
     * Source for session ids, login tokens, read-token ids, cookie values and new oids (randomHex
     * and newOid).
     */
    private final SecureRandom random = new SecureRandom();
    /**
     * One-use login tokens mapped to user ids. completeLogin removes the entry it redeems, so a
     * second redemption of the same token gets 404.
     */
    private final Map<String, Long> pendingLogins = new HashMap<>();
    /**
     * Lifetime given to sessions created from now on; changing it leaves the expiresAt of existing
     * sessions as it was.
     */
    private long sessionSeconds = SESSION_SECONDS;
    /**
     * Session id to owner and expiry. Entries are never removed here; userOf ignores an entry once
     * its expiresAt has passed.
     */
    private final Map<String, Session> sessions = new HashMap<>();
    /**
     * Keyed by the random id inside the MAC header. A token stays usable for any number of xml
     * fetches within TOKEN_SECONDS.
     */
    private final Map<String, ReadToken> readTokens = new HashMap<>();
    /**
     * Bodies of log uploads, already un-gzipped, in arrival order; read through logUploads().
     */
    private final List<String> logUploads = new ArrayList<>();
    /**
     * Every request line as "METHOD /path?query", recorded before routing, so failed and unknown
     * requests are listed as well.
     */
    private final List<String> requests = new ArrayList<>();
    /**
     * Every view event object posted, including those whose tracking_oid matches no link; only the
     * size is exposed.
     */
    private final List<JsonObject> viewEvents = new ArrayList<>();
    /** Firebase Installations and Remote Config, whose hosts the app's host routes here. */
    private final FirebaseServices firebase = FirebaseServices.load(DATA_RESOURCE);

    /**
     * Private so that start() is the only way in: it also sets the dispatcher and binds the port
     * before anyone gets the instance.
     */
    private ReplacementServer(ServerData data) {
        this.data = data;
    }

    // ---------------------------------------------------------------- public API

    /** Starts on 127.0.0.1 on a free port, seeded from data.json. */
    public static ReplacementServer start() {
        // Done before the web server starts, so its per-request log lines below WARNING are not
        // printed.
        WEB_LOG.setLevel(Level.WARNING);
        ReplacementServer server = new ReplacementServer(ServerData.load(DATA_RESOURCE));
        // MockWebServer calls dispatch on its own threads. handle() is synchronized on the server,
        // so requests and the public query methods never run over the model at the same time.
        server.web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return server.handle(request);
            }
        });
        try {
            // Port 0 lets the operating system choose a free port; binding to the loopback address
            // keeps the server off other interfaces.
            server.web.start(InetAddress.getByName("127.0.0.1"), 0);
        } catch (IOException e) {
            // Turns the checked IOException into an unchecked one, so start() can be called
            // without a try block.
            throw new IllegalStateException("replacement server did not start", e);
        }
        return server;
    }

    /** Base URL, for example http://127.0.0.1:40123/ */
    public String url() {
        // Always the loopback address. Request handlers use req.base instead, built from the Host
        // header, so URLs they hand out match the host the client actually called.
        return "http://127.0.0.1:" + web.getPort() + "/";
    }

    public int port() {
        return web.getPort();
    }

    public void shutdown() {
        // Shutting down a second time, or one that is already down, is harmless because the
        // IOException is swallowed.
        try {
            web.shutdown();
        } catch (IOException ignored) {
            // already down
        }
    }

    /**
     * Submits the login form as a browser would and answers the redirect location
     * (soltenor://login/native/?token=...), or null when the password is wrong.
     */
    public synchronized String loginRedirect(String username, String password) {
        User user = checkPassword(username, password);
        return user == null ? null : LOGIN_REDIRECT + "?token=" + newLoginToken(user);
    }

    /** How long the sessions signed in from now on last (their cookies' Expires); 14 days unless set. */
    public synchronized void setSessionSeconds(long seconds) {
        // Lets a test make sessions expire quickly, for example 1 second. userOf then stops
        // recognising the cookie once that much time has passed.
        sessionSeconds = seconds;
    }

    /** Bodies of the analytics log uploads received so far (POST log/json). */
    public synchronized List<String> logUploads() {
        // Returns a copy, so a caller can iterate while handler threads keep appending.
        return new ArrayList<>(logUploads);
    }

    /** "METHOD /path?query" of every request received so far. */
    public synchronized List<String> requests() {
        // Copied for the same reason as logUploads(); the entries are in arrival order.
        return new ArrayList<>(requests);
    }

    /** View events received at /api/v1/insights/view-events/. */
    public synchronized int viewEventCount() {
        // Counts the raw posted objects, not the Event records attached to links.
        return viewEvents.size();
    }

    /** The presentation's current description as the server would answer its owner, or null once deleted. */
    public synchronized JsonObject presentation(String oid) {
        Presentation p = presentationByOid(oid);
        return p == null ? null : description(p, userById(p.ownerId), url());
    }

    /** Names of the user's folders, in the server's order. */
    public synchronized List<String> folderNames(String username) {
        // The name goes through userByName, so it may be a username or an email, in any letter
        // case. An unknown user gives an empty list.
        List<String> names = new ArrayList<>();
        User user = userByName(username);
        if (user != null) {
            for (Folder f : data.folders) {
                if (f.ownerId == user.id) names.add(f.name);
            }
        }
        return names;
    }

    /** The view link as its owner would see it, or null for an unknown token. */
    public synchronized JsonObject link(String token) {
        // Passing true adds sharer_first_name and sharer_last_name, which listLinks, createLink
        // and updateLink leave out.
        Link l = linkById(token);
        return l == null ? null : linkInfo(l, true);
    }

    // ---------------------------------------------------------------- dispatch

    private static final class Req {
        /**
         * Per-request bundle filled in by handle() before routing; every handler reads from it and
         * none writes to it.
         */
        String method;
        HttpUrl url;
        String path;
        String body;
        String base;
        /**
         * The signed-in user from the session cookie, or null for anonymous or expired sessions;
         * requireUser turns null into 401.
         */
        User user;
        RecordedRequest raw;

        /**
         * First value of the decoded query parameter, or null when it is absent.
         */
        String q(String name) {
            return url.queryParameter(name);
        }
    }

    /**
     * expiresAt is in epoch milliseconds, compared with System.currentTimeMillis() in userOf.
     */
    private static final class Session {
        long userId;
        long expiresAt;
    }

    /**
     * issuedAt is in epoch seconds. header is the full MAC string handed to the client, kept only
     * for reference; xml() matches by id alone.
     */
    private static final class ReadToken {
        String oid;
        long issuedAt;
        String header;
    }

    /**
     * Thrown from any handler or helper to end the request at once. handle() turns it into a JSON
     * body {"message", "code"} with the given HTTP status.
     */
    private static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final String errorCode;

        HttpError(int code, String errorCode, String message) {
            super(message);
            this.code = code;
            this.errorCode = errorCode;
        }
    }

    /**
     * The one entry point for requests. It fills Req, records the request line, routes it, and
     * turns every failure into a JSON error, so the dispatcher always gets a response.
     */
    private synchronized MockResponse handle(RecordedRequest raw) {
        Req req = new Req();
        req.raw = raw;
        req.method = raw.getMethod();
        req.url = raw.getRequestUrl();
        String host = raw.getHeader("Host");
        req.base = host != null ? "http://" + host + "/" : url();
        // An unreadable request line leaves the URL null, so it is rejected before path parsing
        // would hit a NullPointerException. Such requests are not added to the requests list.
        if (req.url == null) {
            return error(400, "BAD_REQUEST", "unreadable request line");
        }
        // Collapses leading slashes so a client that joins base and path with a doubled slash
        // still matches: "//api/v3/presentation/" becomes "/api/v3/presentation/".
        req.path = req.url.encodedPath().replaceFirst("^/+", "/");
        // Reads a clone, so the recorded body stays intact; logUpload later reads it again as gzip
        // from another clone.
        req.body = raw.getBodySize() > 0 ? raw.getBody().clone().readUtf8() : "";
        req.user = userOf(raw.getHeader("Cookie"));
        String query = req.url.encodedQuery();
        // Recorded before route(), so failing requests and requests to unknown endpoints are
        // listed too.
        requests.add(req.method + " " + req.path + (query == null ? "" : "?" + query));
        try {
            MockResponse response = route(req);
            // route() returns null when no pattern matched, which becomes a 404 naming the method
            // and path.
            return response != null ? response : error(404, "NOT_FOUND", "no such endpoint: " + req.method + " " + req.path);
        } catch (HttpError e) {
            return error(e.code, e.errorCode, e.getMessage());
        } catch (RuntimeException e) {
            // Any other runtime failure counts as a bad request. A body missing a field that a
            // handler calls get() on causes a NullPointerException there; non-JSON input or a
            // non-numeric number parameter also fails. Each of these comes back as 400 with the
            // exception's text.
            return error(400, "BAD_REQUEST", String.valueOf(e));
        }
    }

    /**
     * The method is compared first, so the regex is only compiled for a matching method. The
     * pattern is anchored at both ends against the normalised path, so "/api/v3/presentation/x/y/"
     * does not match "/api/v3/presentation/([^/]+)/".
     */
    private Matcher m(Req req, String method, String regex) {
        if (!req.method.equals(method)) return null;
        Matcher matcher = Pattern.compile("^" + regex + "$").matcher(req.path);
        return matcher.matches() ? matcher : null;
    }

    /**
     * Tried top to bottom; the first match wins. Each "([^/]+)" captures a single path segment and
     * is passed through dec(), so "a%20b" reaches the handler as "a b". Because segments cannot
     * contain "/", routes that differ only in trailing segments do not shadow each other.
     */
    private MockResponse route(Req req) {
        Matcher m;
        // Firebase Installations and Remote Config
        if (req.path.startsWith("/v1/projects/")) return firebase.handle(req.raw);
        // login
        if ((m = m(req, "GET", "/login/native/")) != null) return loginPage(req, null);
        // A wrong password gets 200 with the form again and an error paragraph; a right one gets
        // the 302 to the app's scheme.
        if ((m = m(req, "POST", "/login/native/")) != null) return loginSubmit(req);
        // Exchanges a one-use token for a session and its cookies; needs no existing session.
        if ((m = m(req, "GET", "/api/v1/socialauth/complete/native/token/")) != null) return completeLogin(req);
        if ((m = m(req, "GET", "/api/v2/auth/optional/")) != null) return authOptional(req);
        // POST even though it only reads; it needs a session.
        if ((m = m(req, "POST", "/api/desktop/license/json/")) != null) return license(req);
        // presentations
        if ((m = m(req, "GET", "/api/v3/presentation/")) != null) return ownList(req);
        // No sign-in needed when the presentation is public or a prezilink/meetingtoken key is in
        // the query; see requireView.
        if ((m = m(req, "GET", "/api/v3/presentation/([^/]+)/")) != null) return getDescription(req, dec(m.group(1)));
        if ((m = m(req, "DELETE", "/api/v4/presentation/([^/]+)/")) != null) return deletePresentation(req, dec(m.group(1)));
        if ((m = m(req, "POST", "/api/v4/presentation/")) != null) return changePresentations(req);
        // Issues the MAC header that the storage/xml route below demands; the two calls must come
        // in that order.
        if ((m = m(req, "GET", "/api/v4/presentation/([^/]+)/token/read_presentation/")) != null) return readToken(req, dec(m.group(1)));
        if ((m = m(req, "GET", "/storage/xml/([^/]+)/")) != null) return xml(req, dec(m.group(1)));
        if ((m = m(req, "POST", "/api/v4/presentation-content/duplicate/")) != null) return duplicate(req);
        if ((m = m(req, "GET", "/api/v3/group/([^/]+)/prezis/")) != null) return folderContents(req, dec(m.group(1)));
        if ((m = m(req, "GET", "/api/v1/mobile/preziessentials/([^/]+)/")) != null) return essentials(req, dec(m.group(1)));
        // folders
        if ((m = m(req, "GET", "/api/v1/folders/group/")) != null) return listFolders(req);
        if ((m = m(req, "POST", "/api/v1/folders/group/")) != null) return createFolder(req);
        if ((m = m(req, "PUT", "/api/v1/folders/group/([^/]+)/")) != null) return renameFolder(req, dec(m.group(1)));
        if ((m = m(req, "DELETE", "/api/v1/folders/group/([^/]+)/")) != null) return deleteFolder(req, dec(m.group(1)));
        if ((m = m(req, "POST", "/api/v1/folders/group/([^/]+)/prezis/([^/]+)/")) != null) return addToFolder(req, dec(m.group(1)), dec(m.group(2)));
        if ((m = m(req, "DELETE", "/api/v1/folders/group/([^/]+)/prezis/([^/]+)/")) != null) return removeFromFolder(req, dec(m.group(1)), dec(m.group(2)));
        // No trailing slash, unlike the other folder routes, so "/groups/" does not match.
        if ((m = m(req, "GET", "/api/v1/folders/soltenor/([^/]+)/groups")) != null) return foldersOf(req, dec(m.group(1)));
        // collaborators
        if ((m = m(req, "GET", "/api/v1/share/([^/]+)/permissions/")) != null) return collaborators(req, dec(m.group(1)));
        // PUT, DELETE and GET share one path; the method alone selects add or change, remove, or
        // list.
        if ((m = m(req, "PUT", "/api/v1/share/([^/]+)/permissions/")) != null) return putCollaborator(req, dec(m.group(1)));
        if ((m = m(req, "DELETE", "/api/v1/share/([^/]+)/permissions/")) != null) return deleteCollaborator(req, dec(m.group(1)));
        if ((m = m(req, "PUT", "/api/v1/share/([^/]+)/organization-permission/")) != null) return putOrgPermission(req, dec(m.group(1)));
        if ((m = m(req, "DELETE", "/api/v1/share/([^/]+)/organization-permission/")) != null) return deleteOrgPermission(req, dec(m.group(1)));
        // comments
        if ((m = m(req, "GET", "/api/v1/comment/([^/]+)/")) != null) return commentThreads(req, dec(m.group(1)));
        // Two segments: the presentation oid, then the thread uuid the comment is appended to.
        if ((m = m(req, "POST", "/api/v1/comment/([^/]+)/([^/]+)/")) != null) return addComment(req, dec(m.group(1)), dec(m.group(2)));
        // view links
        if ((m = m(req, "GET", "/api/v1/prezilink/")) != null) return listLinks(req);
        // Body names the presentation; the new link's id is returned as link_id.
        if ((m = m(req, "POST", "/api/v1/prezilink/")) != null) return createLink(req);
        if ((m = m(req, "GET", "/api/v1/prezilink/([^/]+)/")) != null) return getLink(req, dec(m.group(1)));
        if ((m = m(req, "PUT", "/api/v1/prezilink/([^/]+)/")) != null) return updateLink(req, dec(m.group(1)));
        // live rooms (the native live session's lookup)
        if ((m = m(req, "GET", "/api/v1/live/([^/]+)/")) != null) return liveSession(req, dec(m.group(1)));
        // analytics
        if ((m = m(req, "POST", "/api/v1/insights/view-events/")) != null) return viewEvents(req);
        // The path segment is a link id, checked with requireLink.
        if ((m = m(req, "POST", "/api/v1/insights/viewers/([^/]+)/")) != null) return identifyViewer(req, dec(m.group(1)));
        // The owner comes from the owner_id query parameter, not from the session; the session is
        // only required to exist.
        if ((m = m(req, "GET", "/api/v1/insights/on-air-statistics/")) != null) return onAir(req);
        if ((m = m(req, "GET", "/api/v1/insights/view-statistics/")) != null) return viewStatistics(req);
        // contacts host
        if ((m = m(req, "GET", "/contacts/")) != null) return contacts(req, null);
        // Same handler as /contacts/, but soltenor_oid, when present, also pulls in the caller's
        // organization members.
        if ((m = m(req, "GET", "/api/v1/contacts/")) != null) return contacts(req, req.q("soltenor_oid"));
        // analytics log upload host
        if ((m = m(req, "POST", "(?:/.*)?/log/json")) != null) return logUpload(req);
        // thumbnails, avatars and assets
        if ((m = m(req, "GET", "/preview/(?:v2/)?([^/]+)_(\\d+)_0\\.png")) != null) return thumbnail(dec(m.group(1)), Integer.parseInt(m.group(2)));
        // Avatars need no sign-in and no lookup; any id gets a 48-pixel square in a colour derived
        // from that id.
        if ((m = m(req, "GET", "/avatar/([^/]+)\\.png")) != null) return avatar(dec(m.group(1)));
        if ((m = m(req, "GET", "/media/([^/]+)/([^/]+)")) != null) return asset(dec(m.group(1)), dec(m.group(2)));
        // POST is answered exactly like GET; nothing is stored.
        if ((m = m(req, "POST", "/media/([^/]+)/([^/]+)")) != null) return asset(dec(m.group(1)), dec(m.group(2)));
        // Falls through to handle(), which answers 404.
        return null;
    }

    // ---------------------------------------------------------------- login

    private MockResponse loginPage(Req req, String errorText) {
        // Keeps the incoming query in the form's action, so parameters on the GET reach the POST
        // unchanged.
        String action = "/login/native/" + (req.url.encodedQuery() == null ? "" : "?" + req.url.encodedQuery());
        // The error paragraph appears only for a failed submit; errorText and action are escaped
        // before going into the markup.
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>Sign in</title></head><body>\n"
                + "<h1>Sign in</h1>\n"
                + (errorText == null ? "" : "<p class=\"error\" id=\"error\">" + escapeHtml(errorText) + "</p>\n")
                + "<form id=\"login\" method=\"post\" action=\"" + escapeHtml(action) + "\">\n"
                + "<label>Username or email <input type=\"text\" name=\"username\"></label>\n"
                + "<label>Password <input type=\"password\" name=\"password\"></label>\n"
                + "<button type=\"submit\">Sign in</button>\n"
                + "</form>\n</body></html>\n";
        return new MockResponse().setResponseCode(200)
                .setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody(html);
    }

    private MockResponse loginSubmit(Req req) {
        // Body is application/x-www-form-urlencoded; a missing field comes back null and
        // checkPassword turns that into a failed login.
        Map<String, String> form = parseForm(req.body);
        User user = checkPassword(form.get("username"), form.get("password"));
        if (user == null) {
            // Answers 200 with the page rather than an error status, as a browser form would show
            // it.
            return loginPage(req, "Wrong username or password.");
        }
        // The app learns the token from the Location header; the body is empty.
        return new MockResponse().setResponseCode(302)
                .setHeader("Location", LOGIN_REDIRECT + "?token=" + newLoginToken(user))
                .setBody("");
    }

    private MockResponse completeLogin(Req req) {
        String token = req.q("token");
        // remove() both reads and spends the token, so the same token cannot open two sessions. A
        // missing token parameter is treated like an unknown one.
        Long userId = token == null ? null : pendingLogins.remove(token);
        if (userId == null) {
            throw new HttpError(404, "TOKEN_NOT_FOUND", "unknown or used login token");
        }
        // 16 random bytes give a 32-character hex session id, the value userOf later looks up.
        String sessionId = randomHex(16);
        Session session = new Session();
        session.userId = userId;
        // Example: with the default 1,209,600 seconds the session ends 1,209,600,000 ms after this
        // call; setSessionSeconds(1) would make it 1000 ms.
        session.expiresAt = System.currentTimeMillis() + sessionSeconds * 1000;
        sessions.put(sessionId, session);
        // The same instant goes into all three cookies' Expires, so they lapse together on the
        // client.
        String expires = httpDate(session.expiresAt);
        // Only the session cookie is HttpOnly. The auth and CSRF cookies carry fresh random values
        // and are not looked up anywhere in this class.
        return json(200, obj("status", "OK"))
                .addHeader("Set-Cookie", AUTH_COOKIE + "=" + randomHex(20) + "; Expires=" + expires + "; Path=/")
                .addHeader("Set-Cookie", SESSION_COOKIE + "=" + sessionId + "; Expires=" + expires + "; Path=/; HttpOnly")
                .addHeader("Set-Cookie", CSRF_COOKIE + "=" + randomHex(16) + "; Expires=" + expires + "; Path=/");
    }

    /**
     * Always HTTP 200. Only the status field tells signed-in ("OK") from anonymous ("ERROR",
     * "not_authenticated").
     */
    private MockResponse authOptional(Req req) {
        if (req.user == null) {
            return json(200, obj("status", "ERROR", "error", "not_authenticated"));
        }
        return json(200, obj("status", "OK", "error", ""));
    }

    private MockResponse license(Req req) {
        // The licence record comes from the seed data's per-user licence object; a missing type
        // becomes "" and a missing use_ssl becomes true.
        User user = requireUser(req);
        JsonObject license = obj(
                "user_id", String.valueOf(user.id),
                "firstname", user.firstName,
                "lastname", user.lastName,
                "email", user.email,
                "type", user.license.has("type") ? user.license.get("type").getAsString() : "",
                "use_ssl", !user.license.has("use_ssl") || user.license.get("use_ssl").getAsBoolean());
        Organization org = organizationOf(user);
        // Only products present as JSON objects are copied. The deep copy keeps the added
        // organization object out of the seed data, so repeated calls don't pile up changes.
        for (String product : new String[]{"pitch", "core"}) {
            if (user.license.has(product) && user.license.get(product).isJsonObject()) {
                JsonObject details = user.license.getAsJsonObject(product).deepCopy();
                if (org != null) details.add("organization", organizationJson(org, user));
                license.add(product, details);
            }
        }
        return json(200, license);
    }

    // ---------------------------------------------------------------- presentations

    private MockResponse ownList(Req req) {
        // Lists presentations the caller owns or was shared with by email. Access through the
        // organization or through public visibility alone does not put a presentation in this
        // list.
        User user = requireUser(req);
        // A non-numeric schema_version throws NumberFormatException, which handle() answers with
        // 400.
        Integer schema = req.q("schema_version") == null ? null : Integer.valueOf(req.q("schema_version"));
        List<Presentation> list = new ArrayList<>();
        for (Presentation p : data.presentations) {
            String role = roleOf(p, user);
            if (("owner".equals(role) || isIndividualCollaborator(p, user))
                    && (schema == null || p.schemaVersion == schema)) {
                list.add(p);
            }
        }
        // Newest first by string order of modifiedAt, which matches time order for DATE_FORMAT. A
        // null modifiedAt becomes "", which after reversal sorts to the end.
        list.sort(Comparator.comparing((Presentation p) -> p.modifiedAt == null ? "" : p.modifiedAt).reversed());
        return json(200, page(req, list, user));
    }

    /**
     * Only the caller's own folder is found; anyone else's folder is 404. Members the caller can
     * no longer see, or that were deleted, are skipped.
     */
    private MockResponse folderContents(Req req, String uuid) {
        User user = requireUser(req);
        Folder folder = ownFolder(user, uuid);
        Set<Integer> schemas = new LinkedHashSet<>();
        String in = req.q("schema_version__in");
        if (in != null && !in.isEmpty()) {
            // Example: "7, 8" gives {7, 8}. An empty or absent parameter leaves the set empty,
            // which means no filtering by schema.
            for (String s : in.split(",")) schemas.add(Integer.valueOf(s.trim()));
        }
        List<Presentation> list = new ArrayList<>();
        for (String oid : folder.prezis) {
            Presentation p = presentationByOid(oid);
            if (p != null && roleOf(p, user) != null && (schemas.isEmpty() || schemas.contains(p.schemaVersion))) {
                list.add(p);
            }
        }
        return json(200, page(req, list, user));
    }

    /**
     * limit 0 or absent means everything from offset on. Example with 25 items: offset 10, limit
     * 10 gives items 10–19 and a next URL at offset 20. Offset 20 gives 20–24 and next null.
     * Offset 30 gives an empty page.
     */
    private JsonObject page(Req req, List<Presentation> list, User user) {
        int offset = intParam(req, "offset", 0);
        int limit = intParam(req, "limit", 0);
        // end never passes the list size, and the loop start is clamped to it, so an offset past
        // the end yields an empty page rather than an exception.
        int end = limit <= 0 ? list.size() : Math.min(list.size(), offset + limit);
        JsonArray objects = new JsonArray();
        for (int i = Math.min(offset, list.size()); i < end; i++) {
            objects.add(description(list.get(i), user, req.base));
        }
        JsonObject meta = obj("limit", limit, "offset", offset, "total_count", list.size(),
                "next", end < list.size() ? nextPage(req, end) : null, "previous", null);
        return obj("objects", objects, "meta", meta);
    }

    private String nextPage(Req req, int offset) {
        HttpUrl next = req.url.newBuilder().setQueryParameter("offset", String.valueOf(offset)).build();
        return req.base + next.encodedPath().substring(1) + "?" + next.encodedQuery();
    }

    /**
     * The description's edit and comment flags follow the caller's role; an anonymous caller let
     * in by a key gets 0 for both.
     */
    private MockResponse getDescription(Req req, String oid) {
        Presentation p = requireView(req, oid);
        return json(200, description(p, req.user, req.base));
    }

    /**
     * Owner only. The oid is also taken out of every folder, of any owner, so folder listings do
     * not keep pointing at it.
     */
    private MockResponse deletePresentation(Req req, String oid) {
        User user = requireUser(req);
        Presentation p = requirePresentation(oid);
        if (!"owner".equals(roleOf(p, user))) {
            throw new HttpError(403, "PERMISSION_DENIED", "only the owner deletes a presentation");
        }
        data.presentations.remove(p);
        for (Folder f : data.folders) f.prezis.remove(oid);
        return json(200, new JsonObject());
    }

    /**
     * The body is a JSON array of changes, applied in order. Each change sets privacy or a title;
     * privacy is checked first, so a change with both only touches privacy. If one change fails,
     * the ones before it stay applied and the response is just the error.
     */
    private MockResponse changePresentations(Req req) {
        User user = requireUser(req);
        JsonArray changes = JsonParser.parseString(req.body).getAsJsonArray();
        JsonArray answer = new JsonArray();
        for (JsonElement element : changes) {
            JsonObject change = element.getAsJsonObject();
            Presentation p = requirePresentation(change.get("oid").getAsString());
            String role = roleOf(p, user);
            if (change.has("privacy")) {
                if (!"owner".equals(role)) {
                    throw new HttpError(403, "PERMISSION_DENIED", "only the owner changes privacy");
                }
                String privacy = change.get("privacy").getAsString();
                if ("public".equals(privacy)) {
                    Organization org = organizationOf(userById(p.ownerId));
                    if (org != null && org.publicPrezisDisabled) {
                        throw new HttpError(403, "PUBLIC_PREZIS_DISABLED", "the organization does not allow public presentations");
                    }
                    p.isPublic = true;
                    p.showcaseProhibited = false;
                    p.copyright = 0;
                } else if ("private".equals(privacy)) {
                    p.isPublic = false;
                } else {
                    throw new HttpError(400, "INVALID_PRIVACY", "unknown privacy: " + privacy);
                }
                answer.add(obj("oid", p.oid, "public", p.isPublic, "showcase_prohibited", p.showcaseProhibited,
                        "copyright", p.copyright));
            } else if (change.has("title")) {
                if (!"owner".equals(role) && !"editor".equals(role)) {
                    throw new HttpError(403, "PERMISSION_DENIED", "no edit rights");
                }
                String title = change.get("title").getAsString();
                // A blank or whitespace-only title is refused, but an accepted title is stored
                // untrimmed.
                if (title.trim().isEmpty()) {
                    throw new HttpError(400, "INVALID_TITLE", "the title is empty");
                }
                p.title = title;
                // Only title changes move modifiedAt, so only they reorder ownList; privacy
                // changes leave it.
                p.modifiedAt = now();
                answer.add(obj("title", p.title, "modified_at", p.modifiedAt));
            } else {
                throw new HttpError(400, "BAD_REQUEST", "neither privacy nor title given");
            }
        }
        return json(200, answer);
    }

    /**
     * Whoever can view the presentation gets a token. It carries a 24-hex-character id plus random
     * nonce and mac values, and a URL on the base the client used.
     */
    private MockResponse readToken(Req req, String oid) {
        Presentation p = requireView(req, oid);
        ReadToken token = new ReadToken();
        String id = randomHex(12);
        token.oid = p.oid;
        token.issuedAt = System.currentTimeMillis() / 1000;
        token.header = "MAC id=\"" + id + "\", ts=\"" + token.issuedAt + "\", nonce=\"" + randomHex(4)
                + "\", mac=\"" + randomHex(16) + "\"";
        readTokens.put(id, token);
        return json(200, obj("header", token.header, "method", "GET", "name", "soltenor6.xml",
                "url", req.base + "storage/xml/" + enc(p.oid) + "/"));
    }

    private MockResponse xml(Req req, String oid) {
        Presentation p = requirePresentation(oid);
        String authorization = req.raw.getHeader("authorization");
        // Only the id="..." value is read from the authorization header; ts, nonce and mac are not
        // compared.
        Matcher id = Pattern.compile("id=\"([^\"]+)\"").matcher(authorization == null ? "" : authorization);
        ReadToken token = id.find() ? readTokens.get(id.group(1)) : null;
        // Rejected when the id is unknown, belongs to another presentation, or is older than
        // TOKEN_SECONDS. Issued at 1000 s: accepted at 4600 s, refused at 4601 s.
        if (token == null || !token.oid.equals(p.oid)
                || System.currentTimeMillis() / 1000 - token.issuedAt > TOKEN_SECONDS) {
            throw new HttpError(403, "INVALID_TOKEN", "missing, expired or foreign read token");
        }
        // BASE_URL in the stored XML is replaced before compressing. Deflater's default output is
        // zlib-wrapped deflate.
        byte[] zipped = deflate(xmlOf(p, req.base).getBytes(StandardCharsets.UTF_8));
        ByteBuffer body = ByteBuffer.allocate(4 + zipped.length);
        // ByteBuffer is big-endian, so the body is a 4-byte version number, for example 00 00 00
        // 03 for version 3, followed directly by the compressed XML.
        body.putInt(p.currentVersion).put(zipped);
        return binary(200, "application/octet-stream", body.array());
    }

    /**
     * Any role on the source is enough. new_owner_userid must equal the caller's id, so copies
     * only go to oneself. The copy is private, at version 1, with no collaborators or comments.
     */
    private MockResponse duplicate(Req req) {
        User user = requireUser(req);
        JsonObject body = JsonParser.parseString(req.body).getAsJsonObject();
        Presentation source = requirePresentation(body.get("soltenor_oid").getAsString());
        if (roleOf(source, user) == null) {
            throw new HttpError(403, "PERMISSION_DENIED", "no access to the presentation");
        }
        if (body.get("new_owner_userid").getAsLong() != user.id) {
            throw new HttpError(403, "PERMISSION_DENIED", "a copy goes to the signed-in user only");
        }
        Presentation copy = new Presentation();
        copy.oid = newOid();
        // Example: existing ids 3 and 7 give 8.
        copy.numericId = nextNumericId();
        copy.ownerId = user.id;
        copy.title = body.has("title") ? body.get("title").getAsString() : source.title;
        copy.description = source.description;
        copy.schemaVersion = source.schemaVersion;
        copy.isPublic = false;
        copy.showcaseProhibited = body.has("showcase_prohibited") && body.get("showcase_prohibited").getAsInt() != 0;
        copy.copyright = body.has("copyright") ? body.get("copyright").getAsInt() : 0;
        copy.currentVersion = 1;
        copy.modifiedAt = now();
        copy.logoType = source.logoType;
        copy.assets = new ArrayList<>(source.assets);
        // Media URLs inside the XML are moved to the copy's oid. Together with the copied asset
        // list, asset() then serves /media/<copy oid>/<name>.
        copy.xml = source.xml == null ? null : source.xml.replace("/media/" + source.oid + "/", "/media/" + copy.oid + "/");
        copy.collaborators = new ArrayList<>();
        copy.commentThreads = new ArrayList<>();
        data.presentations.add(copy);
        return json(201, obj("oid", copy.oid, "id", copy.numericId, "title", copy.title,
                "description", copy.description, "thumb_url", thumbUrl(copy, req.base),
                "public", copy.isPublic, "showcase_prohibited", copy.showcaseProhibited));
    }

    /**
     * Unlike xml(), the XML goes inline and uncompressed in the JSON, with BASE_URL already
     * replaced.
     */
    private MockResponse essentials(Req req, String oid) {
        Presentation p = requireView(req, oid);
        User owner = userById(p.ownerId);
        JsonObject ownerJson = obj("id", owner.id, "username", owner.username,
                "first_name", owner.firstName, "last_name", owner.lastName);
        return json(200, obj("soltenor_oid", p.oid, "current_version", p.currentVersion,
                "last_modified", p.modifiedAt, "XML", xmlOf(p, req.base),
                "description", obj("title", p.title, "owner", ownerJson)));
    }

    // ---------------------------------------------------------------- folders

    private MockResponse listFolders(Req req) {
        // Only folders the caller owns, in model order; the meta block reports the full count with
        // no paging.
        User user = requireUser(req);
        JsonArray objects = new JsonArray();
        for (Folder f : data.folders) {
            if (f.ownerId == user.id) objects.add(folderJson(f));
        }
        return json(200, obj("objects", objects, "meta", meta(objects.size())));
    }

    private MockResponse createFolder(Req req) {
        User user = requireUser(req);
        JsonObject body = JsonParser.parseString(req.body).getAsJsonObject();
        // An absent or JSON-null name counts as empty, so both give 400 INVALID_NAME; an accepted
        // name is stored untrimmed.
        String name = body.has("name") && !body.get("name").isJsonNull() ? body.get("name").getAsString() : "";
        if (name.trim().isEmpty()) {
            throw new HttpError(400, "INVALID_NAME", "the folder name is empty");
        }
        Folder f = new Folder();
        // Random UUID; created is in epoch seconds, unlike the millisecond session expiry.
        f.uuid = UUID.randomUUID().toString();
        f.ownerId = user.id;
        f.name = name;
        f.created = System.currentTimeMillis() / 1000;
        f.prezis = new ArrayList<>();
        data.folders.add(f);
        return json(201, folderJson(f));
    }

    private MockResponse renameFolder(Req req, String uuid) {
        Folder f = ownFolder(requireUser(req), uuid);
        JsonObject body = JsonParser.parseString(req.body).getAsJsonObject();
        // Same name rule as createFolder.
        String name = body.has("name") && !body.get("name").isJsonNull() ? body.get("name").getAsString() : "";
        if (name.trim().isEmpty()) {
            throw new HttpError(400, "INVALID_NAME", "the folder name is empty");
        }
        f.name = name;
        return json(200, folderJson(f));
    }

    private MockResponse deleteFolder(Req req, String uuid) {
        // Removing the folder leaves its presentations in place; only the grouping goes. 204 has
        // no body.
        Folder f = ownFolder(requireUser(req), uuid);
        data.folders.remove(f);
        return new MockResponse().setResponseCode(204);
    }

    private MockResponse addToFolder(Req req, String uuid, String oid) {
        User user = requireUser(req);
        Folder f = ownFolder(user, uuid);
        Presentation p = requirePresentation(oid);
        if (roleOf(p, user) == null) {
            throw new HttpError(403, "PERMISSION_DENIED", "no access to the presentation");
        }
        // Adding a member that is already there changes nothing but still answers 201.
        if (!f.prezis.contains(p.oid)) f.prezis.add(p.oid);
        return json(201, obj("group_uuid", f.uuid, "soltenor_oid", p.oid));
    }

    private MockResponse removeFromFolder(Req req, String uuid, String oid) {
        Folder f = ownFolder(requireUser(req), uuid);
        // Does not check that the presentation exists; an oid that is not in the folder gives 404
        // either way.
        if (!f.prezis.remove(oid)) {
            throw new HttpError(404, "NOT_FOUND", "the presentation is not in this folder");
        }
        return new MockResponse().setResponseCode(204);
    }

    private MockResponse foldersOf(Req req, String oid) {
        User user = requireUser(req);
        // Only checks existence; the answer lists just the caller's folders that hold the oid.
        requirePresentation(oid);
        JsonArray objects = new JsonArray();
        for (Folder f : data.folders) {
            if (f.ownerId == user.id && f.prezis.contains(oid)) {
                objects.add(obj("group_uuid", f.uuid, "soltenor_oid", oid));
            }
        }
        return json(200, obj("objects", objects, "meta", meta(objects.size())));
    }

    // ---------------------------------------------------------------- collaborators

    private MockResponse collaborators(Req req, String oid) {
        // Any role lets the caller read the share list. The plain array form is the default;
        // include_organization_permission=true wraps it next to the organization entry, which is
        // null when the owner has no organization.
        User user = requireUser(req);
        Presentation p = requirePresentation(oid);
        if (roleOf(p, user) == null) {
            throw new HttpError(403, "PERMISSION_DENIED", "no access to the presentation");
        }
        JsonArray individual = individuals(p, user);
        if (!"true".equals(req.q("include_organization_permission"))) {
            return json(200, individual);
        }
        return json(200, obj("organization", organizationPermission(p), "individual", individual));
    }

    private MockResponse putCollaborator(Req req, String oid) {
        // Needs owner or editor rights. Checks run in order: permission name, registered email,
        // not the owner, then the owner's licence. Example: "Commenter" is lower-cased to
        // "commenter" first.
        User user = requireUser(req);
        Presentation p = requireShareRights(user, oid);
        JsonObject body = JsonParser.parseString(req.body).getAsJsonObject();
        String email = body.get("email").getAsString().trim();
        String role = body.get("permission").getAsString().toLowerCase(Locale.ENGLISH);
        if (!ROLES.contains(role)) {
            throw new HttpError(400, "INVALID_PERMISSION", "unknown permission: " + role);
        }
        User target = userByEmail(email);
        if (target == null) {
            throw new HttpError(400, "EMAIL_NOT_REGISTERED", "no user with this email");
        }
        if (target.id == p.ownerId) {
            throw new HttpError(400, "OWNER_PERMISSION_FIXED", "the owner's permission cannot change");
        }
        // The owner's allowed roles decide, not the caller's, so an editor cannot grant a role the
        // owner's licence lacks.
        if (!userById(p.ownerId).allowedCollaboratorRoles.contains(role)) {
            throw new HttpError(403, "REQUESTED_ROLE_NOT_SUPPORTED_BY_LICENSE", "the licence does not allow the role " + role);
        }
        Collaborator existing = collaborator(p, target.email);
        // An email shared again updates the role in place, so each email appears at most once. The
        // stored email is the registered one, whatever case the request used.
        if (existing != null) {
            existing.role = role;
        } else {
            p.collaborators.add(new Collaborator(target.email, role));
        }
        JsonArray changed = new JsonArray();
        changed.add(collaboratorJson(p, target, target.email, role, user));
        return json(200, changed);
    }

    private MockResponse deleteCollaborator(Req req, String oid) {
        User user = requireUser(req);
        Presentation p = requirePresentation(oid);
        JsonObject body = JsonParser.parseString(req.body).getAsJsonObject();
        String email = body.get("email").getAsString().trim();
        // Anyone signed in may remove themselves without share rights; removing someone else needs
        // owner or editor rights. The owner is not in the collaborator list, so removing the
        // owner's email gives 404.
        boolean self = email.equalsIgnoreCase(user.email);
        if (!self) requireShareRights(user, oid);
        Collaborator existing = collaborator(p, email);
        if (existing == null) {
            throw new HttpError(404, "NOT_FOUND", "not a collaborator");
        }
        p.collaborators.remove(existing);
        return json(200, new JsonObject());
    }

    private MockResponse putOrgPermission(Req req, String oid) {
        User user = requireUser(req);
        Presentation p = requireShareRights(user, oid);
        // The body is a bare JSON string such as "\"editor\"", not an object.
        String role = JsonParser.parseString(req.body).getAsString().toLowerCase(Locale.ENGLISH);
        if (!ROLES.contains(role)) {
            throw new HttpError(400, "INVALID_PERMISSION", "unknown permission: " + role);
        }
        // Without an organization on the owner there is no one to grant to, hence 400 before the
        // licence check.
        if (organizationOf(userById(p.ownerId)) == null) {
            throw new HttpError(400, "NO_ORGANIZATION", "the owner belongs to no organization");
        }
        if (!userById(p.ownerId).allowedCollaboratorRoles.contains(role)) {
            throw new HttpError(403, "REQUESTED_ROLE_NOT_SUPPORTED_BY_LICENSE", "the licence does not allow the role " + role);
        }
        p.orgPermission = role;
        return json(200, organizationPermission(p));
    }

    private MockResponse deleteOrgPermission(Req req, String oid) {
        User user = requireUser(req);
        // Clears the grant without checking that an organization exists; answering an empty object
        // either way.
        Presentation p = requireShareRights(user, oid);
        p.orgPermission = null;
        return json(200, new JsonObject());
    }

    /**
     * The owner always comes first with role "owner", then explicit collaborators in stored order.
     * An email with no registered user still appears, with blank names.
     */
    private JsonArray individuals(Presentation p, User current) {
        JsonArray list = new JsonArray();
        User owner = userById(p.ownerId);
        list.add(collaboratorJson(p, owner, owner.email, "owner", current));
        for (Collaborator c : p.collaborators) {
            list.add(collaboratorJson(p, userByEmail(c.email), c.email, c.role, current));
        }
        return list;
    }

    private JsonObject collaboratorJson(Presentation p, User u, String email, String role, User current) {
        User owner = userById(p.ownerId);
        boolean orgMember = u != null && owner.organizationId != null && owner.organizationId.equals(u.organizationId);
        // owner → 3; viewer, commenter and editor → 1, 2 and 3; anything else → 0, which makes all
        // three can_ flags false.
        int level = "owner".equals(role) ? 3 : ROLES.indexOf(role) + 1;
        return obj("is_owner", "owner".equals(role),
                "is_current_user", u != null && current != null && u.id == current.id,
                "is_organization_member", orgMember,
                "first_name", u == null ? "" : u.firstName,
                "last_name", u == null ? "" : u.lastName,
                "email", email,
                "can_view", level >= 1,
                "can_comment", level >= 2,
                "can_edit", level >= 3);
    }

    private JsonElement organizationPermission(Presentation p) {
        // JsonNull when the owner has no organization. With no grant the object still comes back,
        // with level 0, so every can_ flag is false.
        Organization org = organizationOf(userById(p.ownerId));
        if (org == null) return JsonNull.INSTANCE;
        int level = p.orgPermission == null ? 0 : ROLES.indexOf(p.orgPermission) + 1;
        return obj("organization_name", org.name, "organization_id", org.id,
                "organization_member_count", membersOf(org).size(),
                "can_view", level >= 1, "can_comment", level >= 2, "can_edit", level >= 3);
    }

    // ---------------------------------------------------------------- comments

    private MockResponse commentThreads(Req req, String oid) {
        // Readable by anyone requireView admits. An anonymous reader sees is_own_comment false on
        // all comments and cannot resolve threads.
        Presentation p = requireView(req, oid);
        return json(200, threadsJson(p, req.user));
    }

    private MockResponse addComment(Req req, String oid, String threadId) {
        // Commenter, editor or owner only. A public presentation gives strangers the viewer role,
        // which is refused here.
        User user = requireUser(req);
        Presentation p = requirePresentation(oid);
        String role = roleOf(p, user);
        if (role == null || "viewer".equals(role)) {
            throw new HttpError(403, "PERMISSION_DENIED", "no comment rights");
        }
        CommentThread thread = null;
        // The loop does not stop at the first hit, so if two threads shared a uuid the last one
        // would receive the comment.
        for (CommentThread t : p.commentThreads) {
            if (t.threadUuid.equals(threadId)) thread = t;
        }
        if (thread == null) {
            throw new HttpError(404, "THREAD_NOT_FOUND", "no such thread");
        }
        // Expected body: {"comment": {"text": ..., "mentions": [{"user_oid": ..., "key": ...}]}}.
        // Mentions are optional; a mention without either field fails with 400.
        JsonObject content = JsonParser.parseString(req.body).getAsJsonObject().getAsJsonObject("comment");
        String text = content.get("text").getAsString();
        if (text.trim().isEmpty()) {
            throw new HttpError(400, "EMPTY_COMMENT", "the comment is empty");
        }
        Comment c = new Comment();
        c.commentUuid = UUID.randomUUID().toString();
        c.text = text;
        c.authorId = user.id;
        // Seconds with a millisecond fraction, as a double, unlike the whole seconds used for
        // folders and events.
        c.createdAt = System.currentTimeMillis() / 1000.0;
        c.deletedAt = 0;
        c.mentions = new ArrayList<>();
        if (content.has("mentions") && content.get("mentions").isJsonArray()) {
            for (JsonElement e : content.getAsJsonArray("mentions")) {
                Mention mention = new Mention();
                mention.userOid = e.getAsJsonObject().get("user_oid").getAsString();
                mention.key = e.getAsJsonObject().get("key").getAsString();
                c.mentions.add(mention);
            }
        }
        thread.comments.add(c);
        // Answers with every thread of the presentation, so the client can redraw the whole list
        // from one response.
        return json(200, threadsJson(p, user));
    }

    /**
     * author.user_oid is the numeric user id as a string; an author missing from the users list
     * gets blank names. A thread without a type is reported as "comment".
     */
    private JsonObject threadsJson(Presentation p, User current) {
        JsonArray threads = new JsonArray();
        for (CommentThread t : p.commentThreads) {
            JsonArray comments = new JsonArray();
            for (Comment c : t.comments) {
                User author = userById(c.authorId);
                JsonArray mentions = new JsonArray();
                for (Mention mention : c.mentions) mentions.add(obj("user_oid", mention.userOid, "key", mention.key));
                comments.add(obj("text", c.text, "created_at", c.createdAt, "modified_at", c.modifiedAt,
                        "deleted_at", c.deletedAt, "comment_uuid", c.commentUuid, "mentions", mentions,
                        "author", obj("user_oid", String.valueOf(c.authorId),
                                "username", author == null ? "" : author.username,
                                "email", author == null ? "" : author.email,
                                "first_name", author == null ? "" : author.firstName,
                                "last_name", author == null ? "" : author.lastName,
                                "is_own_comment", current != null && current.id == c.authorId)));
            }
            threads.add(obj("zobject_id", t.zobjectId, "thread_uuid", t.threadUuid, "comments", comments,
                    "resolved", t.resolved, "type", t.type == null ? "comment" : t.type));
        }
        // Only the owner may resolve all threads; editors and commenters get false.
        boolean owner = current != null && current.id == p.ownerId;
        return obj("threads", threads, "permissions", obj("can_resolve_all_thread", owner));
    }

    // ---------------------------------------------------------------- view links

    private MockResponse listLinks(Req req) {
        // Only links the caller created; soltenor_oid, when given, narrows the list to one
        // presentation.
        User user = requireUser(req);
        String oid = req.q("soltenor_oid");
        JsonArray list = new JsonArray();
        for (Link l : data.links) {
            if (l.ownerId == user.id && (oid == null || l.soltenorOid.equals(oid))) list.add(linkInfo(l, false));
        }
        return json(200, list);
    }

    private MockResponse createLink(Req req) {
        // Owner or editor of the presentation only. The link id is a fresh 12-character oid, and
        // absent flags default to false.
        User user = requireUser(req);
        JsonObject body = JsonParser.parseString(req.body).getAsJsonObject();
        Presentation p = requirePresentation(body.get("soltenor_oid").getAsString());
        String role = roleOf(p, user);
        if (!"owner".equals(role) && !"editor".equals(role)) {
            throw new HttpError(403, "PERMISSION_DENIED", "no share rights");
        }
        Link l = new Link();
        l.linkId = newOid();
        l.soltenorOid = p.oid;
        l.ownerId = user.id;
        l.name = body.has("name") ? body.get("name").getAsString() : "";
        l.visibleOnAnalytics = body.has("visible_on_analytics") && body.get("visible_on_analytics").getAsBoolean();
        l.viewerIdentification = body.has("viewer_identification") && body.get("viewer_identification").getAsBoolean();
        l.createdAt = now();
        l.events = new ArrayList<>();
        l.viewers = new ArrayList<>();
        data.links.add(l);
        return json(201, linkInfo(l, false));
    }

    private MockResponse getLink(Req req, String token) {
        // No sign-in needed, so a viewer holding the token can read the link; sharer names only
        // with include_sharer=true.
        Link l = requireLink(token);
        return json(200, linkInfo(l, "true".equals(req.q("include_sharer"))));
    }

    /** 404 while nobody presents, 403 when the room's access code is missing, 401 when it is wrong. */
    private MockResponse liveSession(Req req, String name) {
        // A room counts only while presentingOid is set; an unknown room and an idle one both give
        // 404.
        LiveRoom room = liveRoom(name);
        if (room == null || room.presentingOid == null) {
            throw new HttpError(404, "NOT_FOUND", "nobody is presenting in this room");
        }
        String code = req.q("access_code");
        // A room without an access code ignores the parameter. With one, a missing or empty code
        // is 403 and a different code is 401.
        if (room.accessCode != null && (code == null || code.isEmpty())) {
            throw new HttpError(403, "ACCESS_CODE_REQUIRED", "the room asks for an access code");
        } else if (room.accessCode != null && !room.accessCode.equals(code)) {
            throw new HttpError(401, "ACCESS_CODE_INVALID", "wrong access code");
        }
        // A new random follower id is made on each call, so two lookups never share one.
        return json(200, obj("soltenor_oid", room.presentingOid, "token", room.token,
                "channel_id", "presence-" + room.name, "user_id", "follower-" + randomHex(6)));
    }

    private MockResponse updateLink(Req req, String linkId) {
        // Only the link's creator can change it. Each field changes only when present in the body.
        User user = requireUser(req);
        Link l = requireLink(linkId);
        if (l.ownerId != user.id) {
            throw new HttpError(403, "PERMISSION_DENIED", "not the link's owner");
        }
        JsonObject body = JsonParser.parseString(req.body).getAsJsonObject();
        if (body.has("name")) l.name = body.get("name").getAsString();
        // Revocation is one-way: true stays true even if a later body sends false.
        if (body.has("revoked")) l.revoked = l.revoked || body.get("revoked").getAsBoolean();
        if (body.has("visible_on_analytics")) l.visibleOnAnalytics = body.get("visible_on_analytics").getAsBoolean();
        if (body.has("viewer_identification")) l.viewerIdentification = body.get("viewer_identification").getAsBoolean();
        return json(200, linkInfo(l, false));
    }

    /**
     * permissions.view is simply the opposite of revoked; owner_oid is the numeric id as a string.
     */
    private JsonObject linkInfo(Link l, boolean withSharer) {
        User owner = userById(l.ownerId);
        JsonObject info = obj("soltenor_oid", l.soltenorOid, "revoked", l.revoked, "name", l.name,
                "visible_on_analytics", l.visibleOnAnalytics, "owner_oid", String.valueOf(l.ownerId),
                "created_at", l.createdAt, "permissions", obj("view", !l.revoked), "link_id", l.linkId,
                "viewer_identification", l.viewerIdentification);
        if (withSharer && owner != null) {
            info.addProperty("sharer_first_name", owner.firstName);
            info.addProperty("sharer_last_name", owner.lastName);
        }
        return info;
    }

    // ---------------------------------------------------------------- analytics

    private MockResponse viewEvents(Req req) {
        // No sign-in needed. Every object is counted, but only those whose tracking_oid names a
        // link are kept on that link. A missing required field ends the request with 400, with the
        // events before it already stored.
        JsonArray events = JsonParser.parseString(req.body).getAsJsonArray();
        System.out.println("server: view events: " + events);
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement element : events) {
            JsonObject e = element.getAsJsonObject();
            viewEvents.add(e);
            Link l = linkById(e.get("tracking_oid").getAsString());
            if (l != null) {
                Event event = new Event();
                event.sessionId = e.get("session_id").getAsString();
                event.deviceId = e.get("device_id").getAsString();
                event.currentStepNumber = e.get("current_step_number").getAsInt();
                event.totalStepCount = e.get("total_step_count").getAsInt();
                event.activeTime = e.get("active_time").getAsDouble();
                event.soltenorType = e.has("soltenor_type") ? e.get("soltenor_type").getAsString() : null;
                // Events are stamped with the server's second, not a client time; onAir and its
                // five-minute window rely on this.
                event.at = now;
                l.events.add(event);
            }
        }
        return json(201, obj("message", "Created", "code", 201));
    }

    private MockResponse identifyViewer(Req req, String token) {
        // Revoked links refuse viewer identification with 403; name, email and device_id are all
        // required.
        Link l = requireLink(token);
        if (l.revoked) {
            throw new HttpError(403, "LINK_REVOKED", "the link is revoked");
        }
        JsonObject body = JsonParser.parseString(req.body).getAsJsonObject();
        Viewer viewer = new Viewer();
        viewer.name = body.get("name").getAsString();
        viewer.email = body.get("email").getAsString();
        viewer.deviceId = body.get("device_id").getAsString();
        l.viewers.add(viewer);
        return json(201, new JsonObject());
    }

    private MockResponse onAir(Req req) {
        // A session is required, but ownership comes from the owner_id query matched against the
        // link's owner id as a string. An unknown link or a different owner gives an empty list
        // rather than an error.
        requireUser(req);
        String ownerId = req.q("owner_id");
        Link l = linkById(req.q("tracking_oid") == null ? "" : req.q("tracking_oid"));
        JsonArray list = new JsonArray();
        if (l != null && String.valueOf(l.ownerId).equals(ownerId)) {
            long now = System.currentTimeMillis() / 1000;
            Map<String, List<Event>> bySession = new LinkedHashMap<>();
            // Groups events by session id in arrival order, so the last element of each group is
            // its newest event.
            for (Event e : l.events) bySession.computeIfAbsent(e.sessionId, k -> new ArrayList<>()).add(e);
            for (Map.Entry<String, List<Event>> entry : bySession.entrySet()) {
                List<Event> events = entry.getValue();
                Event last = events.get(events.size() - 1);
                // Example: now 1000, last event at 690 → 310 > 300, skipped; at 700 → 300, still
                // on air.
                if (now - last.at > ON_AIR_SECONDS) continue;
                long first = Long.MAX_VALUE;
                int maxStep = 0;
                for (Event e : events) {
                    first = Math.min(first, e.at);
                    maxStep = Math.max(maxStep, e.currentStepNumber);
                }
                // min_server_datetime is the session's first event in milliseconds (seconds ×
                // 1000); the hash is the MD5 of the newest event's device id.
                list.add(obj("min_server_datetime", first * 1000, "tracking_oid", l.linkId,
                        "session_id", entry.getKey(), "putma_id_hash", md5(last.deviceId),
                        "max_step_number", maxStep, "total_step_count", last.totalStepCount,
                        "current_step_number", last.currentStepNumber));
            }
        }
        return json(200, list);
    }

    private MockResponse viewStatistics(Req req) {
        // At most one entry, and only for the caller's own link. Example: events (s1, d1), (s1,
        // d1), (s2, d2) give 2 sessions and 2 viewers.
        User user = requireUser(req);
        Link l = linkById(req.q("tracking_oid") == null ? "" : req.q("tracking_oid"));
        JsonArray list = new JsonArray();
        if (l != null && l.ownerId == user.id) {
            Set<String> sessionIds = new LinkedHashSet<>();
            Set<String> viewers = new LinkedHashSet<>();
            for (Event e : l.events) {
                sessionIds.add(e.sessionId);
                viewers.add(md5(e.deviceId));
            }
            list.add(obj("tracking_oid", l.linkId, "stats",
                    obj("count_session_id", sessionIds.size(), "count_putma_id_hash", viewers.size())));
        }
        return json(200, list);
    }

    // ---------------------------------------------------------------- contacts, log, video, images

    private MockResponse contacts(Req req, String oid) {
        // Keyed by lower-cased email so a contact and an organization member with the same address
        // appear once; the saved contact wins because members go in with putIfAbsent.
        User user = requireUser(req);
        Map<String, JsonObject> byEmail = new LinkedHashMap<>();
        for (Contact c : user.contacts) {
            byEmail.put(c.email.toLowerCase(Locale.ENGLISH), contactJson(c.id, c.name, c.username, c.email, req.base));
        }
        // With a presentation oid (which must exist), the caller's organization members are added,
        // apart from the caller; their ids are "u-" plus the user id.
        if (oid != null) {
            requirePresentation(oid);
            Organization org = organizationOf(user);
            if (org != null) {
                for (User member : membersOf(org)) {
                    if (member.id != user.id) {
                        byEmail.putIfAbsent(member.email.toLowerCase(Locale.ENGLISH), contactJson("u-" + member.id,
                                member.firstName + " " + member.lastName, member.username, member.email, req.base));
                    }
                }
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject c : byEmail.values()) list.add(c);
        return json(200, obj("message", "OK", "cache-hit", false, "data", list));
    }

    /**
     * The avatar URL points at the /avatar/ route on the caller's base, with the id encoded as a
     * path segment.
     */
    private JsonObject contactJson(String id, String name, String username, String email, String base) {
        return obj("name", name, "username", username, "email", email, "id", id,
                "avatar", base + "avatar/" + enc(id) + ".png");
    }

    private MockResponse logUpload(Req req) {
        // A body's content coding is gzip or none; any other is refused, as HTTP asks of a coding a server can't decode.
        String coding = req.raw.getHeader("Content-Encoding");
        // The coding name is matched ignoring case, so "GZIP" is accepted.
        if (coding != null && !"gzip".equalsIgnoreCase(coding)) {
            throw new HttpError(415, "UNSUPPORTED_MEDIA_TYPE", "unknown content coding " + coding);
        }
        String body;
        try {
            // A gzip body is decoded from a fresh clone, because req.body was already read as
            // plain text and would be compressed bytes here.
            body = coding == null ? req.body : Okio.buffer(new GzipSource(req.raw.getBody().clone())).readUtf8();
        } catch (IOException e) {
            // Compressed data that is not valid gzip gives 400 and nothing is recorded.
            throw new HttpError(400, "BAD_REQUEST", "body is not gzip: " + e.getMessage());
        }
        logUploads.add(body);
        // Collapses line breaks and the whitespace around them, so each upload prints on one
        // console line.
        System.out.println("server: log upload " + req.path + ": " + body.replaceAll("\\s*\\n\\s*", " "));
        return json(200, obj("status", "ok"));
    }

    /**
     * The presentation must exist. Sizes 3 and up get 640×360, smaller ones 160×90 (160 × 9 / 16 =
     * 90). The colour comes from the oid, so one presentation always looks the same.
     */
    private MockResponse thumbnail(String oid, int size) {
        requirePresentation(oid);
        int width = size >= 3 ? 640 : 160;
        return binary(200, "image/png", Png.solid(width, width * 9 / 16, Png.colourOf(oid)));
    }

    private MockResponse avatar(String id) {
        return binary(200, "image/png", Png.solid(48, 48, Png.colourOf(id)));
    }

    /**
     * Only names listed in the presentation's assets are served. .png, .jpg and .jpeg names all
     * come back as a generated PNG; other names get a short byte string with the name.
     */
    private MockResponse asset(String oid, String name) {
        Presentation p = requirePresentation(oid);
        if (!p.assets.contains(name)) {
            throw new HttpError(404, "NOT_FOUND", "no such asset");
        }
        String lower = name.toLowerCase(Locale.ENGLISH);
        if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return binary(200, "image/png", Png.solid(320, 180, Png.colourOf(oid + "/" + name)));
        }
        return binary(200, "application/octet-stream", ("asset " + name).getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- model helpers

    private JsonObject description(Presentation p, User user, String base) {
        // Anonymous callers have no role, so edit and comment are both 0. Edit implies comment:
        // owners and editors get 1 for both.
        User owner = userById(p.ownerId);
        String role = user == null ? null : roleOf(p, user);
        boolean canEdit = "owner".equals(role) || "editor".equals(role);
        boolean canComment = canEdit || "commenter".equals(role);
        return obj("id", p.oid, "description", p.description, "modified_at", p.modifiedAt,
                "public", p.isPublic, "showcase_prohibited", p.showcaseProhibited, "copyright", p.copyright,
                "thumb_url", thumbUrl(p, base), "title", p.title,
                "owner", obj("id", owner.id, "public_display_name", owner.firstName + " " + owner.lastName),
                "edit", canEdit ? 1 : 0, "current_version", p.currentVersion, "schema_version", p.schemaVersion,
                "comment", canComment ? 1 : 0, "logo_type", p.logoType);
    }

    /**
     * Always size 0, so thumbnail() serves the small 160×90 picture for it.
     */
    private String thumbUrl(Presentation p, String base) {
        return base + "preview/" + enc(p.oid) + "_0_0.png";
    }

    private String xmlOf(Presentation p, String base) {
        String b = base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
        return p.xml == null ? "" : p.xml.replace("BASE_URL", b);
    }

    private JsonObject folderJson(Folder f) {
        // deleted is always 0, since deleted folders leave the model entirely.
        return obj("created", f.created, "creator", f.ownerId, "deleted", 0, "is_shared", f.isShared,
                "mlgroupid", f.mlgroupid, "name", f.name, "uuid", f.uuid);
    }

    /**
     * The fixed meta block for unpaged lists: limit and offset 0, no next or previous.
     */
    private JsonObject meta(int total) {
        return obj("limit", 0, "offset", 0, "total_count", total, "next", null, "previous", null);
    }

    /**
     * Admin ids that match no user are left out of the list; is_admin is about the user the
     * licence is for.
     */
    private JsonObject organizationJson(Organization org, User user) {
        JsonArray admins = new JsonArray();
        for (Long id : org.adminIds) {
            User admin = userById(id);
            if (admin != null) admins.add(obj("user_id", String.valueOf(admin.id), "email", admin.email));
        }
        return obj("organization_id", org.id, "is_upload_blocked", org.isUploadBlocked, "admins", admins,
                "is_admin", org.adminIds.contains(user.id),
                "viewer_identification_setting_disabled", org.viewerIdentificationSettingDisabled,
                "analytics_disabled", org.analyticsDisabled, "public_prezis_disabled", org.publicPrezisDisabled);
    }

    /** owner, editor, commenter, viewer, or null when the user may not see the presentation. */
    private String roleOf(Presentation p, User user) {
        // Order: owner, then the explicit role, then the organization grant if it ranks higher,
        // then viewer for public presentations. Example: explicit viewer with organization editor
        // in the same organization gives editor; explicit editor with organization commenter stays
        // editor.
        if (user == null) return null;
        if (p.ownerId == user.id) return "owner";
        Collaborator c = collaborator(p, user.email);
        String best = c == null ? null : c.role;
        User owner = userById(p.ownerId);
        if (p.orgPermission != null && owner != null && owner.organizationId != null
                && owner.organizationId.equals(user.organizationId)
                && (best == null || ROLES.indexOf(p.orgPermission) > ROLES.indexOf(best))) {
            best = p.orgPermission;
        }
        if (best == null && p.isPublic) best = "viewer";
        return best;
    }

    /**
     * True only for explicit shares, which is what decides membership in ownList.
     */
    private boolean isIndividualCollaborator(Presentation p, User user) {
        return collaborator(p, user.email) != null;
    }

    private Presentation requireView(Req req, String oid) {
        // Let through by a role, by public visibility (which also covers anonymous callers), by a
        // non-revoked link token for this presentation, by the token of a live room showing it, or
        // by a meeting token mapped to it. Otherwise anonymous callers get 401 and signed-in ones
        // 403.
        Presentation p = requirePresentation(oid);
        if (roleOf(p, req.user) != null || p.isPublic) return p;
        String keyType = req.q("key_type");
        String authKey = req.q("auth_key");
        if ("prezilink".equals(keyType) && authKey != null) {
            Link l = linkById(authKey);
            if (l != null && !l.revoked && l.soltenorOid.equals(p.oid)) return p;
            for (LiveRoom room : data.liveRooms) {
                if (authKey.equals(room.token) && p.oid.equals(room.presentingOid)) return p;
            }
        }
        if ("meetingtoken".equals(keyType) && authKey != null && p.oid.equals(data.meetingTokens.get(authKey))) {
            return p;
        }
        if (req.user == null) throw new HttpError(401, "NOT_AUTHENTICATED", "sign in first");
        throw new HttpError(403, "PERMISSION_DENIED", "no access to the presentation");
    }

    private Presentation requireShareRights(User user, String oid) {
        // Owner or editor; the same rule createLink applies inline.
        Presentation p = requirePresentation(oid);
        String role = roleOf(p, user);
        if (!"owner".equals(role) && !"editor".equals(role)) {
            throw new HttpError(403, "PERMISSION_DENIED", "no share rights");
        }
        return p;
    }

    private Presentation requirePresentation(String oid) {
        Presentation p = presentationByOid(oid);
        if (p == null) throw new HttpError(404, "NOT_FOUND", "no such presentation");
        return p;
    }

    private Link requireLink(String token) {
        Link l = linkById(token);
        if (l == null) throw new HttpError(404, "NOT_FOUND", "no such link");
        return l;
    }

    private User requireUser(Req req) {
        if (req.user == null) throw new HttpError(401, "NOT_AUTHENTICATED", "sign in first");
        return req.user;
    }

    private Folder ownFolder(User user, String uuid) {
        // Another user's folder gives the same 404 as a missing one.
        for (Folder f : data.folders) {
            if (f.uuid.equals(uuid) && f.ownerId == user.id) return f;
        }
        throw new HttpError(404, "NOT_FOUND", "no such folder");
    }

    private Collaborator collaborator(Presentation p, String email) {
        // Emails match ignoring case; the first match is returned.
        for (Collaborator c : p.collaborators) {
            if (c.email.equalsIgnoreCase(email)) return c;
        }
        return null;
    }

    private Presentation presentationByOid(String oid) {
        // All lookups below are linear scans over the model lists, returning the first match or
        // null.
        for (Presentation p : data.presentations) {
            if (p.oid.equals(oid)) return p;
        }
        return null;
    }

    private LiveRoom liveRoom(String name) {
        for (LiveRoom room : data.liveRooms) {
            if (room.name.equals(name)) return room;
        }
        return null;
    }

    private Link linkById(String id) {
        for (Link l : data.links) {
            if (l.linkId.equals(id)) return l;
        }
        return null;
    }

    private User userById(long id) {
        for (User u : data.users) {
            if (u.id == id) return u;
        }
        return null;
    }

    private User userByName(String name) {
        for (User u : data.users) {
            // Accepts either the username or the email, ignoring case, for login and folderNames.
            if (u.username.equalsIgnoreCase(name) || u.email.equalsIgnoreCase(name)) return u;
        }
        return null;
    }

    private User userByEmail(String email) {
        for (User u : data.users) {
            if (u.email.equalsIgnoreCase(email)) return u;
        }
        return null;
    }

    private Organization organizationOf(User user) {
        // Null for an anonymous user or one without an organization, which callers treat as "no
        // organization rules apply".
        if (user == null || user.organizationId == null) return null;
        for (Organization o : data.organizations) {
            if (o.id == user.organizationId) return o;
        }
        return null;
    }

    private List<User> membersOf(Organization org) {
        List<User> members = new ArrayList<>();
        // A user belongs when their organization id equals the organization's; users without one
        // are skipped.
        for (User u : data.users) {
            if (u.organizationId != null && u.organizationId == org.id) members.add(u);
        }
        return members;
    }

    private User checkPassword(String username, String password) {
        // The username is trimmed and looked up ignoring case; the password must match exactly.
        if (username == null || password == null) return null;
        User user = userByName(username.trim());
        return user != null && user.password.equals(password) ? user : null;
    }

    private String newLoginToken(User user) {
        // 32 hex characters, valid until redeemed once in completeLogin.
        String token = randomHex(16);
        pendingLogins.put(token, user.id);
        return token;
    }

    private User userOf(String cookieHeader) {
        // Checks each "name=value" pair; an expired or unknown session id is skipped and the next
        // matching cookie, if any, is tried.
        if (cookieHeader == null) return null;
        for (String part : cookieHeader.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(SESSION_COOKIE)) {
                Session s = sessions.get(kv[1]);
                if (s != null && s.expiresAt > System.currentTimeMillis()) return userById(s.userId);
            }
        }
        return null;
    }

    private long nextNumericId() {
        // One more than the largest numeric id in use, so ids stay unique while presentations are
        // only added; with no presentations the first id is 1.
        long max = 0;
        for (Presentation p : data.presentations) max = Math.max(max, p.numericId);
        return max + 1;
    }

    private String newOid() {
        // 12 characters from a 36-symbol alphabet, used for presentation oids and link ids alike.
        String alphabet = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 12; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return sb.toString();
    }

    // ---------------------------------------------------------------- plumbing

    private static MockResponse json(int code, JsonElement body) {
        // Every JSON answer is marked no-cache and serialised with ServerData's shared Gson.
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setHeader("Cache-Control", "no-cache")
                .setBody(ServerData.GSON.toJson(body));
    }

    private static MockResponse binary(int code, String type, byte[] bytes) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", type)
                .setBody(new Buffer().write(bytes));
    }

    private static MockResponse error(int code, String errorCode, String message) {
        // The error body has the same shape for every failure: {"message": text, "code": machine
        // code}.
        return json(code, obj("message", message, "code", errorCode));
    }

    /**
     * Arguments are key, value pairs. null becomes JSON null; Booleans and Numbers keep their JSON
     * type; anything else becomes its toString() text. Example: obj("a", 1, "b", null) gives {"a":
     * 1, "b": null}.
     */
    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String key = (String) keysAndValues[i];
            Object v = keysAndValues[i + 1];
            if (v == null) o.add(key, JsonNull.INSTANCE);
            else if (v instanceof JsonElement) o.add(key, (JsonElement) v);
            else if (v instanceof Boolean) o.add(key, new JsonPrimitive((Boolean) v));
            else if (v instanceof Number) o.add(key, new JsonPrimitive((Number) v));
            else o.add(key, new JsonPrimitive(v.toString()));
        }
        return o;
    }

    private static int intParam(Req req, String name, int fallback) {
        String v = req.q(name);
        // A missing or empty parameter gives the fallback; text that is not a number throws and
        // handle() answers 400.
        return v == null || v.isEmpty() ? fallback : Integer.parseInt(v);
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return form;
    }

    private static String dec(String s) {
        // URLDecoder treats "+" as a space, as in forms. Escaping it first keeps a literal plus in
        // a path segment: "a+b" stays "a+b", while "a%20b" still becomes "a b".
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static String enc(String s) {
        // URLEncoder writes a space as "+", which dec() would keep as a plus, so it is turned into
        // "%20": "a b" becomes "a%20b" and decodes back to "a b".
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static String escapeHtml(String s) {
        // "&" is replaced first so the ampersands added by the later replacements are not escaped
        // a second time.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String now() {
        // A new formatter per call, since SimpleDateFormat instances are not thread-safe; the
        // output is in the JVM's default zone.
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date());
    }

    private static String httpDate(long millis) {
        // The HTTP date form used in cookie Expires, always in GMT whatever the JVM's zone.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(millis));
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        // Two hex characters per byte, so 16 bytes give 32 characters. %02x prints a negative byte
        // unsigned, so -1 becomes "ff".
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String md5(String s) {
        try {
            // 32 lowercase hex characters. Every Java platform must provide MD5, so the catch
            // below is not expected to run.
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : digest) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] deflate(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Collects output in 4096-byte steps until the deflater reports it has finished, then
        // end() releases its native memory.
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        return out.toByteArray();
    }
}
