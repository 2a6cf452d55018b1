package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * Stand-in for the map view of Google Play services' maps (a renderer, and Play services do not
 * run here): a plain empty view with the lifecycle calls the app makes.
 */
public class MapView extends FrameLayout {
    public MapView(Context context) {
        super(context);
    }

    public void onCreate(Bundle savedState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }
}
