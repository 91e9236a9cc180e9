// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which can't reach
// Google's servers here: anonymous sign-in makes a local user with a random uid, kept for the process.
// Only the members the app calls; tasks are the served play-services-tasks ones.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInAnonymously() {
        if (currentUser == null) {
            currentUser = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""));
        }
        FirebaseUser user = currentUser;
        return Tasks.forResult(() -> user);
    }
}
