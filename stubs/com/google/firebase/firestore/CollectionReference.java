// Stand-in for Firestore's CollectionReference: a query over one collection that also makes and adds its documents.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.UUID;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore db, String collection) {
        super(db, collection);
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(db, collection, documentPath);
    }

    public Task<DocumentReference> add(Map<String, Object> data) {
        // Only hex characters here, not Firestore's letters and digits.
        DocumentReference ref = document(UUID.randomUUID().toString().replace("-", "").substring(0, 20));
        ref.set(data);
        return Tasks.forResult(ref);
    }
}
