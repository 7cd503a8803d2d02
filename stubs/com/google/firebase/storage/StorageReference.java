// Stand-in for Firebase Storage's StorageReference: a path in the bucket, nothing more.
package com.google.firebase.storage;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        // Unlike Firebase Storage, slashes are not normalised, so "a/" gives "a//b".
        return new StorageReference(path + "/" + pathString);
    }
}
