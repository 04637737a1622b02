// Stand-in for Firebase Firestore FieldValue: array union/remove, applied to the stored value on write.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Only array union and remove exist here; real FieldValue also has delete, increment and
 * serverTimestamp.
 */
public abstract class FieldValue {
    abstract Object apply(Object current);

    private static List<Object> elements(Object current) {
        return current instanceof List ? new ArrayList<>((List<?>) current) : new ArrayList<>();
    }

    /** Adds each element not already present. */
    public static FieldValue arrayUnion(Object... elements) {
        Object added = FirebaseFirestore.convert(Arrays.asList(elements));
        return new FieldValue() {
            @Override
            Object apply(Object current) {
                List<Object> list = elements(current);
                for (Object element : (List<?>) added) {
                    if (!list.contains(element)) {
                        list.add(element);
                    }
                }
                return list;
            }
        };
    }

    /** Removes every element equal to one given. */
    public static FieldValue arrayRemove(Object... elements) {
        Object removed = FirebaseFirestore.convert(Arrays.asList(elements));
        return new FieldValue() {
            @Override
            Object apply(Object current) {
                List<Object> list = elements(current);
                list.removeAll((List<?>) removed);
                return list;
            }
        };
    }
}
