// Stand-in for Firestore's Query: filters, orders and limits the documents of one collection in the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore db;
    final String collection;
    private final List<Predicate<Map<String, Object>>> filters;
    private final List<Comparator<Map<String, Object>>> orders;
    private final long limit;

    Query(FirebaseFirestore db, String collection) {
        this(db, collection, new ArrayList<>(), new ArrayList<>(), Long.MAX_VALUE);
    }

    private Query(FirebaseFirestore db, String collection, List<Predicate<Map<String, Object>>> filters,
                  List<Comparator<Map<String, Object>>> orders, long limit) {
        this.db = db;
        this.collection = collection;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
    }

    /** An explicit null matches a field stored as null; a document lacking the field never matches. */
    public Query whereEqualTo(String field, Object value) {
        Object v = FirebaseFirestore.normalize(value);
        // Equality uses Java equals, so a stored Double 1.0 does not match the Long 1 that an int
        // 1 becomes, while Firestore counts the two as equal.
        return where(d -> d.containsKey(field) && Objects.equals(d.get(field), v), null);
    }

    public Query whereNotEqualTo(String field, Object value) {
        Object v = FirebaseFirestore.normalize(value);
        return where(d -> d.containsKey(field) && !Objects.equals(d.get(field), v), null);
    }

    public Query whereGreaterThan(String field, Object value) {
        return where(d -> sameType(d.get(field), value) && compare(d.get(field), value) > 0, null);
    }

    public Query whereLessThan(String field, Object value) {
        return where(d -> sameType(d.get(field), value) && compare(d.get(field), value) < 0, null);
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    /** Like Firestore, leaves out documents lacking the field. */
    public Query orderBy(String field, Direction direction) {
        Comparator<Map<String, Object>> order = (a, b) -> compare(a.get(field), b.get(field));
        return where(d -> d.containsKey(field), direction == Direction.ASCENDING ? order : order.reversed());
    }

    public Query limit(long limit) {
        // This stub takes any limit, while Firestore throws IllegalArgumentException for a limit
        // that is not positive.
        return new Query(db, collection, filters, orders, limit);
    }

    /** Documents come in document id order unless ordered by a field. */
    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> found = new ArrayList<>();
        db.documents(collection).forEach((id, data) -> {
            if (filters.stream().allMatch(f -> f.test(data))) found.add(new QueryDocumentSnapshot(id, FirebaseFirestore.copy(data)));
        });
        orders.stream().reduce(Comparator::thenComparing).ifPresent(order -> found.sort((a, b) -> order.compare(a.data, b.data)));
        return Tasks.forResult(new QuerySnapshot(new ArrayList<>(found.subList(0, (int) Math.min(limit, found.size())))));
    }

    private Query where(Predicate<Map<String, Object>> filter, Comparator<Map<String, Object>> order) {
        List<Predicate<Map<String, Object>>> newFilters = new ArrayList<>(filters);
        newFilters.add(filter);
        List<Comparator<Map<String, Object>>> newOrders = new ArrayList<>(orders);
        if (order != null) newOrders.add(order);
        return new Query(db, collection, newFilters, newOrders, limit);
    }

    private static boolean sameType(Object a, Object b) {
        return a != null && b != null && (a instanceof Number && b instanceof Number || a.getClass() == b.getClass());
    }

    /** Null sorts first; numbers compare by value; others by their natural order. */
    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Number && b instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        // Values of two different non-number types throw ClassCastException in this stub, while
        // Firestore orders mixed types by a fixed order of types.
        return ((Comparable<Object>) a).compareTo(b);
    }
}
