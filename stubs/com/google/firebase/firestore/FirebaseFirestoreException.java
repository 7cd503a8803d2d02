// Stand-in for FirebaseFirestoreException: the failure of a store operation, e.g. an update of a missing document.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    FirebaseFirestoreException(String message) {
        super(message);
    }
}
