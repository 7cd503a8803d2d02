// Stand-in for Firestore's EventListener: gets each new snapshot (the in-memory store never reports an error).
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
