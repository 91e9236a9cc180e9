// Stand-in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database, see
// FirebaseDatabase): child locations of the local JSON tree, and setValue into the tree in memory.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null);
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(FirebaseDatabase.split(pathString));
        return new DatabaseReference(database, childPath);
    }

    public Task<Void> setValue(Object value) {
        database.setValueAt(path, value);
        return Tasks.forResult(null);
    }
}
