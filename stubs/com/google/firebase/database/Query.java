// Stand-in for com.google.firebase.database.Query (Firebase Realtime Database, see FirebaseDatabase):
// a location in the local JSON tree, optionally ordered by a child; value listeners are called on the
// main thread with the current data and again after each setValue that touches it.
package com.google.firebase.database;

import java.util.List;

public class Query {

    final FirebaseDatabase database;
    final List<String> path;
    final String orderByChild;

    Query(FirebaseDatabase database, List<String> path, String orderByChild) {
        this.database = database;
        this.path = path;
        this.orderByChild = orderByChild;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(this, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.addListener(this, listener, true);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(path, listener);
    }

    public Query orderByChild(String path) {
        return new Query(database, this.path, path);
    }
}
