/*
 * Keeps two persistent string-to-string maps: one whose file name is built from the id passed to
 * the constructor, and one shared explore file, both in the DB folder. insert writes to one of
 * them, chosen by a flag. remove and the lookups consult both, explore first, so callers need not
 * know which map holds an entry. Nothing reaches disk until dump is called.
 */
package com.soltenor.android.base.storage.db;

import com.fasterxml.jackson.core.type.TypeReference;
import com.soltenor.android.base.storage.SoltenorDirectory;
import com.soltenor.android.base.storage.SoltenorStorage;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Maintains the mapping between the prezis on android and the oid's on soltenor
 */
public class OfflineMapping {

    private static final Logger LOG = LoggerFactory.getLogger(OfflineMapping.class);

    private PersistenceHashMap<String, String> soltenorListMapping;
    private PersistenceHashMap<String, String> exploreListMapping;

    public OfflineMapping(String soltenorAccountlocalyticsId) {
        super();
        soltenorListMapping = new PersistenceHashMap<String, String>(SoltenorStorage.getAbsolutePath(SoltenorDirectory.DB_FOLDER, soltenorAccountlocalyticsId + "_mapping.db")) {
            @Override
            protected TypeReference getReference() {
                // The anonymous TypeReference subclass keeps the full generic type
                // ConcurrentHashMap<String, String>, which erasure would otherwise lose.
                return new TypeReference<ConcurrentHashMap<String, String>>() { };
            }
        };
        exploreListMapping = new PersistenceHashMap<String, String>(SoltenorStorage.getAbsolutePath(SoltenorDirectory.DB_FOLDER, "explore_mapping.db")) {
            @Override
            protected TypeReference getReference() {
                return new TypeReference<ConcurrentHashMap<String, String>>() { };
            }
        };
    }

    /**
     * The pair is stored with oid as key and uuid as value. The argument oid is returned
     * unchanged.
     */
    public String insert(String oid, String uuid, boolean isExploreSoltenor) {
        if(isExploreSoltenor) {
            exploreListMapping.put(oid, uuid);
        } else {
            soltenorListMapping.put(oid, uuid);
        }
        LOG.debug("Inserted map {} - {}", oid, uuid);
        return oid;
    }

    public void remove(String oid) {
        // Deletes the key from both maps, since the caller does not say which one holds it.
        exploreListMapping.remove(oid);
        soltenorListMapping.remove(oid);
        LOG.debug("Removed map {}", oid);
    }

    public String findUuid(String oid) {
        String uuid = findUuid(exploreListMapping, oid);
        if (uuid == null) {
            uuid = findUuid(soltenorListMapping, oid);
        }
        return uuid;
    }

    /**
     * Scans every entry and returns the key of the first one whose value equals the argument, or
     * null if none does. Cost grows with map size, and with several matches the winning key
     * depends on iteration order.
     */
    public String findUuid(PersistenceHashMap<String, String> map, String oid) {
        for(Map.Entry<String, String> entry : map.elements().entrySet()) {
            if(entry.getValue().compareTo(oid) == 0) {
                return entry.getKey();
            }
        }
        return null;
    }

    public String findOid(String uuid) {
        // Direct key lookup, unlike findUuid, which searches values. When both maps hold the key,
        // the explore map wins.
        String oid = exploreListMapping.elements().get(uuid);
        if (oid == null) {
            oid = soltenorListMapping.elements().get(uuid);
        }
        return oid;
    }

    public void dump() throws IOException {
        // The explore map is written first; if that throws, the other map is not written.
        exploreListMapping.dump();
        soltenorListMapping.dump();
    }

    public int size() {
        // A key present in both maps is counted twice.
        return exploreListMapping.elements().size() + soltenorListMapping.elements().size();
    }
}
