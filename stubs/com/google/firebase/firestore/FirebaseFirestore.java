// Stand-in for Firebase Firestore: one in-memory document store for the process; results come back through gms Tasks.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    private final Map<String, TreeMap<String, Map<String, Object>>> collections = new HashMap<>();
    private final Map<String, List<EventListener<DocumentSnapshot>>> listeners = new HashMap<>();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    /** For tests only: empties the store and drops every snapshot listener. */
    public static void clearForTest() {
        INSTANCE.collections.clear();
        INSTANCE.listeners.clear();
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /** Runs the function at once; its updates are written only if it returns and every updated document exists. */
    public <TResult> Task<TResult> runTransaction(Transaction.Function<TResult> function) {
        // This stub runs the function once, on the calling thread, unlike Firestore, which calls
        // it on a background thread and may retry it.
        Transaction transaction = new Transaction(this);
        TResult result;
        try {
            result = function.apply(transaction);
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
        for (DocumentReference ref : transaction.updates.keySet()) {
            if (data(ref) == null) return Tasks.forException(notFound(ref));
        }
        transaction.updates.forEach((ref, fields) -> merge(ref, fields, true));
        transaction.sets.forEach((ref, fields) -> merge(ref, fields, false));
        return Tasks.forResult(result);
    }

    TreeMap<String, Map<String, Object>> documents(String collection) {
        return collections.computeIfAbsent(collection, c -> new TreeMap<>());
    }

    Map<String, Object> data(DocumentReference ref) {
        return documents(ref.collection).get(ref.getId());
    }

    DocumentSnapshot snapshot(DocumentReference ref) {
        Map<String, Object> data = data(ref);
        return new DocumentSnapshot(ref.getId(), data == null ? null : copy(data));
    }

    /** Stores the document (null deletes it) and tells its snapshot listeners. */
    void write(DocumentReference ref, Map<String, Object> data) {
        if (data == null) documents(ref.collection).remove(ref.getId());
        else documents(ref.collection).put(ref.getId(), data);
        DocumentSnapshot snapshot = snapshot(ref);
        for (EventListener<DocumentSnapshot> listener : new ArrayList<>(registered(ref.path()))) {
            post(ref.path(), listener, snapshot);
        }
    }

    /** Writes the fields over the document's others; with mustExist a missing document fails, as update does. */
    Task<Void> merge(DocumentReference ref, Map<String, ?> fields, boolean mustExist) {
        Map<String, Object> old = data(ref);
        if (old == null && mustExist) return Tasks.forException(notFound(ref));
        Map<String, Object> merged = old == null ? new HashMap<>() : new HashMap<>(old);
        // In this stub, field names are stored as given, so a dotted name such as a.b becomes one
        // key, while Firestore's update reads it as a path into nested maps. A nested map also
        // replaces the stored one whole, while Firestore's set with merge merges nested maps field
        // by field.
        merged.putAll(copy(fields));
        write(ref, merged);
        return Tasks.forResult(null);
    }

    ListenerRegistration listen(DocumentReference ref, EventListener<DocumentSnapshot> listener) {
        listeners.computeIfAbsent(ref.path(), p -> new ArrayList<>()).add(listener);
        post(ref.path(), listener, snapshot(ref));
        return () -> registered(ref.path()).remove(listener);
    }

    private List<EventListener<DocumentSnapshot>> registered(String path) {
        return listeners.getOrDefault(path, Collections.emptyList());
    }

    private void post(String path, EventListener<DocumentSnapshot> listener, DocumentSnapshot snapshot) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (registered(path).contains(listener)) listener.onEvent(snapshot, null);
        });
    }

    private static FirebaseFirestoreException notFound(DocumentReference ref) {
        return new FirebaseFirestoreException("NOT_FOUND: No document to update: " + ref.path());
    }

    /** Copies a document; integers, also inside lists and maps, become Long as Firestore stores them. */
    static Map<String, Object> copy(Map<String, ?> data) {
        Map<String, Object> copy = new HashMap<>();
        data.forEach((field, value) -> copy.put(field, normalize(value)));
        return copy;
    }

    @SuppressWarnings("unchecked")
    static Object normalize(Object value) {
        // A Float stays a Float in this stub, while Firestore stores it as a double and reads it
        // back as Double.
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) return ((Number) value).longValue();
        if (value instanceof Map) return copy((Map<String, ?>) value);
        if (value instanceof List) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) list.add(normalize(item));
            return list;
        }
        return value;
    }
}
