// Stand-in for Firebase Auth: no user until SignInActivity (or a test) signs one in; the user stays for the process.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    static FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** For tests only: signs in a user with this email, or signs out with null. */
    public static void setCurrentUserForTest(String email) {
        currentUser = email == null ? null : new FirebaseUser(email);
    }
}
