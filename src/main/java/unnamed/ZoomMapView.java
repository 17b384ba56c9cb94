/*
 * Map view that handles zoom gestures itself: a double tap zooms in one level, and a pinch zooms
 * by the change in horizontal finger span. When setFocus has given a point, both zooms use it;
 * otherwise they zoom without a fixed point. dispatchTouchEvent feeds each event to both detectors
 * and passes it on to the map only when neither a double tap nor a pinch claimed it.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.core.view.GestureDetectorCompat;

import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;

public final class ZoomMapView extends MapView {
   public static final ZoomMapView.ScaleSpanHelper companion = new ZoomMapView.ScaleSpanHelper();
   /**
    * True between onScaleBegin and onScaleEnd; meanwhile touch events skip the map's own handling.
    */
   private boolean scaling;
   private GestureDetectorCompat gestureHelper;
   private ScaleGestureDetector scaleDetector;
   private Point focus;
   private final GestureDetector.SimpleOnGestureListener doubleTapListener = new GestureDetector.SimpleOnGestureListener() {
      @Override
      public boolean onDoubleTap(MotionEvent e) {
         Point currentFocus = ZoomMapView.this.focus;
         if(currentFocus != null) {
            TencentMap map = ZoomMapView.this.getMap();
            map.animateCamera(CameraUpdateFactory.zoomBy(1.0F, currentFocus));
         } else {
            TencentMap map = ZoomMapView.this.getMap();
            map.animateCamera(CameraUpdateFactory.zoomBy(1.0F));
         }

         // Returning true here is what lets dispatchTouchEvent consume the tap.
         return true;
      }
   };
   private final ScaleGestureDetector.SimpleOnScaleGestureListener scaleListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
      // Span from the previous scale event, so each step zooms by the change since the last event
      // rather than since the start.
      private float lastSpan;

      @Override
      public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
         ZoomMapView.this.scaling = true;
         this.lastSpan = ZoomMapView.companion.getSpanX(scaleGestureDetector);
         return true;
      }

      @Override
      public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
         float span = ZoomMapView.companion.getSpanX(scaleGestureDetector);
         // For example 300 px after 250 px gives 1.2, hence zoomBy 0.4; a previous span of 0 gives
         // 1, meaning no zoom.
         float scale = this.lastSpan > (float)0?span / this.lastSpan:1.0f;
         Point currentFocus = ZoomMapView.this.focus;
         // Zoom by twice the relative change of the horizontal span
         if(currentFocus != null) {
            TencentMap map = ZoomMapView.this.getMap();
            map.moveCamera(CameraUpdateFactory.zoomBy((float)2 * (scale - (float)1), currentFocus));
         } else {
            TencentMap map = ZoomMapView.this.getMap();
            map.moveCamera(CameraUpdateFactory.zoomBy((float)2 * (scale - (float)1)));
         }

         this.lastSpan = span;
         return true;
      }

      @Override
      public void onScaleEnd(ScaleGestureDetector detector) {
         ZoomMapView.this.scaling = false;
         super.onScaleEnd(detector);
      }
   };

   public ZoomMapView(Context context) {
      super(context);
      // The detectors are built here so touch handling works from the first event.
      this.initDetectors(context);
   }

   public final void setFocus(Point focus) {
      this.focus = focus;
   }

   private final void initDetectors(Context context) {
      this.gestureHelper = new GestureDetectorCompat(context, (GestureDetector.OnGestureListener)this.doubleTapListener);
      this.scaleDetector = new ScaleGestureDetector(context, (ScaleGestureDetector.OnScaleGestureListener)this.scaleListener);
   }

   @Override
   public boolean dispatchTouchEvent(MotionEvent event) {
      ScaleGestureDetector detector = this.scaleDetector;
      // The scale detector sees every event, even ones the gesture detector then consumes.
      detector.onTouchEvent(event);
      GestureDetectorCompat helper = this.gestureHelper;
      // The event is consumed here while a double tap or a pinch is being handled
      return helper.onTouchEvent(event)?true:(this.scaling?true:super.dispatchTouchEvent(event));
   }

   /**
    * Reads the horizontal pinch span, marked for the API level where getCurrentSpanX exists.
    */
   public static final class ScaleSpanHelper {
      private ScaleSpanHelper() {
      }

      @TargetApi(Build.VERSION_CODES.HONEYCOMB)
      public final float getSpanX(ScaleGestureDetector scaleGestureDetector) {
         return scaleGestureDetector.getCurrentSpanX();
      }
   }
}
