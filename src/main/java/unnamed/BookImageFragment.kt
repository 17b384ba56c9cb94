/*
 * Shows the content of an injected chat message, either as one full-screen image from its URL or
 * as a row of thumbnails with instruction text, where tapping a thumbnail opens it full screen.
 * onViewCreated picks the mode. showImage and showImageList switch which views are visible, and
 * both call loadImage, which prefixes relative paths with the view model's summary before Glide
 * loads the bitmap. Touch events passed to dispatchTouch drive a pinch zoom and a drag of the
 * detail image, but the detectors exist only after onViewCreated has found a message. In list
 * mode, isCustomBackEnabled turns a back press into a return from the full image to the
 * thumbnails.
 */
package unnamed

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min

class BookImageFragment : AppFragment<NoteViewModel>() {

    @Inject
    var detailModel: ChatMessage? = null

    /**
     * Set once a single URL image is shown; back handling then never tries to return to a list,
     * since none was built.
     */
    private var urlMode: Boolean = false
    private val images = ArrayList<String>(3)
    private var scaleDetector: ScaleGestureDetector? = null
    /**
     * Zoom factor accumulated across pinch gestures and clamped by ScaleListener to the range 0.1
     * to 10.
     */
    private var scale: Float = 1f
    private var gestureDetector: GestureDetector? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_image_detail
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // If detailModel is null, nothing is shown and the detectors stay null, so dispatchTouch
        // ignores every event.
        detailModel?.let { item ->
            if (!item.urlChat.isNullOrEmpty()) {
                showImage(item.urlChat!!)
                urlMode = true
            } else {
                if (!item.images.isNullOrEmpty()) {
                    images.clear()
                    images.addAll(item.images!!)
                    showImageList()
                }
                if (!item.content.isNullOrEmpty()) {
                    val text = requireView().findViewById<TextView>(R.id.tvInstruction)
                    text.text = item.content
                }
            }
            initGestureDetectors()
        }
    }

    private fun initGestureDetectors() {
        scaleDetector = ScaleGestureDetector(requireActivity(), ScaleListener())
        gestureDetector = GestureDetector(requireActivity(), object : GestureDetector.SimpleOnGestureListener() {
            // Distance between the finger and the image's translation, captured on down so that a
            // drag keeps the grabbed point under the finger instead of jumping.
            private var offsetX: Float = 0f
            private var offsetY: Float = 0f
            override fun onDown(event: MotionEvent): Boolean {
                offsetX = event.rawX - requireView().findViewById<ImageView>(R.id.imvImageDetail).translationX
                offsetY = event.rawY - requireView().findViewById<ImageView>(R.id.imvImageDetail).translationY
                return true
            }

            override fun onScroll(
                e1: MotionEvent,
                event: MotionEvent,
                distanceX: Float,
                distanceY: Float
            ): Boolean {
                // Example: a down at rawX 300 with translationX 50 gives offsetX 250, and moving
                // to rawX 400 sets translationX 150, so the image follows the finger's 100 px.
                val newX = event.rawX - offsetX
                val newY = event.rawY - offsetY
                requireView().findViewById<ImageView>(R.id.imvImageDetail).translationX = newX
                requireView().findViewById<ImageView>(R.id.imvImageDetail).translationY = newY
                requireView().findViewById<ImageView>(R.id.imvImageDetail).invalidate()
                return true
            }
        })
    }

    /**
     * In list mode with the detail image showing, the list is restored and true consumes the
     * press; otherwise the base class decides, and URL mode returns false.
     */
    override fun isCustomBackEnabled(): Boolean {
        if (urlMode)
            return false
        if (requireView().findViewById<ImageView>(R.id.imvImageDetail).isShown) {
            requireView().findViewById<LinearLayout>(R.id.llImages).makeVisible()
            showItemsList()
            return true
        }
        return super.isCustomBackEnabled()
    }

    private fun showItemsList() {
        requireView().findViewById<NestedScrollView>(R.id.ns_instruction).makeVisible()
        requireView().findViewById<ImageView>(R.id.imvImageDetail)
            .makeGone()
        requireView().findViewById<View>(R.id.pbImageDetail)
            .makeGone()
        setTitle(getString(R.string.items_to_get))
    }

    private fun showImage(url: String) {
        requireView().findViewById<NestedScrollView>(R.id.ns_instruction).makeGone()
        requireView().findViewById<LinearLayout>(R.id.llImages).makeGone()
        requireView().findViewById<ImageView>(R.id.imvImageDetail).makeVisible()
        requireView().findViewById<View>(R.id.pbImageDetail).makeVisible()
        setTitle("")

        val imageView = requireView().findViewById<ImageView>(R.id.imvImageDetail)
        loadImage(url, imageView, requireView().findViewById(R.id.pbImageDetail))
    }

    @SuppressLint("InflateParams")
    private fun showImageList() {
        // The row is rebuilt from scratch each time; every item gets weight 1 and a 20 px end
        // margin, so the items share the row's space.
        if (images.isNotEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.llImages).makeVisible()
            requireView().findViewById<LinearLayout>(R.id.llImages).removeAllViews()
            images.forEach {
                val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                layoutParams.marginEnd = 20
                val imageItem = layoutInflater.inflate(R.layout.item_message_image, null, false)
                val imageView = imageItem.findViewById<View>(R.id.image) as ImageView
                val progress = imageItem.findViewById<View>(R.id.pb)
                imageItem.layoutParams = layoutParams
                loadImage(it, imageView, progress)
                requireView().findViewById<LinearLayout>(R.id.llImages).addView(imageItem)
                // The listener captures this item's URL, so a tap opens that image in the
                // full-screen view.
                imageItem.setOnClickListenerDebounced { _ ->
                    showImage(it)
                }
            }
        } else
            requireView().findViewById<LinearLayout>(R.id.llImages).makeGone()
    }

    private fun loadImage(url: String, image: ImageView, progress: View?) {
        var fUrl = url
        // Paths not starting with "http" (which also covers "https") are treated as relative, so
        // "/img/a.png" becomes summary + "/img/a.png".
        if (!fUrl.startsWith("http"))
            fUrl = viewModel!!.summary + fUrl
        Glide.with(context)
            .load(fUrl)
            .asBitmap()
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>?) {
                    image.setImageBitmap(resource)
                    progress?.makeGone()
                }
            })
    }

    /**
     * Each event goes to the scale detector first, then the drag detector, and both can act on the
     * same event.
     */
    fun dispatchTouch(event: MotionEvent?) {
        event?.let {
            scaleDetector?.onTouchEvent(it)
            gestureDetector?.onTouchEvent(it)
        }
    }

    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {

        override fun onScale(scaleGestureDetector: ScaleGestureDetector): Boolean {
            scale *= scaleGestureDetector.scaleFactor
            // Example: a scale of 8 with a factor of 1.5 gives 12, which is clamped to 10, and
            // 0.05 is raised to 0.1.
            scale = max(0.1f, min(scale, 10.0f))
            // Uses the nullable view, so a scale callback that arrives after the view is destroyed
            // does nothing instead of throwing.
            view?.findViewById<ImageView>(R.id.imvImageDetail)?.scaleX = scale
            view?.findViewById<ImageView>(R.id.imvImageDetail)?.scaleY = scale
            return true
        }
    }
}
