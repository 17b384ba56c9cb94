// Stand-in for play-services-maps' renderer (it draws through Google Play services, which this host and Robolectric
// lack, so the real map never becomes ready): only the members the app calls; it keeps the camera, markers, lines and
// overlays in memory and draws nothing. The library's model classes (LatLng, MarkerOptions, ...) are the real ones.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.addView(new View(inflater.getContext())); // the drawing surface: takes all the room it is given
        map = new GoogleMap(view);
        return view;
    }

    /** The map is ready once its view has a size (its first layout): the callback runs on the view's thread then. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map.view.getWidth() > 0) {
            map.view.post(() -> callback.onMapReady(map));
            return;
        }
        map.view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (right <= left) return;
                v.removeOnLayoutChangeListener(this);
                v.post(() -> callback.onMapReady(map));
            }
        });
    }
}
