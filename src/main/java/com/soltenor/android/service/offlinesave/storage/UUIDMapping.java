package com.soltenor.android.service.offlinesave.storage;

import com.google.gson.e;
import com.soltenor.android.base.storage.AppStorage;
import com.soltenor.android.base.storage.SoltenorDirectory;

import java.io.IOException;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * List the saved prezis by UUID and OID.
 */
public class UUIDMapping {

    /**
     * Shared by all instances; each constructor call replaces it with a map over the same
     * explore_mapping.db file.
     */
    private static final Logger LOG = LoggerFactory.getLogger(UUIDMapping.class);

    private PersistenceHashMap<String, String> soltenorListMapping;
    private static PersistenceHashMap<String, String> exploreListMapping;

    public UUIDMapping(e gson, String userId) {
        // The private list is kept per user, for example userId "42" is stored in 42_mapping.db in
        // the DB folder.
        soltenorListMapping = new PersistenceHashMap<>(String.class, String.class, gson,
                AppStorage.getAbsolutePath(SoltenorDirectory.DB_FOLDER, userId + "_mapping.db"));

        exploreListMapping = new PersistenceHashMap<>(String.class, String.class, gson,
                AppStorage.getAbsolutePath(SoltenorDirectory.DB_FOLDER, "explore_mapping.db"));
    }

    /**
     * Saves a mapping between an uuid and an object's unique identifier (oid) and returns the uuid.
     *
     * @param uuid The uuid that should map to the object.
     * @param oid The oid of the object to save.
     * @param isExplore if it is an entry for the explore list or the private list.
     * @return The uuid of the object.
     */
    public String insert(String uuid, String oid, boolean isExplore) {
        if(isExplore) {
            exploreListMapping.put(uuid, oid);
        } else {
            soltenorListMapping.put(uuid, oid);
        }
        LOG.debug("Inserted map {} - {}", uuid, oid);
        return uuid;
    }

    /**
     * Removes the uuid from both lists, because the caller doesn't say which list holds it.
     */
    public void remove(String uuid) {
        exploreListMapping.remove(uuid);
        soltenorListMapping.remove(uuid);
        LOG.debug("Removed map {}", uuid);
    }

    /**
     * Find the uuid of an object.
     *
     * @param oid The oid of the object to look for.
     * @return The uuid of the object, null if not found.
     */
    public String findUuid(String oid) {
        // The explore list is searched first, so if both lists map the same oid, the explore uuid
        // is returned.
        String uuid = findUuid(exploreListMapping, oid);
        if(uuid == null) {
            uuid = findUuid(soltenorListMapping, oid);
        }
        return uuid;
    }

    /**
     * Linear scan over every entry. Returns the key of the first value equal to oid, in the map's
     * iteration order, or null if none matches.
     */
    public String findUuid(PersistenceHashMap<String, String> persistenceHashMap, String oid) {
        String uuid = null;

        for (Map.Entry<String, String> entry : persistenceHashMap.elements().entrySet()) {
            if(entry.getValue().compareTo(oid) == 0) {
                uuid = entry.getKey();
                break;
            }
        }

        return uuid;
    }

    /**
     * Find the oid of an object.
     *
     * @param uuid The uuid of the object to look for.
     * @return The oid of the object, null if not found.
     */
    public String findOid(String uuid) {
        // Same order as findUuid: explore first, then the private list.
        String oid = exploreListMapping.elements().get(uuid);
        if(oid == null) oid = soltenorListMapping.elements().get(uuid);

        return oid;
    }

    public void dump() {
        try{
            soltenorListMapping.dump();
        } catch (IOException e) {
            LOG.error("Couldn't dump soltenor lists", e);
        }
        try {
            exploreListMapping.dump();
        } catch (IOException e) {
            LOG.error("Couldn't dump explore lists", e);
        }
    }

    /**
     * A uuid present in both lists is counted twice.
     */
    public int size() {
        return exploreListMapping.elements().size() + soltenorListMapping.elements().size();
    }

    public static final class TestHelper {

        void tearDown() { exploreListMapping = null; }
    }
}
