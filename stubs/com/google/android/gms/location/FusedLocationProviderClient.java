// Stand-in for play-services-location's FusedLocationProviderClient: a device that knows no location.
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {
    public Task<Location> getLastLocation() {
        // Always null here.
        return Tasks.forResult(null);
    }
}
