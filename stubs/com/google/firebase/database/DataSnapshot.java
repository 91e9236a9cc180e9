// Stand-in for com.google.firebase.database.DataSnapshot (Firebase Realtime Database, see
// FirebaseDatabase): one node of the local JSON tree. Children come ordered as the SDK orders them:
// by key (integer keys first, numerically), or by a child's value after orderByChild. getValue(Class)
// fills a new instance (made with its no-argument constructor) field by field, as the SDK's mapper
// does for Kotlin classes; keys without a field are skipped.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object value;
    private final String orderByChild;

    DataSnapshot(String key, Object value, String orderByChild) {
        this.key = key;
        this.value = value;
        this.orderByChild = orderByChild;
    }

    public DataSnapshot child(String path) {
        Object node = value;
        String childKey = key;
        for (String segment : FirebaseDatabase.split(path)) {
            node = childOf(node, segment);
            childKey = segment;
        }
        return new DataSnapshot(childKey, node, null);
    }

    public boolean exists() {
        return value != null;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        return (T) convert(value, valueType);
    }

    @SuppressWarnings("unchecked")
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                children.add(new DataSnapshot(entry.getKey(), entry.getValue(), null));
            }
        } else if (value instanceof List) {
            List<Object> list = (List<Object>) value;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) children.add(new DataSnapshot(String.valueOf(i), list.get(i), null));
            }
        }
        children.sort((a, b) -> {
            if (orderByChild != null) {
                int byValue = compareValues(a.child(orderByChild).value, b.child(orderByChild).value);
                if (byValue != 0) return byValue;
            }
            return compareKeys(a.key, b.key);
        });
        return children;
    }

    @SuppressWarnings("unchecked")
    static Object childOf(Object node, String segment) {
        if (node instanceof Map) return ((Map<String, Object>) node).get(segment);
        if (node instanceof List) {
            List<Object> list = (List<Object>) node;
            Integer index = intKey(segment);
            return index != null && index >= 0 && index < list.size() ? list.get(index) : null;
        }
        return null;
    }

    private static Integer intKey(String key) {
        if (!key.matches("-?(0|[1-9][0-9]{0,9})")) return null;
        long number = Long.parseLong(key);
        return number >= Integer.MIN_VALUE && number <= Integer.MAX_VALUE ? (int) number : null;
    }

    private static int compareKeys(String a, String b) {
        Integer x = intKey(a);
        Integer y = intKey(b);
        if (x != null && y != null) return Integer.compare(x, y);
        if (x != null) return -1;
        if (y != null) return 1;
        return a.compareTo(b);
    }

    // The SDK's order of values: null, false, true, numbers, strings, objects
    private static int compareValues(Object a, Object b) {
        int rankA = rank(a);
        int rankB = rank(b);
        if (rankA != rankB) return Integer.compare(rankA, rankB);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return (Boolean) value ? 2 : 1;
        if (value instanceof Number) return 3;
        if (value instanceof String) return 4;
        return 5;
    }

    @SuppressWarnings("unchecked")
    private static Object convert(Object value, Type type) {
        if (value == null) return null;
        Class<?> raw = rawClass(type);
        if (raw == Object.class) return value;
        if (raw == String.class) {
            if (value instanceof String) return value;
            throw failure(value, raw);
        }
        if (raw == Boolean.class || raw == boolean.class) {
            if (value instanceof Boolean) return value;
            throw failure(value, raw);
        }
        if (Number.class.isAssignableFrom(boxed(raw))) {
            if (!(value instanceof Number)) throw failure(value, raw);
            Number number = (Number) value;
            if (raw == Long.class || raw == long.class) return number.longValue();
            // An out-of-range number wraps in this stub, so 3000000000 becomes -1294967296,
            // whereas the SDK's mapper throws for values outside the 32-bit range.
            if (raw == Integer.class || raw == int.class) return number.intValue();
            if (raw == Double.class || raw == double.class) return number.doubleValue();
            if (raw == Float.class || raw == float.class) return number.floatValue();
            throw failure(value, raw);
        }
        if (Map.class.isAssignableFrom(raw)) {
            if (!(value instanceof Map)) throw failure(value, raw);
            Type valueType = typeArgument(type, 1);
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                map.put(entry.getKey(), convert(entry.getValue(), valueType));
            }
            return map;
        }
        if (Collection.class.isAssignableFrom(raw)) {
            if (!(value instanceof List)) throw failure(value, raw);
            Type elementType = typeArgument(type, 0);
            List<Object> list = new ArrayList<>();
            for (Object element : (List<Object>) value) list.add(convert(element, elementType));
            return list;
        }
        // Enum types end here and throw in this stub, whereas the SDK's mapper turns a string into
        // the enum constant of that name.
        if (!(value instanceof Map)) throw failure(value, raw);
        try {
            Constructor<?> constructor = raw.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object instance = constructor.newInstance();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                // This stub finds fields by declared name, private ones included, and reads no
                // annotations such as PropertyName or Exclude. The SDK's mapper works through
                // public fields and bean getters and setters and honours those annotations.
                Field field = findField(raw, entry.getKey());
                if (field == null) continue;
                field.setAccessible(true);
                Object fieldValue = convert(entry.getValue(), field.getGenericType());
                if (fieldValue != null) field.set(instance, fieldValue);
            }
            return instance;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Class " + raw.getName() + " can't be made from a snapshot: " + e, e);
        }
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (field.getName().equals(name) && !Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)) {
                    return field;
                }
            }
        }
        return null;
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) return (Class<?>) type;
        if (type instanceof ParameterizedType) return rawClass(((ParameterizedType) type).getRawType());
        if (type instanceof WildcardType) return rawClass(((WildcardType) type).getUpperBounds()[0]);
        return Object.class;
    }

    private static Type typeArgument(Type type, int index) {
        if (type instanceof WildcardType) return typeArgument(((WildcardType) type).getUpperBounds()[0], index);
        if (type instanceof ParameterizedType) return ((ParameterizedType) type).getActualTypeArguments()[index];
        return Object.class;
    }

    private static Class<?> boxed(Class<?> type) {
        if (type == long.class) return Long.class;
        if (type == int.class) return Integer.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        return type;
    }

    private static RuntimeException failure(Object value, Class<?> type) {
        return new RuntimeException("Failed to convert value of type " + value.getClass().getName()
                + " to " + type.getSimpleName());
    }
}
