/*
 * Glide request listener for bitmap loads with a string model that handles neither outcome.
 * Because onException and onResourceReady both return false, Glide goes on to apply its default
 * error or result handling to the target.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener<String, Bitmap> {
    @Override
    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        return false;
    }

    ImageLoadListener() {
    }
}
