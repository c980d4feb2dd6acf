/*
 * Argument checks that throw IllegalArgumentException when a value is null, missing from a
 * collection or a map's keys, or already present in one. Each check has a short overload that
 * supplies a default message. It also has a full overload that builds the caller's message with
 * String.format, and only when the check fails.
 */
package org.valvirex.jseed.contract;

import java.util.Collection;
import java.util.Map;

public class Contract {
    /**
     * Checks if an object is not null.
     * @param object is checked against null value.
     * @throws IllegalArgumentException with default
     * "Argument cannot be null" message
     */
    public static void argumentNotNull(Object object) {
        argumentNotNull(object, "Argument cannot be null");
    }

    public static void argumentNotNull(Object object, String message, Object... args) {
        if (object == null)
            throw new IllegalArgumentException(String.format(message, args));
    }

    public static void valueNotInCollection(Object value, Collection<?> collection) {
        // The value also fills the single %s, so checking "object" gives "Collection should not
        // contain object".
        valueNotInCollection(value, collection, "Collection should not contain %s", value);
    }

    public static void valueNotInCollection(Object value, Collection<?> collection, String message, Object... args) {
        if (collection.contains(value))
            throw new IllegalArgumentException(String.format(message, args));
    }

    public static void valueInCollection(Object value, Collection<?> collection) {
        valueInCollection(value, collection, "Collection should contain %s", value);
    }

    public static void valueInCollection(Object value, Collection<?> collection, String message, Object... args) {
        if (!collection.contains(value))
            throw new IllegalArgumentException(String.format(message, args));
    }

    public static void keyNotInMap(Object key, Map<?, ?> map) {
        keyNotInMap(key, map, "Map should not contain %s", key);
    }

    public static void keyNotInMap(Object key, Map<?, ?> map, String message, Object... args) {
        // Checks the key set view, so a key mapped to null still counts as present.
        valueNotInCollection(key, map.keySet(), message, args);
    }

    public static void keyInMap(Object key, Map<?, ?> map) {
        keyInMap(key, map, "Map should contain %s", key);
    }

    public static void keyInMap(Object key, Map<?, ?> map, String message, Object... args) {
        // containsKey is true for a key mapped to null, so such a key passes.
        if (!map.containsKey(key))
            throw new IllegalArgumentException(String.format(message, args));
    }
}
