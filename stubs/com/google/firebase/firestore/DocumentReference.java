// Stand-in for Firestore's DocumentReference: reads, writes and watches one document of the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore db;
    final String collection;
    private final String id;

    DocumentReference(FirebaseFirestore db, String collection, String id) {
        this.db = db;
        this.collection = collection;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    String path() {
        return collection + "/" + id;
    }

    public Task<DocumentSnapshot> get() {
        // Complete at once here; Firestore's task completes after the read.
        return Tasks.forResult(db.snapshot(this));
    }

    public Task<Void> set(Map<String, Object> data) {
        db.write(this, FirebaseFirestore.copy(data));
        return Tasks.forResult(null);
    }

    /** SetOptions.merge() is the only option, so this always merges. */
    public Task<Void> set(Map<String, Object> data, SetOptions options) {
        return db.merge(this, data, false);
    }

    public Task<Void> update(Map<String, Object> data) {
        return db.merge(this, data, true);
    }

    public Task<Void> update(String field, Object value) {
        return db.merge(this, Collections.singletonMap(field, value), true);
    }

    public Task<Void> delete() {
        db.write(this, null);
        return Tasks.forResult(null);
    }

    /** Fires at once with the current document, then after every change, until removed. */
    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return db.listen(this, listener);
    }
}
