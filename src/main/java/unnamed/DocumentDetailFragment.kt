/*
 * Shows one injected document, picking a viewer from the extension of its URL: images load through
 * Glide into an ImageView, and PDF and office files open in a WebView through the embedded Google
 * Docs viewer. Any other extension shows a message whose listener finishes the activity. Both
 * viewers build the address the same way, by prefixing the view model's emergency name (or
 * nothing) to documentUrl, and both hide the progress view once content arrives. Nothing is shown
 * when document is null.
 */
package unnamed

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.MimeTypeMap
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import java.util.Locale
import javax.inject.Inject

class DocumentDetailFragment @Inject constructor() : AppFragment<EmergencyPresenter>() {

    @JvmField
    @Inject
    var document: Document? = null

    private val imageExtensions = arrayOf("jpg", "jpeg", "png")
    private val documentExtensions = arrayOf("pdf", "doc", "docx", "xls", "xlsx")
    private val googleViewerUrl = "https://docs.google.com/gview?embedded=true&url="

    override fun getLayoutId() = R.layout.frg_document_detail

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        document?.let { it ->
            setTitle(it.documentName)
            // Lowercasing with Locale.US lets mixed-case names match the lists, so
            // ".../report.PDF" gives "pdf" and opens the web viewer.
            val result = (MimeTypeMap.getFileExtensionFromUrl(it.documentUrl)).toLowerCase(Locale.US)

            when {
                imageExtensions.contains(result) -> showImage()
                documentExtensions.contains(result) -> showWebViewer()
                else -> activity?.let { showMessageResWithListener(it, R.string.prompt_cannot_be_viewed) { getActivity()?.finish() } }
            }
        }

    }
    private fun showImage() {
        val view: ImageView = requireView().findViewById(R.id.imvDocument)
        view.makeVisible()
        // Both assertions rely on state: document is non-null because this is only reached from
        // inside the let, but viewModel!! throws if it is unset.
        val url = (viewModel!!.getEmergencyName()
                ?: "") + document!!.documentUrl

        // The progress view is hidden and the bitmap shown only in onResourceReady, which runs
        // once the bitmap is ready.
        Glide.with(context).load(url).asBitmap().into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap?,glideAnimation: GlideAnimation<in Bitmap>?) {
                requireView().findViewById<View>(R.id.prgImage).makeGone()
                requireView().findViewById<ImageView>(R.id.imvDocument).setImageBitmap(resource)
            }})
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun showWebViewer() {
        val client = object : WebViewClient() {
            // The base handler cancels the load, so the progress view is hidden here as well to
            // stop it showing indefinitely.
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                super.onReceivedSslError(view, handler, error)
                requireView().findViewById<View>(R.id.prgImage).makeGone()
            }
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                requireView().findViewById<View>(R.id.prgImage).makeGone()
            }
        }
        // The client is attached before loadUrl so its callbacks fire for this load.
        requireView().findViewById<WebView>(R.id.wvDocuments).webViewClient = client
        requireView().findViewById<WebView>(R.id.wvDocuments).settings.javaScriptEnabled = true

        val url = (viewModel!!.getEmergencyName()?: "") + document!!.documentUrl
        // Uri.encode leaves ':' and '/' intact but escapes characters such as '?', '&' and spaces,
        // so the document address stays one value of gview's url parameter; "a b.pdf" becomes
        // "a%20b.pdf".
        requireView().findViewById<WebView>(R.id.wvDocuments).loadUrl(googleViewerUrl + Uri.encode(url, ":/"))
        requireView().findViewById<WebView>(R.id.wvDocuments).makeVisible()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
