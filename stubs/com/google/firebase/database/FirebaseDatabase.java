// Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database), which
// can't reach Google's servers here. It answers from a JSON tree read from the file named by the
// system property `labelmaker.database` (default stubs/data/database.json, relative to the working
// directory); setValue writes into the tree in memory. Values read as the SDK gives them: objects as
// Map<String, Object>, arrays as List, whole numbers as Long, other numbers as Double.
// Only the members the app calls.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps one lazily created tree per process. Reads walk it a segment at a time, and writes swap in
 * copied nodes along the path. Each write then re-posts, to the main looper, a fresh snapshot to
 * every registered listener whose path overlaps the written one; a single-use registration is
 * dropped at its first delivery.
 */
public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Registration> registrations = new ArrayList<>();
    private Object root;

    private FirebaseDatabase(Object root) {
        this.root = root;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase(load(System.getProperty("labelmaker.database", "stubs/data/database.json")));
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, split(path));
    }

    static List<String> split(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) segments.add(segment);
        }
        return segments;
    }

    synchronized Object valueAt(List<String> path) {
        Object node = root;
        for (String segment : path) {
            node = DataSnapshot.childOf(node, segment);
        }
        return node;
    }

    void setValueAt(List<String> path, Object value) {
        synchronized (this) {
            root = withValue(root, path, 0, normalize(value));
        }
        // Listeners on the written node, its parents and its children hear of the change
        for (Registration registration : registrationsSnapshot()) {
            if (overlaps(registration.query.path, path)) deliver(registration);
        }
    }

    // Copies the nodes along the path, so that snapshots already handed out stay as they were
    @SuppressWarnings("unchecked")
    private static Object withValue(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) return value;
        Map<String, Object> copy = new LinkedHashMap<>();
        if (node instanceof Map) {
            copy.putAll((Map<String, Object>) node);
        } else if (node instanceof List) {
            List<Object> list = (List<Object>) node;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) copy.put(String.valueOf(i), list.get(i));
            }
        }
        String key = path.get(depth);
        Object child = withValue(copy.get(key), path, depth + 1, value);
        if (child == null) copy.remove(key); else copy.put(key, child);
        return copy.isEmpty() ? null : copy;
    }

    /**
     * Only top-level boxed numbers are widened here. Nested maps, lists and other objects are
     * stored as given. The SDK instead converts plain Java objects through their getters or
     * fields, so a written object reads back as the object itself in this stub rather than as a
     * Map.
     */
    private static Object normalize(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) return ((Float) value).doubleValue();
        return value;
    }

    private static boolean overlaps(List<String> a, List<String> b) {
        int n = Math.min(a.size(), b.size());
        return a.subList(0, n).equals(b.subList(0, n));
    }

    void addListener(Query query, ValueEventListener listener, boolean single) {
        Registration registration = new Registration(query, listener, single);
        synchronized (registrations) {
            registrations.add(registration);
        }
        deliver(registration);
    }

    void removeListener(List<String> path, ValueEventListener listener) {
        synchronized (registrations) {
            Iterator<Registration> it = registrations.iterator();
            while (it.hasNext()) {
                Registration registration = it.next();
                if (registration.listener == listener && registration.query.path.equals(path)) it.remove();
            }
        }
    }

    private List<Registration> registrationsSnapshot() {
        synchronized (registrations) {
            return new ArrayList<>(registrations);
        }
    }

    // As the SDK does, listeners are called on the main thread
    private void deliver(Registration registration) {
        mainHandler.post(() -> {
            synchronized (registrations) {
                if (!registrations.contains(registration)) return;
                if (registration.single) registrations.remove(registration);
            }
            List<String> path = registration.query.path;
            String key = path.isEmpty() ? null : path.get(path.size() - 1);
            registration.listener.onDataChange(
                    new DataSnapshot(key, valueAt(path), registration.query.orderByChild));
        });
    }

    private static Object load(String fileName) {
        File file = new File(fileName);
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            return fromJson(new JSONTokener(text).nextValue());
        } catch (Exception e) {
            Log.w("FirebaseDatabase", "No database tree at " + file.getAbsolutePath() + ": " + e);
            return null;
        }
    }

    private static Object fromJson(Object json) throws Exception {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new LinkedHashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = fromJson(object.get(key));
                if (value != null) map.put(key, value);
            }
            return map.isEmpty() ? null : map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            Object[] list = new Object[array.length()];
            for (int i = 0; i < array.length(); i++) list[i] = fromJson(array.get(i));
            return new ArrayList<>(Arrays.asList(list));
        }
        if (json == JSONObject.NULL) return null;
        if (json instanceof Integer) return ((Integer) json).longValue();
        return json;
    }

    private static final class Registration {
        final Query query;
        final ValueEventListener listener;
        final boolean single;

        Registration(Query query, ValueEventListener listener, boolean single) {
            this.query = query;
            this.listener = listener;
            this.single = single;
        }
    }
}
