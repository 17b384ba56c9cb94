/*
 * Glide listener for bitmap loads from a string source that never consumes a callback: both
 * methods return false, so Glide still applies its own failure and placeholder handling and sets
 * loaded bitmaps on the target.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class AvatarLoadListener implements RequestListener<String, Bitmap> {
    AvatarLoadListener() {
    }

    @Override
    public boolean onException(Exception exc, String str, Target<Bitmap> target, boolean z) {
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap bitmap, String str, Target<Bitmap> target, boolean z, boolean z2) {
        return false;
    }
}
