// Stand-in for Firestore's SetOptions: merge() is the one option, keeping the fields a set does not name.
package com.google.firebase.firestore;

public class SetOptions {
    private static final SetOptions MERGE = new SetOptions();

    private SetOptions() {
    }

    public static SetOptions merge() {
        return MERGE;
    }
}
