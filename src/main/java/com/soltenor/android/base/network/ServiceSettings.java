/*
 * Builds absolute endpoint URLs for remote services from a static table that maps each service to
 * a host and a path. getServiceURL asks getScheme, getHost, getPort and getPath for the parts and
 * joins them with java.net.URL; the varargs overload then fills %s placeholders with
 * String.format. Shared static state decides the parts: after setBaseUrl, every service uses the
 * forced scheme, host and port but keeps its own path, until resetToDefault turns forced mode off.
 * Failures in building or formatting are logged and yield null.
 */
package com.soltenor.android.base.network;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.EnumMap;
import java.util.IllegalFormatException;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServiceSettings {

	private static final Logger LOG = LoggerFactory.getLogger(ServiceSettings.class);

    // CONST STRINGS
    private static final String BASE_PATH = "";
    public static final String SOLTENOR_HOST = "app.example";
    protected static final String CONTACTS_HOST = "contacts.app.example";
    private static final String FONT_HOST = "fonts.cdn.example";
    private static final String PDOM_HOST = "engine.app.example";
    protected static final String FOLOWSERVICE_HOST = "follow.app.example";
    /**
     * -1 tells java.net.URL to use the scheme's default port, so no port appears in the built
     * string.
     */
    private static final int PORT = -1;
    public static final String FONTS_PATH = "/fonts/keg/";
    public static final String LOGIN_PATH = "/api/desktop/login/json/";
    public static final String LICENSE_PATH = "/api/desktop/license/json/";
    public static final String FACEBOOK_LOGIN_PATH = "/api/desktop/login_facebook/json/";
    public static final String LOG_TOKEN_PATH = "/api/token/log/json/";
    public static final String LOGOUT_PATH = "/logout/";
    public static final String MY_SOLTENOR_LIST_PATH = "/api/v2/presentation/";
    public static final String EXPLORE_PAGE_LIST_PATH = "/api/v2/presentation/set/";
    public static final String PREZIS_WE_LIKE_PATH = "/ipad/ipad-welike/";
    public static final String STORAGE_TOKEN_PATH = "/api/v2/presentation/token/storage/%s/read/";
    private static final String PDOM_XML_PATH = "/presentation/%s/";
    public static final String PRESENTATION_PARTICIPANTS_PATH = "/api/v1/follow/participants";
    public static final String CONTACTS_PATH = "/contacts/";
    public static final String PRESENT_URL_PATH = "/api/presentations/%s/present/url/";
    public static final String MAILROOM_INVITE_PATH = "/api/v1/follow/mailroom/sendinvite";
    private static final String MEETING_SERVICE_TOKEN_PATH = "/api/v1/token/%s/meeting/";


    /**
     * Forced-mode state written by setBaseUrl; forcedScheme, forcedUrl and forcedPort are read
     * only while forceBase is true.
     */
    private static boolean forceBase = false;
    private static ServiceSettings$Scheme forcedScheme = ServiceSettings$Scheme.HTTPS;
    private static String forcedUrl = null;
    private static int forcedPort = PORT;
    /**
     * Only stored and returned by its accessors; the URL building in this class does not read it.
     */
    private static boolean useSSL = false;


    public static boolean useSSL() {
        return useSSL;
    }

    public static void setUseSSL(boolean useSSL) {
        ServiceSettings.useSSL = useSSL;
    }


    /**
     * Scheme names handed to java.net.URL; getSchemeFromName searches the same map by value to go
     * back from a name to the constant.
     */
    private static EnumMap<ServiceSettings$Scheme, String> schemes = new EnumMap<ServiceSettings$Scheme, String>(
            ServiceSettings$Scheme.class);

    static {
        schemes.put(ServiceSettings$Scheme.HTTP, "http");
        schemes.put(ServiceSettings$Scheme.HTTPS, "https");
    }

    /**
     * Host and path per service. EnumMap.get returns null for a null key, so the unknown-service
     * checks in the getters fire for a null service.
     */
    private static EnumMap<ServiceSettings$Service, ServiceSettings$ServiceURL> services = new EnumMap<ServiceSettings$Service, ServiceSettings$ServiceURL>(
            ServiceSettings$Service.class);

    static {
        services.put(ServiceSettings$Service.BASE, new ServiceSettings$ServiceURL(ServiceSettings$Scheme.HTTPS, SOLTENOR_HOST, BASE_PATH));
        services.put(ServiceSettings$Service.FONTS, new ServiceSettings$ServiceURL(ServiceSettings$Scheme.HTTPS, FONT_HOST, FONTS_PATH));
        services.put(ServiceSettings$Service.LICENSE, new ServiceSettings$ServiceURL(ServiceSettings$Scheme.HTTPS, SOLTENOR_HOST, LICENSE_PATH));
        services.put(ServiceSettings$Service.LOGIN, new ServiceSettings$ServiceURL(ServiceSettings$Scheme.HTTPS, SOLTENOR_HOST, LOGIN_PATH));
        services.put(ServiceSettings$Service.LOGOUT, new ServiceSettings$ServiceURL(ServiceSettings$Scheme.HTTPS, SOLTENOR_HOST, LOGOUT_PATH));
        services.put(ServiceSettings$Service.LOG_TOKEN, new ServiceSettings$ServiceURL(ServiceSettings$Scheme.HTTPS, SOLTENOR_HOST, LOG_TOKEN_PATH));
        services.put(ServiceSettings$Service.MY_SOLTENOR_LIST, new ServiceSettings$ServiceURL(ServiceSettings$Scheme.HTTPS, SOLTENOR_HOST, MY_SOLTENOR_LIST_PATH));
        services.put(ServiceSettings$Service.EXPLORE_PAGE_LIST, new ServiceSettings$ServiceURL(ServiceSettings$Scheme.HTTPS, SOLTENOR_HOST, EXPLORE_PAGE_LIST_PATH));
        services.put(ServiceSettings$Service.PREZIS_WE_LIKE, new ServiceSettings$ServiceURL(ServiceSettings$Scheme.HTTPS, SOLTENOR_HOST, PREZIS_WE_LIKE_PATH));
        services.put(ServiceSettings$Service.STORAGE_TOKEN, new ServiceSettings$ServiceURL(ServiceSettings$Scheme.HTTPS, SOLTENOR_HOST, STORAGE_TOKEN_PATH));
        services.put(ServiceSettings$Service.PDOM_XML, new ServiceSettings$ServiceURL(ServiceSettings$Scheme.HTTPS, PDOM_HOST, PDOM_XML_PATH));
        services.put(ServiceSettings$Service.PRESENTATION_PARTICIPANTS, new ServiceSettings$ServiceURL(ServiceSettings$Scheme.HTTPS, FOLOWSERVICE_HOST, PRESENTATION_PARTICIPANTS_PATH));
        services.put(ServiceSettings$Service.CONTACTS, new ServiceSettings$ServiceURL(ServiceSettings$Scheme.HTTPS, CONTACTS_HOST, CONTACTS_PATH));
        services.put(ServiceSettings$Service.PRESENT_URL, new ServiceSettings$ServiceURL(ServiceSettings$Scheme.HTTPS, SOLTENOR_HOST, PRESENT_URL_PATH));
        services.put(ServiceSettings$Service.FACEBOOK_LOGIN, new ServiceSettings$ServiceURL(ServiceSettings$Scheme.HTTPS, SOLTENOR_HOST, FACEBOOK_LOGIN_PATH));
        services.put(ServiceSettings$Service.MAILROOM_INVITE, new ServiceSettings$ServiceURL(ServiceSettings$Scheme.HTTPS, FOLOWSERVICE_HOST, MAILROOM_INVITE_PATH));
        services.put(ServiceSettings$Service.MEETING_SERVICE_TOKEN, new ServiceSettings$ServiceURL(ServiceSettings$Scheme.HTTPS, SOLTENOR_HOST,MEETING_SERVICE_TOKEN_PATH));
    }


    public static String getServiceURL(ServiceSettings$Service service, Object... args) {
        String url = getServiceURL(service);
        String result = null;
        try {
            result = String.format(url, args);
        } catch (IllegalFormatException e) {
            LOG.error("Bad formatting", e);
        }
        return result;
    }

    public static String getServiceURL(ServiceSettings$Service service) {
        String scheme = getScheme(service);
        String host = getHost(service);
        int port = getPort();
        String path = getPath(service);

        String result = null;
        try {
            result = (new URL(scheme, host, port, path)).toString();

        } catch (MalformedURLException e) {
            LOG.error("Wrong service url", e);
        }

        return result;
    }

    /**
     * In forced mode the result comes from forcedScheme; otherwise it is always "https", and the
     * table entry is looked up only to reject an unknown service.
     */
    public static String getScheme(ServiceSettings$Service service) {

        String result;

        if (forceBase) {
            result = schemes.get(forcedScheme);
        } else {
            ServiceSettings$ServiceURL serviceURL = services.get(service);
            if (serviceURL == null) {
                throw new EnumConstantNotPresentException(ServiceSettings$Service.class, "unknown service");
            }
            result = schemes.get(ServiceSettings$Scheme.HTTPS);
        }
        return result;
    }

    /**
     * In forced mode every service shares the host taken from setBaseUrl.
     */
    private static String getHost(ServiceSettings$Service service) {
        String result;

        if (forceBase) {
            result = forcedUrl;
        } else {
            ServiceSettings$ServiceURL serviceURL = services.get(service);
            if (serviceURL == null) {
                throw new EnumConstantNotPresentException(ServiceSettings$Service.class, "unknown service");
            }
            result = serviceURL.host;
        }
        return result;
    }

    private static int getPort() {
        if (forceBase) {
            return forcedPort;
        } else {
            return PORT;
        }
    }

    /**
     * Forced mode is not consulted here: each service keeps its own path, so a forced base URL
     * redirects only the scheme, host and port.
     */
    private static String getPath(ServiceSettings$Service service) {
        String result;

        ServiceSettings$ServiceURL serviceURL = services.get(service);
        if (serviceURL == null) {
            throw new EnumConstantNotPresentException(ServiceSettings$Service.class, "unknown service");
        }
        result = serviceURL.path;

        return result;
    }

    /**
     * Set base url for all request
     */
    @Deprecated
    public static void setBaseUrl(URL baseUrl) {
        // Turns forced mode on; the three fields set below are then what getScheme, getHost and
        // getPort return for every service.
        forceBase = true;

        forcedScheme = getSchemeFromName(baseUrl.getProtocol());
        // URL.getPort returns -1 when baseUrl names no port, which keeps the scheme's default
        // port.
        forcedPort = baseUrl.getPort();
        forcedUrl = baseUrl.getHost();
    }

    /**
     * The match against the map's values is exact and case-sensitive, so "HTTPS" or "ftp" ends in
     * EnumConstantNotPresentException.
     */
    private static ServiceSettings$Scheme getSchemeFromName(String name) {
        ServiceSettings$Scheme result = null;

        for (Map.Entry<ServiceSettings$Scheme, String> entry : schemes.entrySet()) {
            if (entry.getValue().compareTo(name) == 0) {
                result = entry.getKey();
                break;
            }
        }

        if (result == null) {
            throw new EnumConstantNotPresentException(ServiceSettings$Scheme.class, "unknown scheme");
        }

        return result;
    }

    /**
     * Reset base url to accustomed
     */
    @Deprecated
    public static void resetToDefault() {
        // The forced values stay in their fields but are ignored until the next setBaseUrl
        // overwrites them.
        forceBase = false;
    }
}
