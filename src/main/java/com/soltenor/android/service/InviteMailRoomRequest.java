/*
 * Sends an invite to the mail room endpoint and turns the JSON reply into either a plain result or
 * an InviteException. loadDataFromNetwork posts the parameters' JSON to the configured URL through
 * postJSON, then processResponse parses the bytes and throws unless the message field equals the
 * queued-email text. Error bodies from failed HTTP calls are parsed as well, so a server-side
 * error message can reach the caller.
 */
package com.soltenor.android.service;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.octo.android.robospice.request.f;
import com.soltenor.android.base.network.ServiceSettings;
import com.soltenor.android.base.network.ServiceSettings$Service;
import com.soltenor.android.base.network.request.StandardHttpRequest;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.service.model.InviteParameters;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InviteMailRoomRequest extends f<InviteMailRoomRequest.Result> {

    private static final String SUCCESS_RESPONSE_KEY = "message";
    private static final String SUCCESS_RESPONSE = "mailroom: email_queued";
    private static final String ERROR_RESPONSE_KEY = "error";

    private static final Logger LOG = LoggerFactory.getLogger(InviteMailRoomRequest.class);

    private final InviteParameters parameters;

    public InviteMailRoomRequest(InviteParameters parameters) {
        super(Result.class);
        this.parameters = parameters;
    }

    @Override
    public Result loadDataFromNetwork() throws InviteException, IOException {

        byte[] response = postJSON(ServiceSettings.getServiceURL(ServiceSettings$Service.MAILROOM_INVITE), parameters.toJSON());
        processResponse(response);

        // Result carries no data; returning an instance only signals that processResponse did not
        // throw.
        class EmptyResult implements Result {
        }

        return new EmptyResult();
    }

    private byte[] postJSON(String url, String jsonBody) throws IOException {
        byte[] content;
        // The double-brace initializer builds an anonymous HashMap subclass holding the JSON
        // content type.
        final Map<String, String> header = new HashMap<String, String>() {{
            put("Content-Type", "application/json");
        }};

        StandardHttpRequest request = new StandardHttpRequest(UserLogging.getResourcePerfLogger());
        try {
            LOG.debug("Invite request sent to {}", url);
            content = request.requestSyncPost(url, header, jsonBody);
        } catch (IOException e) {
            content = request.getErrorOfLastRequest();
            if (content == null) {
                throw e;
            }
        } catch (URISyntaxException e) {
            throw new IOException("Invalid url:" + url);
        } finally {
            // Runs on every path, including after the error body has been read.
            request.closeConnection();
        }

        LOG.debug("Response for invite request is {}", new String(content, "UTF-8"));

        return content;
    }

    private void processResponse(byte[] response) throws InviteException, IOException {
        ObjectMapper mapper = new ObjectMapper();
        JsonNode node;
        node = mapper.readTree(response);
        if (!isInvitationSuccessful(node)) {
            String errorMessage = "Unknown error";
            // Without an error key the message stays Unknown error; with one, that field's text is
            // used.
            if (node.has(ERROR_RESPONSE_KEY)) {
                errorMessage = node.get(ERROR_RESPONSE_KEY).asText();
            }
            throw new InviteException(errorMessage);
        }
    }

    private boolean isInvitationSuccessful(JsonNode node) {
        // Both the key and its exact text are required, so any other message value counts as
        // failure.
        return node.has(SUCCESS_RESPONSE_KEY) && SUCCESS_RESPONSE.equals(node.get(SUCCESS_RESPONSE_KEY).asText());
    }

    public interface Result {
    }

    public class InviteException extends Exception {

        public InviteException(String message) {
            super(message);
        }
    }
}
