/*
 * Maps local UUIDs to object ids, split across two persisted maps. There is one "dirty" map in
 * explore_mapping.db, shared by every instance through a static field. There is also one map per
 * user in <userId>_mapping.db. Lookups and removals cover both maps and check the explore map
 * first. Nothing reaches disk until dump().
 */
package com.soltenor.android.base.storage.db;

import com.fasterxml.jackson.core.type.TypeReference;
import com.soltenor.android.base.storage.AppStorage;
import com.soltenor.android.base.storage.SoltenorDirectory;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UUIDMapping {

	private static final Logger LOG = LoggerFactory.getLogger(UUIDMapping.class);
    /**
     * Created by the first constructor that finds it null. Later instances, whatever their user,
     * reuse it without reloading, until TestHelper clears it.
     */
    static PersistenceHashMap<String, String> exploreListMapping;
    private PersistenceHashMap<String, String> soltenorListMapping;

    /**
     * Builds the per-user map each time, but loads the shared explore map only once. This makes
     * the static field depend on the constructor having run at least once.
     */
    public UUIDMapping(String userId) {
        soltenorListMapping = new PersistenceHashMap<String, String>(AppStorage.getAbsolutePath(SoltenorDirectory.DB_FOLDER, userId + "_mapping.db")) {
            @Override
            protected TypeReference getReference() {
                return new TypeReference<ConcurrentHashMap<String, String>>() { };
            }
        };

        if (exploreListMapping == null) {
            exploreListMapping = new PersistenceHashMap<String, String>(AppStorage.getAbsolutePath(SoltenorDirectory.DB_FOLDER, "explore_mapping.db")) {
                @Override
                protected TypeReference getReference() {
                    return new TypeReference<ConcurrentHashMap<String, String>>() { };
                }
            };
        }
    }

    /**
     * dirty=true stores the pair in the shared explore map, and otherwise in the user map. The
     * same UUID can end up in both maps.
     */
    public String insert(String localUUID, String oid, boolean dirty) {
        if(dirty) {
            exploreListMapping.put(localUUID, oid);
        } else {
            soltenorListMapping.put(localUUID, oid);
        }
		LOG.debug("Inserted map {} - {}", localUUID, oid);
		return localUUID;
	}

    /**
     * Removes the UUID from both maps, so it does not matter which one it was inserted into.
     */
    public void remove(String localUUID) {
        exploreListMapping.remove(localUUID);
        soltenorListMapping.remove(localUUID);
        LOG.debug("Removed map {}", localUUID);
    }

    /**
     * The explore map wins: if both maps hold the value under different keys, the explore key is
     * returned. The result is null if neither map holds it.
     */
    public String findUuid(String value) {
        String key;
        key = findUuid(exploreListMapping, value);
        if (key == null) {
            key = findUuid(soltenorListMapping, value);
        }
        return key;
    }

	public String findUuid(PersistenceHashMap<String, String> map, String value) {
		String foundKey = null;
		for (Map.Entry<String, String> elem : map.elements().entrySet()) {
			if (elem.getValue().compareTo(value) == 0) {
				foundKey = elem.getKey();
				break;
			}
		}

		return foundKey;
	}

    /**
     * The explore map is checked first, so a UUID present in both maps gives the explore oid.
     */
    public String findOid(String localUuid) {
        String oid = exploreListMapping.elements().get(localUuid);
        if(oid == null) {
            oid = soltenorListMapping.elements().get(localUuid);
        }
        return oid;
    }

    /**
     * Writes each map on its own try, so a failure in the user map does not stop the explore map
     * being written. Errors are logged, not thrown.
     */
    public void dump() {
        try {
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
     * Counts a UUID present in both maps twice.
     */
    public int size() {
        return exploreListMapping.elements().size() + soltenorListMapping.elements().size();
    }

    /**
     * Clearing the static map makes the next constructor load explore_mapping.db from disk again.
     */
    public final static class TestHelper {
        void tearDown() {
            exploreListMapping = null;
        }
    }
}
