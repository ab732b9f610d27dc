/*
 * Caches SoltenorDescription objects by local UUID in a JSON file in the database folder. There is
 * one file per list source, named after it with the suffix "_cached.db". Inserts and removals
 * change only the in-memory map and are logged. They reach disk only when the base class dump() is
 * called.
 */
package com.soltenor.android.base.storage.db;

import com.fasterxml.jackson.core.type.TypeReference;
import com.soltenor.android.base.model.SoltenorDescription;
import com.soltenor.android.base.storage.AppStorage;
import com.soltenor.android.base.storage.SoltenorDirectory;

import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OfflineSoltenorList extends PersistenceHashMap<String, SoltenorDescription> {

	private static final Logger LOG = LoggerFactory.getLogger(OfflineSoltenorList.class);

	/**
	 * A listSource of "explore" would give a file named "explore_cached.db" in the database
	 * folder.
	 */
	public OfflineSoltenorList(String listSource) {
		super(AppStorage.getAbsolutePath(SoltenorDirectory.DB_FOLDER, listSource + "_cached.db"));
	}

	/**
	 * An existing entry with the same UUID is replaced. The log line calls getOid(), so a null
	 * description fails here after the put.
	 */
	public String insert(String localUUID, SoltenorDescription description) {
		super.put(localUUID, description);
		LOG.debug("Inserted element {} with UUID {}", description.getOid(), localUUID);
		return localUUID;
	}

    @Override
    public void remove(String localUUID) {
        super.remove(localUUID);
        LOG.debug("Removed element {} ", localUUID);
    }

	@Override
	protected TypeReference getReference() {
		return new TypeReference<ConcurrentHashMap<String, SoltenorDescription>>() {};
	}

	/**
	 * elements() copies the whole map, so each lookup costs a full copy; the key is whatever was
	 * passed to insert.
	 */
	public SoltenorDescription get(String soltenorId) {
		return super.elements().get(soltenorId);
	}

	public boolean containsKey(String soltenorId) {
		return super.elements().containsKey(soltenorId);
	}

}
