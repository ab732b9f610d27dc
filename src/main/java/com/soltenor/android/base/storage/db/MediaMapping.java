/*
 * Keeps a map from local keys to string values for one content folder, saved as media.db inside
 * that folder, and finds a key again by its value. That key is then used as a file name, so a
 * value such as a preview URN can be turned into a path in the same folder. Entries change only in
 * memory until dump() is called on the base class.
 */
package com.soltenor.android.base.storage.db;

import com.fasterxml.jackson.core.type.TypeReference;
import com.soltenor.android.base.storage.AppStorage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MediaMapping extends PersistenceHashMap<String, String> {

	private static final Logger LOG = LoggerFactory.getLogger(MediaMapping.class);

	public MediaMapping(String soltenorId) {
		super(AppStorage.join(AppStorage.getSoltenorContentFolder(soltenorId), "media.db"));
	}

	/**
	 * Scans a copy of every entry and returns the key of the first one whose value equals the
	 * given one, or null if none does. The order of a ConcurrentHashMap is not defined, so which
	 * key is returned is arbitrary when several keys share a value.
	 */
	public String findUUID(String value) {
		String key = null;
		for (Map.Entry<String, String> local : elements().entrySet()) {
			if (local.getValue().compareTo(value) == 0) {
				key = local.getKey();
				break;
			}
		}

		return key;
	}

	public String insert(String key, String value) {
		super.put(key, value);
		LOG.debug("Inserted map {} - {}", key, value);
		return key;
	}

	@Override
	protected TypeReference getReference() {
		return new TypeReference<ConcurrentHashMap<String, String>>() {
		};
	}

	/**
	 * Joins the content folder with the key found for the URN, so a URN that was never inserted
	 * gives a null key.
	 */
	public String getAbsolutePath(String soltenorId, String previewUrn) {
		String localUUID = findUUID(previewUrn);
		return AppStorage.join(AppStorage.getSoltenorContentFolder(soltenorId), localUUID);
	}

}
