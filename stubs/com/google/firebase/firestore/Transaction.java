// Stand-in for Firestore's Transaction: reads go to the store at once; writes wait until the function returns.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Transaction {
    public interface Function<TResult> {
        TResult apply(Transaction transaction);
    }

    private final FirebaseFirestore db;
    final Map<DocumentReference, Map<String, Object>> updates = new LinkedHashMap<>();
    final Map<DocumentReference, Map<String, Object>> sets = new LinkedHashMap<>();

    Transaction(FirebaseFirestore db) {
        this.db = db;
    }

    /**
     * Unlike Firestore, a read after a write is not rejected here.
     */
    public DocumentSnapshot get(DocumentReference documentRef) {
        return db.snapshot(documentRef);
    }

    public Transaction update(DocumentReference documentRef, String field, Object value) {
        updates.computeIfAbsent(documentRef, ref -> new HashMap<>()).put(field, value);
        return this;
    }

    /** SetOptions.merge() is the only option, so this merges; unlike update, the document need not exist. */
    public Transaction set(DocumentReference documentRef, Map<String, Object> data, SetOptions options) {
        sets.computeIfAbsent(documentRef, ref -> new HashMap<>()).putAll(data);
        return this;
    }
}
