/*
 * Moves a child view of a CoordinatorLayout out of the way of Snackbars and in response to
 * vertical nested scrolling. Because layoutDependsOn accepts Snackbar layouts as dependencies,
 * CoordinatorLayout calls onDependentViewChanged whenever one moves. That call shifts the child up
 * by the Snackbar's visible height. Nested-scroll callbacks pass the child's height or zero to
 * ViewUtils.slideTo, depending on the scroll direction.
 */
package com.mivitra.lib.ui.bottom_navigate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import kotlin.jvm.internal.Intrinsics;

import unnamed.ViewUtils;

public final class SpaceNavigationViewBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    /**
     * CoordinatorLayout uses this constructor when the behavior is named in layout XML; the
     * context and attributes are ignored.
     */
    public SpaceNavigationViewBehavior(Context context, AttributeSet attrs) {
        super();
    }

    public SpaceNavigationViewBehavior() {
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, V child, View dependency) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Intrinsics.checkParameterIsNotNull(child, "child");
        Intrinsics.checkParameterIsNotNull(dependency, "dependency");
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, V child, View dependency) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Intrinsics.checkParameterIsNotNull(child, "child");
        Intrinsics.checkParameterIsNotNull(dependency, "dependency");
        // Example: a 120px Snackbar fully shown (translationY 0) gives -120, which raises the
        // child by that amount. As the Snackbar slides out towards translationY 120, the value
        // climbs to 0. Math.min keeps the child from ever moving below its rest position.
        float translationY =
                (float) Math.min(
                        0,
                        dependency.getTranslationY() - dependency.getHeight());
        child.setTranslationY(translationY);
        return true;
    }
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int i) {
        // The value 2 is the vertical scroll axis flag, so a purely vertical nested scroll is
        // always accepted; other axes fall back to the default answer.
        return i == 2 || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, i);
    }
    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // Only the consumed vertical delta matters: a positive delta passes the child's height, a
        // negative one passes 0, and zero leaves the child where it is.
        if(dyConsumed > 0){
            ViewUtils.INSTANCE.slideTo(child, child.getHeight());
        }else if(dyConsumed < 0){
            ViewUtils.INSTANCE.slideTo(child,0);
        }

    }
}
