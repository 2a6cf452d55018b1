/*
 * Listens to every enabled location provider until a fix passes all of a request's limits. When
 * the request's timeout expires, it falls back to the newest last-known fix. LocationRequest holds
 * the optional limits and checks each fix, LocationRadius parses and tests a circle, and request
 * wires the listener, the timeout and the fallback into one Single.
 */
package com.fenvolia.taskerm.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

/**
 * Gets a location from the device's enabled providers that meets a request's limits.
 */
public final class LocationRequester {
    private final Context context;

    public LocationRequester(Context context) {
        this.context = context;
    }

    public static final class LocationRequest {
        private final Integer minAccuracy;
        private final LocationLimit speed;
        private final LocationLimit altitude;
        private final LocationRadius near;
        /**
         * This is set from a Long, so the constructor needs a non-null timeout.
         */
        private final long timeoutSeconds;
        private final boolean lastIfTimeout;
        private final Integer minSpeedAccuracy;

        public LocationRequest(Integer minAccuracy, LocationLimit speed, LocationLimit altitude, LocationRadius near, Long timeoutSeconds, Boolean lastIfTimeout, Integer minSpeedAccuracy) {
            this.minAccuracy = minAccuracy;
            this.speed = speed;
            this.altitude = altitude;
            this.near = near;
            this.timeoutSeconds = timeoutSeconds;
            this.lastIfTimeout = Boolean.TRUE.equals(lastIfTimeout);
            this.minSpeedAccuracy = minSpeedAccuracy;
        }

        public boolean accepts(Location location) {
            // Each unset limit passes, and a set limit fails when the fix lacks that value. For
            // example, minAccuracy 20 accepts accuracy 15 and rejects 25, and near requires the
            // fix to lie within the circle.
            return (minAccuracy == null || location.hasAccuracy() && location.getAccuracy() <= minAccuracy)
                    && (speed == null || location.hasSpeed() && speed.accepts(location.getSpeed()))
                    && (altitude == null || location.hasAltitude() && altitude.accepts(location.getAltitude()))
                    && (near == null || near.contains(location))
                    && (minSpeedAccuracy == null || location.hasSpeedAccuracy() && location.getSpeedAccuracyMetersPerSecond() <= minSpeedAccuracy);
        }

        /**
         * A circle: latitude,longitude,radius in metres.
         */
        public static final class LocationRadius {
            public static final Companion Companion = new Companion();
            private final double latitude;
            private final double longitude;
            private final float radius;

            LocationRadius(double latitude, double longitude, float radius) {
                this.latitude = latitude;
                this.longitude = longitude;
                this.radius = radius;
            }

            boolean contains(Location location) {
                float[] distance = new float[1];
                Location.distanceBetween(latitude, longitude, location.getLatitude(), location.getLongitude(), distance);
                // The distance is in metres from the circle's centre, so a point exactly on the
                // edge counts as inside.
                return distance[0] <= radius;
            }

            public static final class Companion {
                public LocationRadius parse(String text) {
                    if (text == null || text.isEmpty()) {
                        return null;
                    }
                    String[] parts = text.split(",");
                    // This expects at least three comma-separated parts, and fewer throw. An empty
                    // or null text means no circle.
                    return new LocationRadius(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()), Float.parseFloat(parts[2].trim()));
                }
            }
        }
    }

    /**
     * The first location that meets the request; after the timeout, the last known one where the
     * request allows it, else an error.
     */
    public Single<Location> request(LocationRequest request) {
        LocationManager manager = context.getSystemService(LocationManager.class);
        Single<Location> located = Single.create(emitter -> {
            // Fixes that fail the limits are ignored. The first accepted one completes the Single,
            // and later ones have no effect.
            LocationListener listener = location -> {
                if (request.accepts(location)) {
                    emitter.onSuccess(location);
                }
            };
            // This removes the listener once the Single succeeds or is disposed, including when
            // the timeout gives up on it.
            emitter.setCancellable(() -> manager.removeUpdates(listener));
            for (String provider : manager.getProviders(true)) {
                // A zero minimum time and distance ask for every update, and callbacks run on the
                // main looper. With no enabled provider nothing arrives, and only the timeout can
                // end the wait.
                manager.requestLocationUpdates(provider, 0, 0, listener, Looper.getMainLooper());
            }
        });
        // On timeout the listener is dropped and this fallback runs, picking the newest fix by
        // time across the enabled providers.
        return located.timeout(request.timeoutSeconds, TimeUnit.SECONDS, Single.defer(() -> {
            Location last = null;
            for (String provider : manager.getProviders(true)) {
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
            }
            // The last known fix is returned without being checked against the request's limits.
            return request.lastIfTimeout && last != null ? Single.just(last) : Single.error(new IllegalStateException("Timed out getting the location"));
        }));
    }
}
