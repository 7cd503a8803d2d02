// Stand-in for com.google.firebase.Timestamp: a point in time as seconds and nanoseconds, in plain fields Gson can store.
package com.google.firebase;

import java.util.Date;

/**
 * Equality is by identity here, unlike Firebase's.
 */
public class Timestamp implements Comparable<Timestamp> {
    private long seconds;
    private int nanoseconds;

    public Timestamp(Date date) {
        seconds = Math.floorDiv(date.getTime(), 1000L);
        nanoseconds = (int) Math.floorMod(date.getTime(), 1000L) * 1_000_000;
    }

    public static Timestamp now() {
        return new Timestamp(new Date());
    }

    public long getSeconds() {
        return seconds;
    }

    public Date toDate() {
        return new Date(seconds * 1000L + nanoseconds / 1_000_000);
    }

    @Override
    public int compareTo(Timestamp other) {
        return seconds != other.seconds ? Long.compare(seconds, other.seconds) : Integer.compare(nanoseconds, other.nanoseconds);
    }
}
