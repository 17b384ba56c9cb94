/*
 * Runs the chat screen for one booking. It resolves the booking from the injected or restored
 * bookId, fills a MessagesAdapter from the view model, and sends text, template, image and audio
 * messages through sendMessage, which saves, sends and appends each one. Images go from camera or
 * gallery to a crop activity and then to viewModel.uploadFile. Audio goes from RecordPopup to
 * MediaRecorder and then to viewModel.uploadAudioFile. Both uploads report back through the
 * imageUrls and audioUrls live data, whose first entry is sent as a message, and permission
 * requests park the pending action in fields so onRequestPermissionsResult can resume it.
 */
package unnamed

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.media.MediaRecorder
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import com.ralvalix.driver.ui.bookings.BooksActivity
import com.ralvalix.driver.ui.main.more.profile.CropActivity
import com.ralvalix.driver.ui.note.NoteActivity
import com.mivitra.mapprovider.utils.LocationUtils
import com.squareup.otto.Subscribe
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.Date
import javax.inject.Inject

/*
 * Request codes: 3 = camera capture, 5 = gallery pick, 4 = crop result,
 * 103 = camera/storage permissions, 104 = audio recording permission.
 */
class ChatFragment 
@Inject constructor() : AppFragment<MessagesViewModel>() {

    companion object

    // Every lookup, upload and back navigation uses this id. It is replaced from saved state in
    // onViewCreated and written back in onSaveInstanceState.
    @Inject lateinit var bookId: String

    override fun getLayoutId() = R.layout.fragment_chat

    private lateinit var adapter: MessagesAdapter
    private lateinit var popupWindow: TemplatePopup
    private lateinit var popupWindowRecord: RecordPopup
    // Holds the permissions that the latest startRecording or startImageSource found missing.
    // onRequestPermissionsResult checks the grant against this list, so it must be non-null by the
    // time a result for 103 or 104 arrives.
    private var permissions: ArrayList<String>? = null

    // Set only for camera capture. onActivityResult reads it for request code 3 to hand the
    // captured image to the crop step.
    private var imageUri: Uri? = null
    private var recorder: MediaRecorder? = null
    // Null means there is no recording to upload. The start callback creates it, and
    // cancelRecording and the audioUrls observer clear it.
    private var audioFile: File? = null

    private val templates = ArrayList<String>()
    private var booking: Booking? = null
    // -1 when nothing is waiting; otherwise 3 or 5 while the permission request 103 is
    // outstanding.
    private var pendingRequestCode = -1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)
        // The tour overlay pointing at the capture button appears only when the view model reports
        // being online.
        if (viewModel!!.isOnline) {
            Tour.Builder(context!!)
                    .target(requireView().findViewById<ImageView>(R.id.imv_capture))
                    .title(getString(R.string.add_image))
                    .layout(R.layout.tour_layout)
                    .radius(48)
                    .color(Color.parseColor("#5891D8"))
                    .dismissOnTouch(true)
                    .offset(0f)
                    .focusable(true)
                    .build()
                    .show()
        }

        // A restored id overrides the injected one, so a recreated fragment reopens the same
        // booking.
        if (savedInstanceState != null) {
            bookId = savedInstanceState.getString("bookId")!!
        }

        // A null booking makes the block below fall through to finishing the activity.
        booking = viewModel!!.getBook(bookId)
        viewModel!!.newMessage.observe(this, Observer { item ->
            item?.let { onMessageReceived(it) }
        })
        // On each change the messages for this booking are reread and added. A null or empty list
        // only refreshes the list view.
        viewModel!!.messages.observe(this, Observer {
            val messages = viewModel!!.getMessagesForBook(bookId)

            messages?.run {
                if (size > 0) {
                    adapter.addAll(this)
                }
            }

            adapter.notifyDataSetChanged()
        })
        // Only the first URL is sent as a message; a null or empty list is ignored.
        viewModel!!.imageUrls.observe(this, Observer {
            it?.run {
                if (it.isNotEmpty()) {
                    sendMessage(it[0])
                }
            }
        })
        // audioFile is dropped before the list is checked, so even an empty result ends the
        // current recording's upload.
        viewModel!!.audioUrls.observe(this, Observer {
            audioFile = null
            it?.run {
                if (it.isNotEmpty()) {
                    sendMessage(it[0])
                }
            }
        })

        // Everything below needs the booking; when it is null the host activity is finished
        // instead.
        booking?.run {
            setTitle(psgName!!)

            // These set the lateinit popups and adapter that the listeners below read. The
            // observers above deliver only once the fragment is started, which happens after this
            // method returns.
            setupTemplates()
            setupRecordPopup()
            setupAdapter()

            // The send button starts disabled and follows whether the text field is empty, so
            // blank text is never sent from it.
            requireView().findViewById<ImageView>(R.id.imvSend).isEnabled = false
            addTextChangedCallback(requireView().findViewById(R.id.edtMessages)) {
                if (requireView().findViewById<AppCompatEditText>(R.id.edtMessages).text!!.isNotEmpty()) {
                    requireView().findViewById<ImageView>(R.id.imvSend).isEnabled = true
                    requireView().findViewById<ImageView>(R.id.imvSend).setImageResource(R.drawable.ic_send_yellow)
                } else {
                    requireView().findViewById<ImageView>(R.id.imvSend).isEnabled = false
                    requireView().findViewById<ImageView>(R.id.imvSend).setImageResource(R.drawable.ic_send_gray)
                }
            }

            // Gaining focus closes both popups and releases the recorder. audioFile keeps its
            // value here.
            requireView().findViewById<AppCompatEditText>(R.id.edtMessages)
                .onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    if (popupWindowRecord.isShowing) {
                        popupWindowRecord.dismiss()
                    }

                    releaseRecorder()
                    requireView().findViewById<ImageView>(R.id.imv_voice)
                        .setImageResource(R.drawable.ic_voice_gray)

                    if (popupWindow.isShowing) {
                        popupWindow.dismiss()
                    }
                }
            }
            // Any recording in progress is cancelled before the camera or gallery choice appears.
            setOnClickListenerDebounced(requireView().findViewById<ImageView>(R.id.imv_capture)) {
                cancelRecording()
                showImageSourceDialog()
            }

            setOnClickListenerDebounced(requireView().findViewById<ImageView>(R.id.imvSend)) {
                val message = requireView().findViewById<AppCompatEditText>(R.id.edtMessages).text.toString()
                sendMessage(message)
            }

            setOnClickListenerDebounced(requireView().findViewById<ImageView>(R.id.imvTemplate)) {
                cancelRecording()

                // Clearing focus afterwards does not close the popup, because the focus listener
                // acts only when focus is gained.
                toggleTemplates()
                requireView().findViewById<AppCompatEditText>(R.id.edtMessages).clearFocus()
            }

            setOnClickListenerDebounced(requireView().findViewById<ImageView>(R.id.imv_voice)) {
                cancelRecording()

                toggleVoiceRecording()
                requireView().findViewById<AppCompatEditText>(R.id.edtMessages).clearFocus()
            }
        } ?: activity!!.finish()
    }

    // With the keyboard up the popup shows at once; otherwise it is queued with showWhenReady and
    // the keyboard is raised. The voice icon mirrors whether the popup is open.
    private fun toggleVoiceRecording() {
        if (!popupWindowRecord.isShowing) {
            if (popupWindowRecord.isKeyboardShowing()) {
                popupWindowRecord.show()
            } else {
                popupWindowRecord.showWhenReady()
                showKeyboard(requireView().findViewById<AppCompatEditText>(R.id.edtMessages))
            }

            requireView().findViewById<ImageView>(R.id.imv_voice).setImageResource(R.drawable.ic_voice_active)
        } else {
            popupWindowRecord.dismiss()

            requireView().findViewById<ImageView>(R.id.imv_voice).setImageResource(R.drawable.ic_voice_gray)
        }
    }

    private fun setupRecordPopup() {
        // The three callbacks are start, finish and cancel. Start makes a fresh temp file and
        // records into it, finish uploads only if a file exists, and cancel discards everything.
        popupWindowRecord = RecordPopup(requireView().findViewById(R.id.lvMessages),
            {
                audioFile = CropActivity.createTempFile(context!!)
                startRecording()
            },
            {
                if (audioFile != null) {
                    uploadAudio()
                }
            },
            {
                cancelRecording()
            })

        // Any dismissal, including one triggered by the keyboard closing below, resets the voice
        // icon.
        popupWindowRecord.setOnDismissListener {
            requireView().findViewById<ImageView>(R.id.imv_voice).setImageResource(R.drawable.ic_voice_gray)
        }
        popupWindowRecord.observeKeyboard()
        popupWindowRecord.setKeyboardListener(object : RecordPopup.SoftKeyboardListener {
            override fun onKeyboardOpened(keyBoardHeight: Int) {
                requireView().findViewById<ImageView>(R.id.imv_voice).setImageResource(R.drawable.ic_voice_gray)
            }

            override fun onKeyboardClosed() {
                if (popupWindowRecord.isShowing) {
                    popupWindowRecord.dismiss()
                }
            }
        })
    }

    // The recorder is stopped before the file reference is dropped, and then the popup's own
    // recording state is reset.
    private fun cancelRecording() {
        releaseRecorder()
        audioFile = null
        popupWindowRecord.stopRecording()
    }

    private fun startRecording() {
        permissions = ArrayList()
        // A missing RECORD_AUDIO permission sends request 104 and returns without recording. The
        // grant path calls this again while audioFile is still set.
        if (LocationUtils.needsPermission(context!!, Manifest.permission.RECORD_AUDIO)) {
            permissions!!.add(Manifest.permission.RECORD_AUDIO)
        }

        if (permissions!!.isNotEmpty()) {
            requestPermissions(permissions!!.toTypedArray(), 104)
        } else {
            recorder = MediaRecorder().apply {
                // MediaRecorder requires this order: source, then output format, then encoder, all
                // before the output file and prepare.
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                // Opening in "rw" mode creates the file if it does not exist yet.
                val output = RandomAccessFile(audioFile, "rw")
                try {
                    setOutputFile(output.fd)
                    // A failed prepare releases the recorder, and start() is not called.
                    prepare()
                } catch (ignored: IOException) {
                    release()
                    // This return leaves startRecording, so the apply block never finishes and the
                    // recorder field is not assigned.
                    return
                } finally {
                    // prepare() has handed the descriptor to the recorder, so the file can be closed.
                    output.close()
                }

                start()
            }
        }
    }

    // stop() throws if the recorder never captured valid data, so that failure is swallowed and
    // release() still runs. The field is cleared in every case.
    private fun releaseRecorder() {
        try {
            recorder?.apply {
                try {
                    stop()
                } catch (ignored: Exception) {
                }
                release()
            }
        } catch (ignored: Exception) {
        }

        recorder = null
    }

    private fun uploadAudio() {
        // Stopping first finishes writing the file before it is checked and uploaded. A file that
        // does not exist stops the upload here.
        releaseRecorder()

        if ((audioFile?.exists() == false)) {
            return
        }

        val extension = MimeTypeMap.getFileExtensionFromUrl(audioFile!!.absolutePath)
        viewModel!!.uploadAudioFile(audioFile, bookId, extension)
    }

    @SuppressLint("InflateParams")
    private fun showImageSourceDialog() {
        // Each button cancels the sheet before acting. Camera starts request 3 and gallery starts
        // request 5.
        val sheetView = layoutInflater.inflate(R.layout.bottomsheet_image_source, null)
        val dialog = context!!.createBottomSheetDialog()

        val btnTakePicture = sheetView.findViewById<Button>(R.id.btnCamera)
        val btnLibrary = sheetView.findViewById<Button>(R.id.btnGallery)
        val btnCancel = sheetView.findViewById<Button>(R.id.btnCancel)

        setOnClickListenerDebounced(btnTakePicture) {
            dialog.cancel()
            startImageSource(3)
        }

        setOnClickListenerDebounced(btnLibrary) {
            dialog.cancel()
            startImageSource(5)
        }

        setOnClickListenerDebounced(btnCancel) {
            dialog.cancel()
        }

        dialog.setContentView(sheetView)
        dialog.show()
    }

    // Both sources check CAMERA and WRITE_EXTERNAL_STORAGE. If either is missing, request 103 is
    // made and the code is kept for the retry.
    private fun startImageSource(code: Int) {
        permissions = ArrayList()
        if (LocationUtils.needsPermission(context!!, Manifest.permission.CAMERA)) {
            permissions!!.add(Manifest.permission.CAMERA)
        }
        if (LocationUtils.needsPermission(context!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissions!!.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        if (permissions!!.isNotEmpty()) {
            requestPermissions(permissions!!.toTypedArray(), 103)
            pendingRequestCode = code
        } else {
            var intent = Intent()

            when (code) {
                3 -> {
                    try {
                        // If the capture URI cannot be created, the camera is not opened and
                        // nothing is reported.
                        imageUri = CropActivity.createCaptureUri(context!!)
                    } catch (ignored: Throwable) {
                        return
                    }

                    intent.action = MediaStore.ACTION_IMAGE_CAPTURE
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                }

                5 -> {
                    intent.type = "image/*"
                    intent.action = Intent.ACTION_PICK
                    // The chooser wraps the pick intent, and its result still arrives under code 5
                    // because the wrapper is what gets started.
                    intent = Intent.createChooser(intent, "Select Picture")
                }
            }


            startActivityForResult(intent, code)
        }
    }

    // The chain runs 3 or 5, then cropImage, then 4, then upload. Any result other than OK ends
    // it, for example a cancelled camera.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            3 -> {
                imageUri?.apply {
                    cropImage(this)
                }
            }
            5 -> {
                if (data?.data != null) {
                    cropImage(data.data!!)
                }
            }
            // The path of the cropped file is uploaded, and the resulting URL comes back later
            // through imageUrls to be sent.
            4 -> {
                if (data != null && data.hasExtra("data")) {
                    val cropped = data.getStringExtra("file")
                    val file = File(cropped)

                    viewModel!!.uploadFile(file, bookId)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Both branches compare the grant against the list stored in the permissions field, not
        // just the arrays passed in.
        when (requestCode) {
            103 -> {
                if (LocationUtils.arePermissionsGranted(permissions, grantResults, this.permissions!!.toTypedArray())) {
                    // retry the image request that was waiting for the permissions
                    val current = pendingRequestCode
                    pendingRequestCode = -1

                    startImageSource(current)
                } else {
                    activity?.run { showToastRes(this, R.string.permission_gallery_message, false) }
                }
            }

            104 -> {
                if (LocationUtils.arePermissionsGranted(permissions, grantResults, this.permissions!!.toTypedArray())) {
                    // Recording restarts into the audioFile that the start callback created before
                    // the permission prompt.
                    startRecording()
                } else {
                    activity?.run { showToastRes(this, R.string.permission_record_message, false) }
                }
            }
        }
    }

    // A failure to launch the crop is only logged, so no upload follows.
    private fun cropImage(uri: Uri) {
        try {
            startActivityForResult(CropActivity.createCropIntent(activity!!, uri, true), 4)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Read back in onViewCreated when the fragment is recreated.
        outState.putString("bookId", bookId)
        super.onSaveInstanceState(outState)
    }

    private fun setupTemplates() {
        // Four fixed templates are appended to the field, and choosing one sends it straight away
        // through sendMessage.
        templates.run {
            add(getString(R.string.template_waiting_at_pickup_point))
            add(getString(R.string.template_on_the_way))
            add(getString(R.string.template_arrived_pick_up_destination))
            add(getString(R.string.template_on_the_board))
        }

        popupWindow = TemplatePopup(requireView().findViewById(R.id.lvMessages), templates) {
            sendMessage(it)
        }
        popupWindow.setOnDismissListener { }
        popupWindow.observeKeyboard()
    }

    private fun setupAdapter() {
        // Clicking a message opens NoteActivity with its text, or an empty string when the text is
        // null. loadMessages feeds the messages observer, which fills the adapter.
        adapter = MessagesAdapter(activity!!, this, viewModel!!) {
            startActivity(NoteActivity.createIntent(activity!!, ChatMessage(null, null, it.message ?: "")))
        }
        requireView().findViewById<ListView>(R.id.lvMessages).adapter = adapter
        viewModel!!.loadMessages(bookId)
    }

    override fun isCustomBackEnabled(): Boolean {
        val activity = activity ?: return false
        // When the activity was not started for a result, the bookings screen for this id is
        // opened before the default back handling runs.
        if (activity.callingActivity == null) {
            activity.startActivity(BooksActivity.createIntent(activity, bookId))
        }

        return super.isCustomBackEnabled()
    }

    // Follows the same show and dismiss pattern as toggleVoiceRecording, with the template icon
    // marking the open state.
    private fun toggleTemplates() {
        if (!popupWindow.isShowing) {
            if (popupWindow.isKeyboardShowing()) {
                popupWindow.show()
            } else {
                popupWindow.showWhenReady()

                showKeyboard(requireView().findViewById<AppCompatEditText>(R.id.edtMessages))
            }

            requireView().findViewById<ImageView>(R.id.imvTemplate).setImageResource(R.drawable.ic_template_yellow)
        } else {
            popupWindow.dismiss()

            requireView().findViewById<ImageView>(R.id.imvTemplate).setImageResource(R.drawable.ic_template)
        }
    }

    private fun sendMessage(message: String) {
        // For example, bookId "B7" at 1700000000000 ms gives "chat-B7-1700000000000". Each send
        // has its own id unless two sends fall in the same millisecond.
        val messageId = "chat-${booking!!.bookId}-${System.currentTimeMillis()}"
        val model = Message(booking!!.bookId!!, messageId, true, message, "${Date().time}", 2)
        // The message is saved, then sent, then shown at once and the input is cleared. Later
        // status changes arrive through onMessageReceived.
        viewModel!!.saveMessage(model, booking!!)
        viewModel!!.sendMessage(model, booking!!)
        adapter.add(model)
        adapter.notifyDataSetChanged()
        requireView().findViewById<AppCompatEditText>(R.id.edtMessages).setText(null)
    }

    override fun onDestroyView() {
        // The adapter is never set when the booking was missing and the activity finished, so its
        // release is guarded.
        if (::adapter.isInitialized) adapter.release()
        super.onDestroyView()
    }

    fun saveMessage(model: Message) {
        // Passes the model to the view model's sendMessage for this booking without adding it to
        // the list.
        viewModel!!.sendMessage(model, booking!!)
    }

    // Reached both from the event bus and from the newMessage observer. Messages for other
    // bookings are ignored.
    @Subscribe
    fun onMessageReceived(message: Message) {
        if (!booking!!.bookId.equals(message.bookId)) return

        if (message.isSender) {
            // A sent message updates the status of the equal item already in the list, found
            // through ArrayAdapter.getPosition; an unmatched one is ignored. A received message is
            // appended.
            if (adapter.getPosition(message) != -1) {
                adapter.getItem(adapter.getPosition(message))!!.status = message.status
            }
        } else {
            adapter.add(message)
        }

        adapter.notifyDataSetChanged()
    }
}
