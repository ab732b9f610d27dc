/*
 * Gives type names consecutive integer indexes in one static map that grows across registerTypes
 * calls until clear resets it.
 */
package com.soltenor.android.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeTypes {
    private static Map<String, Integer> TYPE_MAP = null;

    public static void clear() {
        TYPE_MAP = null;
    }

    public static void registerTypes(List<String> types) {
        if (TYPE_MAP == null) {
            TYPE_MAP = new HashMap<String, Integer>();
        }

        // Numbering continues from the count of names already held. With a and b at 0 and 1,
        // registering c and d gives them 2 and 3. A name registered again moves to the new index.
        int index = TYPE_MAP.size();
        for (String type : types) {
            TYPE_MAP.put(type, index);
            ++index;
        }
    }

    public static Map<String, Integer> getTypeMap() {

        // Returns a read-only view of the live map, or a new empty map when nothing has been
        // registered.
        return (TYPE_MAP == null)? new HashMap<String, Integer>() : Collections.unmodifiableMap(TYPE_MAP);
    }
}
