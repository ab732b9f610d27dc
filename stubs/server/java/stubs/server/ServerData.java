// Stand-in replacement for the app's backend, written for tests and the start command: the in-memory records it keeps, seeded from data.json.
package stubs.server;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The server's whole state; every list is changed in place by the handlers. */
final class ServerData {

    static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .disableHtmlEscaping()
            .create();

    List<Organization> organizations = new ArrayList<>();
    List<User> users = new ArrayList<>();
    List<Presentation> presentations = new ArrayList<>();
    List<Folder> folders = new ArrayList<>();
    List<Link> links = new ArrayList<>();
    Map<String, String> meetingTokens = new LinkedHashMap<>();
    List<LiveRoom> liveRooms = new ArrayList<>();

    static ServerData load(String resource) {
        InputStream in = ServerData.class.getResourceAsStream(resource);
        if (in == null) {
            throw new IllegalStateException("seed data not found on the class path: " + resource);
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            ServerData data = GSON.fromJson(reader, ServerData.class);
            data.fillDefaults();
            return data;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void fillDefaults() {
        long now = System.currentTimeMillis() / 1000;
        long nextNumericId = 80000;
        for (Presentation p : presentations) {
            if (p.collaborators == null) p.collaborators = new ArrayList<>();
            if (p.commentThreads == null) p.commentThreads = new ArrayList<>();
            if (p.assets == null) p.assets = new ArrayList<>();
            if (p.description == null) p.description = "";
            if (p.numericId == 0) p.numericId = nextNumericId++;
            for (CommentThread t : p.commentThreads) {
                if (t.comments == null) t.comments = new ArrayList<>();
                for (Comment c : t.comments) {
                    if (c.mentions == null) c.mentions = new ArrayList<>();
                }
            }
        }
        for (User u : users) {
            if (u.contacts == null) u.contacts = new ArrayList<>();
            if (u.allowedCollaboratorRoles == null) u.allowedCollaboratorRoles = new ArrayList<>();
            if (u.license == null) u.license = new JsonObject();
        }
        for (Folder f : folders) {
            if (f.prezis == null) f.prezis = new ArrayList<>();
        }
        for (Link l : links) {
            if (l.events == null) l.events = new ArrayList<>();
            if (l.viewers == null) l.viewers = new ArrayList<>();
            for (Event e : l.events) {
                if (e.at == 0) e.at = now - e.secondsAgo;
            }
        }
        if (meetingTokens == null) meetingTokens = new LinkedHashMap<>();
    }

    static final class Organization {
        long id;
        String name;
        boolean isUploadBlocked;
        boolean viewerIdentificationSettingDisabled;
        boolean analyticsDisabled;
        boolean publicPrezisDisabled;
        List<Long> adminIds = new ArrayList<>();
    }

    static final class User {
        long id;
        String username;
        String password;
        String email;
        String firstName;
        String lastName;
        Long organizationId;
        List<String> allowedCollaboratorRoles;
        /** type, use_ssl, pitch and core as the licence endpoint answers them (organization is added). */
        JsonObject license;
        List<Contact> contacts;
    }

    static final class Contact {
        String id;
        String name;
        String username;
        String email;
    }

    static final class Presentation {
        String oid;
        long numericId;
        long ownerId;
        String title;
        String description;
        int schemaVersion;
        @SerializedName("public") boolean isPublic;
        boolean showcaseProhibited;
        int copyright;
        int currentVersion;
        String modifiedAt;
        String logoType;
        List<String> assets;
        String xml;
        List<Collaborator> collaborators;
        String orgPermission;
        List<CommentThread> commentThreads;
    }

    static final class Collaborator {
        String email;
        String role;

        Collaborator(String email, String role) {
            this.email = email;
            this.role = role;
        }
    }

    static final class CommentThread {
        String threadUuid;
        String zobjectId;
        boolean resolved;
        String type;
        List<Comment> comments;
    }

    static final class Comment {
        String commentUuid;
        String text;
        long authorId;
        double createdAt;
        double modifiedAt;
        double deletedAt;
        List<Mention> mentions;
    }

    static final class Mention {
        String userOid;
        String key;
    }

    static final class Folder {
        String uuid;
        long ownerId;
        String name;
        long created;
        boolean isShared;
        int mlgroupid;
        List<String> prezis;
    }

    static final class Link {
        String linkId;
        String soltenorOid;
        long ownerId;
        String name;
        boolean revoked;
        boolean visibleOnAnalytics;
        boolean viewerIdentification;
        String createdAt;
        List<Event> events;
        List<Viewer> viewers;
    }

    /** A live room: who follows it sees presentingOid (null while nobody presents) with token as its prezilink key. */
    static final class LiveRoom {
        String name;
        String accessCode;
        String presentingOid;
        String token;
    }

    static final class Event {
        String sessionId;
        String deviceId;
        int currentStepNumber;
        int totalStepCount;
        double activeTime;
        String soltenorType;
        /** Seed only: how long before start-up the event arrived. */
        long secondsAgo;
        /** Unix seconds when the event arrived. */
        long at;
    }

    static final class Viewer {
        String name;
        String email;
        String deviceId;
    }
}
