/*
 * Maps each backend endpoint to a host and path and builds its full URL. By default getUrl yields
 * an https URL on the endpoint's own host with no explicit port. After setBaseUrl, every constant
 * instead uses the forced scheme, host and port, which are static and so shared by all constants
 * until resetToDefault. Paths containing %s are filled through getUrl(Object...). That method logs
 * and returns null when formatting fails, and getUrl() likewise returns null on a malformed URL.
 */
package com.soltenor.android.base.network;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.IllegalFormatException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum Service {
    BASE(Host.SOLTENOR_HOST, ""),
    LICENSE(Host.SOLTENOR_HOST,"/api/desktop/license/json/"),
    LOGIN(Host.SOLTENOR_HOST, "/api/desktop/login/json/"),
    LOGOUT(Host.SOLTENOR_HOST, "/logout/"),
    LOG_TOKEN(Host.SOLTENOR_HOST, "/api/token/log/json/"),
    PRESENTATION_DESCRIPTION(Host.SOLTENOR_HOST, "/api/v3/presentation/"),
    PRESENTATION_DESCRIPTION_SET(Host.SOLTENOR_HOST, "/api/v3/presentation/set/"),
    PREZIS_WE_LIKE(Host.SOLTENOR_HOST,"/ipad/ipad-welike/"),
    ZUISITE_STORAGE_TOKEN(Host.SOLTENOR_HOST, "/api/token/storage/%s/read/"),
    STORAGE_TOKEN(Host.SOLTENOR_HOST, "/api/v4/presentation/%s/token/read_presentation/"),
    PRESENT_URL(Host.SOLTENOR_HOST, "/api/presentations/%s/present/url/"),
    FACEBOOK_LOGIN(Host.SOLTENOR_HOST, "/api/desktop/login_facebook/json/"),
    MEETING_SERVICE_TOKEN(Host.SOLTENOR_HOST, "/api/v1/token/%s/meeting/"),
    STORYBOARD(Host.SOLTENOR_HOST, "/api/v2/storyboard/%s/"),
    LIVE_INFO(Host.SOLTENOR_HOST,"/api/v2/meetingtoken/info/"),
    LIVE_MEETING_POLICY(Host.SOLTENOR_HOST,"/api/v2/meeting/%s/join/"),
    SOLTENOR_LINK_GENERATE(Host.SOLTENOR_HOST,"/api/v1/prezilink/"),
    /**
     * Same path as SOLTENOR_LINK_GENERATE.
     */
    SOLTENOR_LINK(Host.SOLTENOR_HOST,"/api/v1/prezilink/"),
    SOLTENOR_ANALYTICS(Host.SOLTENOR_HOST,"/api/v1/insights/view-events/"),
    COLLAB_POLICY(Host.SOLTENOR_HOST, "/api/meeting/collab-policy/"),
    FOLLOW_PARTICIPANTS(Host.FOLLOWSERVICE_HOST,"/api/v1/follow/participants"),
    COMMENT_SERVICE(Host.SOLTENOR_HOST,"/api/v1/comment/"),
    CONTACTS(Host.CONTACTS_HOST, "/contacts/"),
    FONTS(Host.FONT_HOST, "/fonts/keg/");

    /**
     * A port of -1 makes java.net.URL omit the port, so the scheme's default applies.
     */
    private static final int DEFAULT_PORT = -1;
    private static final Logger LOG = LoggerFactory.getLogger(Service.class);

    private static boolean forceBase = false;
    private static String forcedScheme = "http";
    private static int forcedPort = DEFAULT_PORT;
    private static String forcedHost = null;

    private String path;
    private String host;

    private Service(String host, String path) {
        this.host = host;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getUrl(Object... args) {
        String res = null;
        String url = getUrl();
        try {
            res = String.format(url, args);
        } catch (IllegalFormatException e) {
            LOG.error("Bad formatting", e);
        }
        return res;
    }

    public String getUrl() {
        String res = null;
        try {
            if (forceBase) {
                res = new URL(forcedScheme, forcedHost, forcedPort, path).toString();
            } else {
                res = new URL("https", host, DEFAULT_PORT, path).toString();
            }
        } catch (MalformedURLException e) {
            LOG.error("Wrong service url", e);
        }
        return res;
    }

    public String getForcedScheme() {
        return forcedScheme;
    }

    public String getForcedHost() {
        return forcedHost;
    }

    public int getForcedPort() {
        return forcedPort;
    }

    @Deprecated
    public static void setBaseUrl(final URL url) throws MalformedURLException {
        forceBase = true;
        forcedScheme = url.getProtocol();
        // getPort is -1 when the given URL has no port, which leaves the scheme default in force.
        forcedPort = url.getPort();
        forcedHost = url.getHost();
    }

    @Deprecated
    public static void resetToDefault() {
        // Only the flag is cleared; the forced scheme, host and port keep their last values and
        // are still returned by the getters.
        forceBase = false;
    }

}
