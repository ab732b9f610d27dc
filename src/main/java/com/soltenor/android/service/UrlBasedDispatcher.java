/*
 * Answers test-time HTTP requests with canned data chosen from the request path. dispatch tests
 * the path against an ordered chain of suffixes and substrings, and the first match decides which
 * helper builds the returned object, mostly from files under acceptanceTestAssets with the
 * BASE_URL placeholder swapped for the configured base URL. The login helpers inspect the request
 * body for fixed markers and may add a session cookie scoped to cookieDomain. Unmatched paths get
 * a freshly constructed default object, and asset read failures are logged rather than thrown.
 */
package com.soltenor.android.service;

import android.content.Context;

import com.soltenor.android.base.storage.utils.Compression;
import com.soltenor.android.follow.test.FollowTestHelper;
import com.soltenor.android.utility.UserPreferenceHelper;
import com.squareup.okhttp.mockwebserver.a_2;
import com.squareup.okhttp.mockwebserver.b;
import com.squareup.okhttp.mockwebserver.g;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UrlBasedDispatcher extends a_2 {

    private static final Logger LOG = LoggerFactory.getLogger(UrlBasedDispatcher.class);

    /**
     * \A matches only at the start of input, so the Scanner in convertStreamToString finds no
     * later delimiter and reads the whole stream as one token.
     */
    private static final String BEGINNING_OF_INPUT = "\\A";
    /**
     * Placeholder text inside asset files, replaced with baseUrl before anything is served.
     */
    private static final String BASE_URL = "BASE_URL";
    private static final String ACCEPTANCE_TEST_ASSETS = "acceptanceTestAssets/";
    private static final String COLLAB_POLICY = "/api/meeting/collab-policy/";
    private static final String IMAGE_ASSETS_URL = "/preview/";
    private static final String S3_MEDIA_URL = "/media/";
    private static final String PRESENTATIN_SERVICE_URL_FOR_TEST_SOLTENOR = "/presentation/test";
    private static final String STORAGE_TOKEN_URL = "/api/v2/presentation/token/storage/";
    /**
     * Placeholder inside storage_token.json that getStorageToken fills with the given id.
     */
    private static final String SOLTENOR_OID = "SOLTENOR_OID";
    /**
     * Matched with contains, so the request must carry this exact query string, parameter order
     * included.
     */
    private static final String MY_SOLTENOR_LIST_URL = "/api/v2/presentation/?mine=true&order_by=-modified_at&filter_by=all&include_permissions=1&format=json&limit=25&offset=0&storage_token=storage";
    /**
     * Also matched with contains, so the full path including its whole list of ids must appear
     * verbatim.
     */
    private static final String EXPLORE_LIST_URL = "/api/v2/presentation/set/5ye8po_hmikp;q2lyqtx4q48u;1vno843ijfdz;cfv5g_sftvxq;jbszeknmxsqu;84gxkei4wv3n;ikah3hcjyomx;tgjrjlevblup;a6jkxiimdgfs;daozghnju2qm/?storage_token=storage";
    private static final String MY_SOLTENOR_DESCRIPTION = "api/v2/presentation/tka52usyv0-l";
    public static final String SOLTENOR_TOKEN_REQUEST = "/api/v1/token/";

    private String baseUrl;
    private String cookieDomain;
    /**
     * Supplies the asset manager for every canned file and the context for the preference write in
     * login.
     */
    private Context baseContext;
    private static final String MEETING = "/meeting";


    public UrlBasedDispatcher(Context baseContext, String baseUrl, String cookieDomain) {
        this.baseContext = baseContext;
        this.baseUrl = baseUrl;
        this.cookieDomain = cookieDomain;
    }

    @Override
    public b dispatch(g mockRequest) throws InterruptedException {
        String requestUrlPath = mockRequest.b();
        String responseBodyAsString;
        LOG.debug("MockRequest arrived with url: {}", requestUrlPath);

        // Kept as the result when no branch matches, so unknown paths still get an object to log
        // and return.
        b response = new b();
        // Order matters because most tests use contains: a path holding both IMAGE_ASSETS_URL and
        // a later substring such as /contacts/ goes to the image branch, since the first match
        // wins.
        if (requestUrlPath.endsWith("/api/desktop/login/json/")) {
            response = login(mockRequest);
        } else if (requestUrlPath.endsWith("/api/desktop/license/json/")) {
            response = responseFromString(readAcceptanceTestAsset("licence.json"));
        } else if (requestUrlPath.endsWith("/ipad/ipad-welike/")) {
            response = responseFromString(readAcceptanceTestAsset("prezis_we_like.json"));
        } else if (requestUrlPath.contains(EXPLORE_LIST_URL)) {
            response = responseFromString(readAcceptanceTestAsset("explore_list.json").replace(BASE_URL, baseUrl));
        } else if (requestUrlPath.contains(MY_SOLTENOR_LIST_URL)) { //request for the first page
            response = responseFromString(readAcceptanceTestAsset("my_soltenor_list.json").replace(BASE_URL, baseUrl));
        } else if (requestUrlPath.contains(IMAGE_ASSETS_URL) || requestUrlPath.contains(S3_MEDIA_URL)) {
            response = getImageAsset(requestUrlPath);
        } else if (requestUrlPath.contains(STORAGE_TOKEN_URL)) {
            // The id passed is fixed, so every storage token request gets the same filled-in
            // asset.
            response = getStorageToken("test");
        } else if (requestUrlPath.contains(PRESENTATIN_SERVICE_URL_FOR_TEST_SOLTENOR)) {
            response = getTestSoltenor();
        } else if (requestUrlPath.contains("/fonts/keg/")) {
            response = getFont(requestUrlPath);
        } else if (requestUrlPath.contains("/api/desktop/login_facebook/json/")) {
            response = facebookLogin(mockRequest);
        } else if (requestUrlPath.contains("/api/v1/follow/participants")) {
            response = responseFromString(readAcceptanceTestAsset("my_soltenor_participants.json").replace(BASE_URL, baseUrl));
        } else if (requestUrlPath.contains("/contacts/")) {
            response = responseFromString(readAcceptanceTestAsset("contacts.json").replace(BASE_URL, baseUrl));
        } else if (requestUrlPath.contains(SOLTENOR_TOKEN_REQUEST)) {
            HashMap<String, String> tokenResponse = new HashMap<String, String>();
            tokenResponse.put("header", "MAC id=\"\", ts=\"1418910871\", nonce=\"xWeNauiL\", ext=\"mockingthings\", mac=\"hellohello=\"");
            tokenResponse.put("method", "POST");
            tokenResponse.put("url", baseUrl + COLLAB_POLICY);
            // Wrapping the map in a list makes JSONArray emit an array whose single element is the
            // map rendered as an object.
            List<Object> reponseList = new ArrayList(Arrays.asList(tokenResponse));
            response = responseFromString(new JSONArray(reponseList).toString());
        } else if (requestUrlPath.contains(COLLAB_POLICY)) {
            JSONObject d2sTokenResponse = new JSONObject();
            try {
                d2sTokenResponse.put("policy", "b2lkPXRrYTUydXN5djAtbCZjYW5fZWRpdD0wJnVzZXJuYW1lPWFuZHJvaWQmbmFtZT1Bbm5pZStEcm9pZCZlbWFpbD1ib2IlNDBib2IuaHUmcGljdHVyZV91cmw9JnV0Yz05OTk5OTk5OTk5JnVzZXJfaWQ9MSZyb29tX2VtcHR5PTA=");
                d2sTokenResponse.put("signature", "TwzF0dNOVpHX10i8T4sOEXzR7F4=");
                // Host comes from FollowTestHelper with port 9100 appended.
                d2sTokenResponse.put("hostname", FollowTestHelper.getHost(baseContext) + ":9100");
            } catch (JSONException e) {
                // dispatch declares only InterruptedException, so a JSON failure is rethrown as
                // that after its trace is printed.
                e.printStackTrace();
                throw new InterruptedException();
            }

            response = responseFromString(d2sTokenResponse.toString());

        } else if (requestUrlPath.contains(MY_SOLTENOR_DESCRIPTION)) {
            response = responseFromString(readAcceptanceTestAsset("soltenor_description.json").replace(BASE_URL, baseUrl));
        }

        // Computed only for the debug log below, using the platform default charset; nothing else
        // reads it.
        responseBodyAsString = response.c().a(Charset.defaultCharset());
        LOG.debug("Sending mockResponse: {}  with body: {} and headers: {}", response.toString(), responseBodyAsString, response.b().toString());
        return response;
    }

    /**
     * Serves the bytes of fonts/<last path segment> from the test assets as
     * application/octet-stream; if the asset cannot be opened or read, the error is logged and the
     * default object is returned without those calls.
     */
    private b getFont(String requestUrlPath) {
        b response = new b();
        byte[] responseBodyAsBytes;
        String fontFilename = getFileNameFromPath(requestUrlPath);
        try {
            InputStream fontAssetStream = baseContext.getAssets().open(ACCEPTANCE_TEST_ASSETS + "fonts/" + fontFilename);
            try {
                responseBodyAsBytes = IOUtils.toByteArray(fontAssetStream);
            } finally {
                // closeQuietly runs even when reading fails, and the IOException still reaches the
                // outer catch.
                IOUtils.closeQuietly(fontAssetStream);
            }
            response.a("Content-type", "application/octet-stream").a(responseBodyAsBytes);
        } catch (IOException ie) {
            LOG.error("Could not open font asset({})", fontFilename, ie);
        }
        return response;
    }

    private b getTestSoltenor() {
        byte[] soltenor = null;

        String responseBodyAsString = readAcceptanceTestAsset("new_test_soltenor.xml").replace(BASE_URL, baseUrl);
        soltenor = Compression.deflate(responseBodyAsString);

        // Prepend 4 empty bytes before the deflated data
        byte[] paddedSoltenor = new byte[4 + soltenor.length];
        // Copying at offset 4 leaves the first four bytes at Java's default zero; for example, 100
        // deflated bytes give a 104-byte array.
        System.arraycopy(soltenor, 0, paddedSoltenor, 4, soltenor.length);
        soltenor = paddedSoltenor;

        return new b().a(soltenor);
    }

    private b getStorageToken(String soltenor_oid) {
        String responseBodyAsString = readAcceptanceTestAsset("storage_token.json").replace(BASE_URL, baseUrl);
        // Runs after the BASE_URL replacement, filling the SOLTENOR_OID placeholder with the given
        // id.
        responseBodyAsString = responseBodyAsString.replace(SOLTENOR_OID, soltenor_oid);
        return new b().b(responseBodyAsString);
    }

    /**
     * Getting the image asset with a given path.
     * @param requestUrlPath path of the image asset
     * @return the mockedResponse
     */
    private b getImageAsset(String requestUrlPath) {
        b response = new b();
        byte[] responseBodyAsBytes;
        String imageName = getFileNameFromPath(requestUrlPath);
        try {
            InputStream imageAsset = baseContext.getAssets().open(ACCEPTANCE_TEST_ASSETS + "images/" + imageName);
            try {
                responseBodyAsBytes = IOUtils.toByteArray(imageAsset);
            } finally {
                IOUtils.closeQuietly(imageAsset);
            }
            // Every image is labelled image/gif whatever its file extension.
            response.a("Content-type", "image/gif").a(responseBodyAsBytes);
        } catch (IOException ie) {
            LOG.error("Could not open image asset({})", imageName, ie);
        }
        return response;
    }

    /**
     * Creating a success/error response for login, depending on that login was called with valid user data or not
     * @param mockRequest
     * @return mockedResponse
     */
    private b login(g mockRequest) {
        // A valid user gets the success JSON text and a Set-Cookie line for cookieDomain; a valid
        // user without the first-time marker also has the onboarding preference set to true.
        b response = new b();
        // The first-time username also contains the plain valid-user marker, so it passes
        // isValidUser and only skips the preference write; for example,
        // username=qa_next_first_time logs in but leaves onboarding unset.
        if (isValidUser(mockRequest)) {
            response.b("{'success':'true'}").a("Set-Cookie: sessionid=\"gAJ9cQEu:1X45z3:K5xYpKZtoBEV_g-zXUXBw9SCK70\"; " +
                    "expires=Fri, 31-Dec-9999 23:59:59 GMT; " +
                    "path=/; domain=" + cookieDomain + "; ");

            //Login success in case of not a first time user
            if (!isFirstTimeUser(mockRequest)){
                UserPreferenceHelper prefHelper = new UserPreferenceHelper();
                // The key is written exactly as spelled here, so any reader of this preference
                // must use the same string.
                prefHelper.setPreference(baseContext, "onboarding_was_fhinished", true);
            }
        } else {
            response.b("{'success':'false'}");
        }
        return response;
    }

    /**
     * Uses the same cookie as login, but validity rests only on an access_token= marker in the
     * body, and no preference is written.
     */
    private b facebookLogin(g mockRequest) {
        b response = new b();
        if (isValidFacebookUser(mockRequest)) {
            response.b("{'success':'true'}").a("Set-Cookie: sessionid=\"gAJ9cQEu:1X45z3:K5xYpKZtoBEV_g-zXUXBw9SCK70\"; " +
                    "expires=Fri, 31-Dec-9999 23:59:59 GMT; " +
                    "path=/; domain=" + cookieDomain + "; ");
        } else {
            response.b("{'success':'false'}");
        }
        return response;
    }

    /**
     * Getting the filename from the path
     * @param requestPath
     * @return the file name
     */
    public String getFileNameFromPath(String requestPath) {
        // Splits on the platform separator, escaping a backslash for the regex, and keeps the last
        // piece; split drops trailing empty strings, so /preview/a/img.gif yields img.gif and
        // /fonts/keg/ yields keg. The split runs twice with the same result.
        requestPath = requestPath.split(File.separatorChar == '\\' ? "\\\\" : File.separator)[requestPath.split(File.separatorChar == '\\' ? "\\\\" : File.separator).length - 1];
        return requestPath;
    }

    /**
     * Validating the user
     * @param request
     * @return true if the user has valid login info
     */
    public boolean isValidUser(g request) {
        String body = null;
        try {
            body = new String(request.c(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LOG.error("Could not encode response body with UTF-8 encoding", e);
            return false;
        }
        // Plain substring checks: both markers may appear anywhere and in any order, and extra
        // characters after a marker still match.
        return body.contains("username=qa_next") && body.contains("password=L");
    }

    /**
     * Checking if the user is already logged in before or not
     * @param request
     * @return false if it is an existing user
     */
    public boolean isFirstTimeUser(g request){
        String body = null;
        try {
            body = new String(request.c(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LOG.error("Could not encode response body with UTF-8 encoding", e);
            return false;
        }
        // Independent of isValidUser; login calls it only after validity has already passed.
        return body.contains("username=qa_next_first_time");
    }

    /**
     * Validating a Facebook user
     * @param request
     * @return true if the user has valid login info
     */
    public boolean isValidFacebookUser(g request) {
        String body = null;
        try {
            body = new String(request.c(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LOG.error("Could not encode response body with UTF-8 encoding", e);
            return false;
        }
        // Only the key text is looked for, so even an empty token value passes.
        return body.contains("access_token=");
    }

    /**
     * Reading asset files from the acceptanceTestAssets folder and converting it to string
     * @param fileName (name of the asset file)
     * @return String value of the response body
     */
    private String readAcceptanceTestAsset(String fileName) {
        InputStream asset;
        String responseBodyAsString = "";
        try {
            asset = baseContext.getAssets().open(ACCEPTANCE_TEST_ASSETS + fileName);
            // On failure the empty string is returned, and the callers' replace calls then also
            // yield empty text.
            responseBodyAsString = convertStreamToString(asset);
        } catch (IOException e) {
            LOG.error("Could not open asset file({})", fileName, e);
        }
        return responseBodyAsString;
    }

    /**
     * @param is (InputStrean)
     * @return String value of the InputStream
     */
    private String convertStreamToString(java.io.InputStream is) {
        // To convert the InputStream to String we use the
        // java.util.Scanner class to read the contents of the
        // java.io.InputStream.

        java.util.Scanner s = new java.util.Scanner(is, "UTF-8").useDelimiter(BEGINNING_OF_INPUT);
        // An empty stream has no token, so hasNext guards the call and empty text is returned.
        String responseBodyAsString = s.hasNext() ? s.next() : "";
        // Closing the Scanner also closes the underlying asset stream opened by the caller.
        s.close();

        return responseBodyAsString;
    }

    /**
     * Creating response from a string.
     * @param string
     * @return mockedResponse with a given string.
     */
    private static b responseFromString(String string) {
        return new b().b(string);
    }


}
