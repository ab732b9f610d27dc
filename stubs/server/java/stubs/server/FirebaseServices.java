// Stand-in replacement for Firebase's servers behind the app's remote config (Firebase Installations and
// Firebase Remote Config, as the served SDKs firebase-installations 17.2.0 and firebase-config 21.5.0
// call them), written for tests and the start command; the host routes their two hosts to this server.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Installations: registers an installation id (FID) and hands out its refresh token and auth tokens.
 * Remote config: a fetch made with an installation's auth token answers the "remote_config" entries of
 * data.json under their ETag, with state NO_CHANGE when the app already holds that ETag
 * (If-None-Match), UPDATE otherwise (EMPTY_CONFIG / NO_TEMPLATE when there is nothing to hand out).
 */
final class FirebaseServices {

    private static final Pattern INSTALLATION =
            Pattern.compile("^/v1/projects/([^/]+)/installations(?:/([^/]+?)(/authTokens:generate)?)?$");
    private static final Pattern FETCH = Pattern.compile("^/v1/projects/([^/]+)/namespaces/([^/]+):fetch$");
    /**
     * Auth tokens say they last seven days (604800s), but authToken() records no issue time and
     * fetch() accepts a recorded token at any age, unlike Firebase, which refuses an expired one.
     */
    private static final String TOKEN_LIFETIME = 7L * 24 * 3600 + "s";

    /** The template's parameter values, or null when data.json holds no remote config. */
    private final JsonObject entries;
    /**
     * Installations and their tokens live only in these maps, so they are gone once the server
     * stops, unlike Firebase, which keeps them.
     */
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, String> authTokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private FirebaseServices(JsonObject entries) {
        this.entries = entries;
    }

    static FirebaseServices load(String resource) {
        try (Reader reader = new InputStreamReader(FirebaseServices.class.getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            JsonElement config = JsonParser.parseReader(reader).getAsJsonObject().get("remote_config");
            if (config == null) {
                return new FirebaseServices(null);
            }
            JsonObject entries = new JsonObject();
            for (Map.Entry<String, JsonElement> e : config.getAsJsonObject().entrySet()) {
                entries.addProperty(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
            return new FirebaseServices(entries);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Answers a request to either Firebase host, or null when its path is neither's. */
    MockResponse handle(RecordedRequest request) {
        // No request's x-goog-api-key header is checked here, unlike Firebase, which refuses a
        // request whose API key is missing or not valid.
        String path = request.getRequestUrl().encodedPath();
        Matcher m;
        if ((m = FETCH.matcher(path)).matches() && "POST".equals(request.getMethod())) {
            return fetch(request, m.group(1), m.group(2));
        }
        if (!(m = INSTALLATION.matcher(path)).matches()) {
            return null;
        }
        String fid = m.group(2);
        if (fid == null && "POST".equals(request.getMethod())) {
            return createInstallation(request, m.group(1));
        }
        if (fid == null || !("FIS_v2 " + refreshTokens.get(fid)).equals(request.getHeader("Authorization"))) {
            return error(401, "UNAUTHENTICATED", "the installation's refresh token is missing or wrong");
        }
        if (m.group(3) != null && "POST".equals(request.getMethod())) {
            return json(200, authToken(fid));
        }
        if (m.group(3) == null && "DELETE".equals(request.getMethod())) {
            refreshTokens.remove(fid);
            authTokens.values().removeIf(fid::equals);
            return json(200, new JsonObject());
        }
        return null;
    }

    private MockResponse createInstallation(RecordedRequest request, String project) {
        JsonObject body = body(request);
        if (!body.has("fid") || !body.has("appId")) {
            return error(400, "INVALID_ARGUMENT", "fid and appId are required");
        }
        String fid = body.get("fid").getAsString();
        refreshTokens.put(fid, token());
        JsonObject answer = new JsonObject();
        answer.addProperty("name", "projects/" + project + "/installations/" + fid);
        answer.addProperty("fid", fid);
        answer.addProperty("refreshToken", refreshTokens.get(fid));
        answer.add("authToken", authToken(fid));
        return json(200, answer);
    }

    private JsonObject authToken(String fid) {
        // The token is a random base-32 string with nothing inside to read, where Firebase issues
        // a signed JWT.
        String token = token();
        authTokens.put(token, fid);
        JsonObject answer = new JsonObject();
        answer.addProperty("token", token);
        answer.addProperty("expiresIn", TOKEN_LIFETIME);
        return answer;
    }

    private MockResponse fetch(RecordedRequest request, String project, String namespace) {
        JsonObject body = body(request);
        String token = request.getHeader("X-Goog-Firebase-Installations-Auth");
        if (token == null || !body.has("appInstanceId") || !body.get("appInstanceId").getAsString().equals(authTokens.get(token))) {
            return error(401, "UNAUTHENTICATED", "no valid installation auth token for this app instance");
        }
        JsonObject answer = new JsonObject();
        if (entries == null) {
            answer.addProperty("state", "NO_TEMPLATE");
            return json(200, answer);
        }
        String etag = "etag-" + project + "-" + namespace + "-" + digest(entries.toString());
        if (etag.equals(request.getHeader("If-None-Match"))) {
            answer.addProperty("state", "NO_CHANGE");
        } else {
            answer.add("entries", entries.deepCopy());
            answer.addProperty("state", entries.size() == 0 ? "EMPTY_CONFIG" : "UPDATE");
            // The template version is always 1 here, unlike Remote Config, where it is the
            // published template's number and grows with each publish.
            answer.addProperty("templateVersion", "1");
        }
        System.out.println("remote config: fetch of " + namespace + " answered " + answer.get("state").getAsString() + ", ETag " + etag);
        return json(200, answer).setHeader("ETag", etag);
    }

    private static JsonObject body(RecordedRequest request) {
        InputStream in = new ByteArrayInputStream(request.getBody().clone().readByteArray());
        try {
            if ("gzip".equalsIgnoreCase(request.getHeader("Content-Encoding"))) {
                in = new GZIPInputStream(in);
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalArgumentException("unreadable request body", e);
        }
    }

    private String token() {
        return new BigInteger(130, random).toString(32);
    }

    private static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, hash)).substring(0, 16);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static MockResponse json(int code, JsonObject body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=UTF-8")
                .setBody(body.toString());
    }

    private static MockResponse error(int code, String status, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        error.addProperty("status", status);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return json(code, body);
    }
}
