/*
 * Shows the signed-in driver's profile and lets the driver replace their avatar and log out. The
 * avatar flow runs from showImageSourceDialog to startImageIntent; if the camera or storage
 * permission is missing, it pauses there and resumes in onRequestPermissionsResult.
 * onActivityResult then sends the camera or gallery image to CropActivity, and the cropped bitmap
 * is PNG-encoded to Base64 and uploaded through the view model. The fields pendingPermissions,
 * pendingRequestCode and photoUri carry state between these asynchronous callbacks. avatarBase64
 * is kept so the avatarUpdateEvent observer can broadcast the uploaded image on the bus.
 */
package unnamed

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.annotation.LayoutRes
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.ralvalix.driver.Header
import com.ralvalix.driver.data.source.QUpService
import com.ralvalix.driver.ui.change_password.ChangePasswordActivity
import com.ralvalix.driver.ui.main.more.profile.CropActivity
import com.ralvalix.driver.ui.signin.SignInActivity
import com.mivitra.lib.ui.TextView
import com.mivitra.mapprovider.utils.LocationUtils
import de.hdodenhof.circleimageview.CircleImageView
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Locale
import javax.inject.Inject
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Screen-level fragment whose profile fields, avatar and menu actions are all driven by
 * ProfileViewModel events and the activity-result and permission callbacks below.
 */
class EditProfileFragment @Inject constructor() : AppFragment<ProfileViewModel>() {

    @LayoutRes
    override fun getLayoutId() = R.layout.fragment_profile

    /**
     * Base64 text of the last cropped avatar, empty until a crop succeeds; the avatarUpdateEvent
     * observer reads it after the upload reply.
     */
    private var avatarBase64 = ""
    /**
     * Permissions requested by the latest startImageIntent call; onRequestPermissionsResult
     * dereferences it with !!, so a permission result must follow a startImageIntent call.
     */
    private var pendingPermissions : ArrayList<String>? = null
    /**
     * Image action (IMAGE_CAMERA or IMAGE_GALLERY) to resume once permissions are granted; -1
     * means none is pending.
     */
    private var pendingRequestCode: Int = -1
    /**
     * Target Uri that the camera writes into; the IMAGE_CAMERA result reads it instead of the
     * returned Intent.
     */
    private var photoUri: Uri? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val header = requireView().findViewById<Header>(R.id.header)
        setHeader(header)

        // Without this, onCreateOptionsMenu is not called and the logout item never appears.
        setHasOptionsMenu(true)

        //select avatar
        requireView().findViewById<CircleImageView>(R.id.imgAvatar).setOnClickListenerDebounced {
            showImageSourceDialog()
        }

        // The change-password link stays in its layout state unless the view model reports a
        // complete profile.
        if(viewModel!!.isProfileComplete()) {
            val tvChangePassword = requireView().findViewById<TextView>(R.id.tvChangePassword)
            tvChangePassword.makeVisible()
            tvChangePassword.setOnClickListenerDebounced {
                startActivity(Intent(activity, ChangePasswordActivity::class.java))
            }
        }

        // The clickable flag is written after the avatar listener is attached, so this online
        // check decides whether avatar taps react; when offline the edit label is hidden as well.
        if(viewModel!!.isOnline()) {
            requireView().findViewById<TextView>(R.id.tvEdit).makeVisible()
            requireView().findViewById<CircleImageView>(R.id.imgAvatar).isClickable = true
        } else {
            requireView().findViewById<TextView>(R.id.tvEdit).makeGone()
            requireView().findViewById<CircleImageView>(R.id.imgAvatar).isClickable = false
        }

        // A logout event, triggered from the menu item, tears down the task and returns to
        // sign-in.
        viewModel?.logoutEvent?.observe(viewLifecycleOwner, Observer {
            restartToSignIn()
        })

        // A non-null reply counts as success and broadcasts the locally held avatarBase64 rather
        // than data from the reply; null shows a failure toast.
        viewModel?.avatarUpdateEvent?.observe(viewLifecycleOwner, Observer {
            if(it != null) {
                val avatarData = AvatarResponse.AvatarData()
                avatarData.avatar = avatarBase64
                bus.post(avatarData)
            } else {
                activity?.let { it1 -> showToastRes(it1, R.string.label_failed_to_update_avatar, false) }
            }
        })

        // The profile is only rendered when errorEvent fires, using the view model's stored
        // vehicle info and image server URL.
        viewModel!!.errorEvent.observe(viewLifecycleOwner, Observer {
            showProfileDetails(viewModel?.getVehicleInfo(), viewModel?.getDriverEmail())
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_logout, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == R.id.menu_logout) {
            viewModel?.logout(requireContext())
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * CLEAR_TOP clears activities above any existing SignInActivity, the QUpService is stopped,
     * and finishAffinity closes this activity and those below it in the task with the same
     * affinity.
     */
    private fun restartToSignIn() {
        startActivity(Intent(activity, SignInActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        dismiss2()
        activity?.stopService(Intent(activity, QUpService::class.java))
        activity?.finishAffinity()
    }

    @SuppressLint("SetTextI18n")
    private fun showProfileDetails(info: UserInfo?, email: String?) {
        // With no user info, nothing is rendered and the views keep their layout defaults.
        if(info == null) return

        val root = requireView()

        info.avatar.let {
            // The spinner shows only while a remote avatar is loading; with no avatar path it is
            // hidden and the layout's image stays.
            if(it.isNullOrEmpty()) root.findViewById<ProgressBar>(R.id.progressAvatar).makeInvisible()
            else {
                val progressBar = root.findViewById<ProgressBar>(R.id.progressAvatar)
                progressBar.makeVisible()
                // The image model is the image server URL followed by info.avatar. Both listeners
                // return false, so Glide still sets the image and the placeholder as usual.
                Glide.with(context)
                    .load(email + info.avatar)
                    .asBitmap()
                    .listener(object : RequestListener<String, Bitmap> {
                        override fun onException(e: Exception?, model: String?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                            // view may already be null if the fragment's view was destroyed before
                            // Glide finished, hence the safe calls.
                            view?.findViewById<ProgressBar>(R.id.progressAvatar)?.makeInvisible()
                            return false
                        }

                        override fun onResourceReady(resource: Bitmap?, model: String?, target: Target<Bitmap>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
                            view?.findViewById<ProgressBar>(R.id.progressAvatar)?.makeInvisible()
                            return false
                        }
                    })
                    .placeholder(R.drawable.ic_avatar_placeholder)
                    .into(root.findViewById<CircleImageView>(R.id.imgAvatar))
            }
        }

        root.findViewById<TextView>(R.id.tvFullName).text = "${info.firstName} ${info.lastName}"

        // Each block below follows one pattern: when the value is present, its text view and
        // divider view are shown; otherwise both are gone.
        viewModel!!.getRatingText().let {
            if(it.isNotEmpty()) {
                root.findViewById<TextView>(R.id.tvRate).apply {
                    text = it
                    makeVisible()
                }
                root.findViewById<View>(R.id.viewRate).makeVisible()
            } else {
                root.findViewById<TextView>(R.id.tvRate).makeGone()
                root.findViewById<View>(R.id.viewRate).makeGone()
            }
        }

        // Only null hides the phone row; an empty formatted number still shows an empty row.
        info.phoneFormat?.full.let {
            if(it != null) {
                root.findViewById<TextView>(R.id.tvPhone).apply {
                    text = info.phoneFormat?.full
                    makeVisible()
                }
                root.findViewById<View>(R.id.viewPhone).makeVisible()
            } else {
                root.findViewById<TextView>(R.id.tvPhone).makeGone()
                root.findViewById<View>(R.id.viewPhone).makeGone()
            }
        }

        info.email.let {
            if(!it.isNullOrEmpty()) {
                root.findViewById<TextView>(R.id.tvEmail).apply {
                    text = info.email
                    makeVisible()
                }
                root.findViewById<View>(R.id.viewEmail).makeVisible()
            } else {
                root.findViewById<TextView>(R.id.tvEmail).makeGone()
                root.findViewById<View>(R.id.viewEmail).makeGone()
            }
        }

        // -1 marks an unset gender; any value outside 0 to 2 still shows the row, with an empty
        // label from genderLabel.
        info.gender.let {
            if(it != -1) {
                // 0: male, 1: female, 2: other
                root.findViewById<TextView>(R.id.tvGender).apply {
                    text = genderLabel(it!!)
                    makeVisible()
                }
                root.findViewById<View>(R.id.viewGender).makeVisible()
            } else {
                root.findViewById<TextView>(R.id.tvGender).makeGone()
                root.findViewById<View>(R.id.viewGender).makeGone()
            }
        }

        // An empty or null driver id hides the id, its row and the id-type label together;
        // otherwise the id-type label is filled by showIdTypeLocalized.
        info.driverInfo?.drvId.let {
            if(it != null && it != "") {
                root.findViewById<TextView>(R.id.tvNationID).apply {
                    text = it
                }
                root.findViewById<View>(R.id.viewNationID).makeVisible()

                info.driverInfo.let { showIdTypeLocalized(it) }

            } else {
                root.findViewById<View>(R.id.viewNationID).makeGone()
                root.findViewById<TextView>(R.id.tvNationID).makeGone()
                root.findViewById<TextView>(R.id.tvIDType).makeGone()
            }
        }

        info.driverInfo?.bankAddress.let {
            if(it != null && it != "") {
                root.findViewById<TextView>(R.id.tvAddress).apply {
                    text = it
                }
                root.findViewById<View>(R.id.viewAddress).makeVisible()
            } else {
                root.findViewById<View>(R.id.viewAddress).makeGone()
                root.findViewById<TextView>(R.id.tvAddress).makeGone()
            }
        }

        // Index 0 holds the EVP number and index 1 its date; null entries become empty strings, so
        // they hide their views.
        val evp = viewModel!!.getLanguages()
        val evpNumber = evp[0] ?: ""
        val evpDate = evp[1] ?: ""
        if(evpNumber.isNotEmpty()) {
            root.findViewById<TextView>(R.id.tvEVPNumber).apply {
                text = evpNumber
                makeVisible()
            }
            root.findViewById<View>(R.id.viewEVPNumber).makeVisible()
        } else {
            root.findViewById<TextView>(R.id.tvEVPNumber).makeGone()
            root.findViewById<View>(R.id.viewEVPNumber).makeGone()
        }

        if(evpDate.isNotEmpty()) {
            root.findViewById<TextView>(R.id.tvEVPDate).apply {
                // The stored date string is parsed and reformatted for display by DateUtils;
                // unlike the number, the date has no divider of its own.
                text = DateUtils.INSTANCE.formatDate(DateUtils.INSTANCE.parseDate(evpDate))
                makeVisible()
            }
        } else {
            root.findViewById<TextView>(R.id.tvEVPDate).makeGone()
        }
    }

    private fun showIdTypeLocalized(idTypeLang: DriverProfile?) {
        // Stops when there is no id-type data or when its string form is the literal text null,
        // leaving tvIDType unchanged.
        if(idTypeLang?.idTypeLang == null || idTypeLang.idTypeLang.toString() == "null") return
        val currentJson = idTypeLang.idTypeLang
        val locale = activity?.let { getCurrentLocale(it, requireContext()) }
        // Example: a locale printing as zh_TW_#Hant becomes zh_tw_#hant, and en_US becomes en_us.
        val lang = locale.toString().lowercase(Locale.getDefault())

        val gson = Gson()
        // Gson turns a JSON object into a LinkedTreeMap, so the cast below requires idTypeLang to
        // be a JSON object of language key to name.
        val json = gson.fromJson(currentJson.toString(), Any::class.java)

        val someMap = json as LinkedTreeMap<*, *>

        // The loop does not break, so when several keys match, the last matching entry sets the
        // label. For example, with lang en_us the key en-US matches through its first two letters
        // en.
        for((key, value) in someMap.entries) {

                // The two Chinese keys are matched by script or region rather than by prefix,
                // because both share the prefix zh; for example, zh_tw_#hant matches zh-HK but not
                // zh-CN.
                if(key == "zh-HK") {
                    if(lang.contains("hant") || lang.contains("tw")) {
                        val name = value.toString()
                        requireView().findViewById<TextView>(R.id.tvIDType).apply {
                            text = name
                        }
                    }
                }
                else if(key == "zh-CN") {
                    if(lang.contains("hans") || lang.contains("cn")) {
                        val name = value.toString()
                        requireView().findViewById<TextView>(R.id.tvIDType).apply {
                            text = name
                        }
                    }
                }
                else if(lang.contains(key.toString().take(2))) {
                    val name = value.toString()
                    requireView().findViewById<TextView>(R.id.tvIDType).apply {
                        text = name
                    }
                }
        }
    }

    /**
     * Maps the stored gender code to a localized label; unknown codes give an empty string.
     */
    private fun genderLabel(gender: Int): String {
        return when(gender) {
            0 -> getString(R.string.male)
            1 -> getString(R.string.female)
            2 -> getString(R.string.other)
            else -> ""
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
            when (requestCode) {
                // Only a full grant resumes the stored action; pendingRequestCode is reset first,
                // and startImageIntent checks the permissions again before launching. On denial
                // nothing happens and the pending action stays stored.
                REQUEST_PERMISSION_CODE -> if (LocationUtils.arePermissionsGranted(permissions, grantResults, pendingPermissions!!.toTypedArray())) {
                    val code = pendingRequestCode
                    pendingRequestCode = -1
                    startImageIntent(code)
                }
                else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
    }

    /**
     * Request codes equal the action constants passed to startActivityForResult. For example, a
     * gallery pick returns with 5, goes to cropImage, and comes back with 4 in the IMAGE_CROP
     * branch. Cancelled results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var bitmap: Bitmap? = null
        if (resultCode == RESULT_OK) {
            when(requestCode) {
                IMAGE_CAMERA -> {
                    if (photoUri != null) {
                        cropImage(photoUri!!)
                    }
                }
                IMAGE_CROP -> {
                    // CropActivity returns the cropped image as a Uri under the extra data; if
                    // loading it throws, bitmap stays null, so no upload happens.
                    if (data != null && data.hasExtra("data")) {
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(requireActivity().contentResolver,
                                data.getParcelableExtra<Uri>("data"))
                        } catch (e: IOException) {
                            e.printStackTrace()
                            activity?.let { it1 -> showToastRes(it1, R.string.label_failed_to_update_avatar, false) }
                        }
                        if (bitmap != null) {
                            val baos = ByteArrayOutputStream()
                            // PNG is lossless, so the quality argument of 100 has no effect;
                            // Base64.DEFAULT inserts line breaks into the encoded text.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
                            val byteArrayImage = baos.toByteArray()
                            avatarBase64 = Base64.encodeToString(byteArrayImage, Base64.DEFAULT)
                            val imgAvatar = requireView().findViewById<CircleImageView>(R.id.imgAvatar)
                            imgAvatar.setImageBitmap(bitmap)
                            //action update avatar
                            viewModel?.updateAvatar(ApiRequests.wrapEncodedData(avatarBase64))
                        }
                    }
                }
                IMAGE_GALLERY -> {
                    if(data != null && data.data != null) {
                        cropImage(data.data!!)
                    }
                }
            }
        }
    }

    /**
     * Any failure to start the crop screen is only logged, so the picked image is silently
     * dropped.
     */
    private fun cropImage(uri: Uri) {
        try {
            startActivityForResult(CropActivity.newIntent(requireActivity(), uri), IMAGE_CROP)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("InflateParams")
    private fun showImageSourceDialog() {
        // The null parent is why InflateParams is suppressed; the bottom sheet supplies the
        // container once setContentView runs.
        val view = layoutInflater.inflate(R.layout.dialog_custom, null)
        val dialog = createBottomSheetDialog(requireContext())
        val btnTakePicture = view.findViewById<Button>(R.id.customDialogBtnCamera)
        val btnLibrary = view.findViewById<Button>(R.id.customDialogBtnGallery)
        val btnCancel = view.findViewById<Button>(R.id.customDialogBtnCancel)
        btnTakePicture.setOnClickListenerDebounced {
            dialog.cancel()
            startImageIntent(IMAGE_CAMERA)
        }
        btnLibrary.setOnClickListenerDebounced {
            dialog.cancel()
            startImageIntent(IMAGE_GALLERY)
        }
        btnCancel.setOnClickListenerDebounced { dialog.cancel() }
        dialog.setContentView(view)
        dialog.show()
    }

    private fun startImageIntent(action: Int) {
        // Rebuilt on every call, so it always lists only the permissions still missing at this
        // moment.
        pendingPermissions = ArrayList()
        if(LocationUtils.needsPermission(requireContext(), Manifest.permission.CAMERA)) {
            pendingPermissions!!.add(Manifest.permission.CAMERA)
        }
        if(LocationUtils.needsPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            pendingPermissions!!.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if(pendingPermissions!!.size > 0) {
            // The request is asynchronous, so the action is stored here and replayed by
            // onRequestPermissionsResult.
            requestPermissions(pendingPermissions!!.toTypedArray(), REQUEST_PERMISSION_CODE )
            pendingRequestCode = action
            return
        }
        var intent = Intent()
        when(action) {
            IMAGE_CAMERA -> {
                try {
                    // If creating the Uri fails, the capture is not started.
                    photoUri = CropActivity.createImageUri(requireContext())
                } catch (ex: Throwable) {
                    return
                }
                intent.action = MediaStore.ACTION_IMAGE_CAPTURE
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            }
            IMAGE_GALLERY -> {
                intent.type = "image/*"
                intent.action = Intent.ACTION_PICK
                // The chooser wraps the pick intent, but the result still returns under
                // IMAGE_GALLERY because the request code is the action.
                intent = Intent.createChooser(intent, "Select Picture")
            }
        }
        // The action constant doubles as the request code that onActivityResult switches on.
        startActivityForResult(intent, action)
    }

    /**
     * Request codes are distinct, so onActivityResult and onRequestPermissionsResult can tell
     * which step a callback belongs to.
     */
    companion object {
        /* images purpose */
        private const val IMAGE_CAMERA = 3
        private const val IMAGE_CROP = 4
        private const val IMAGE_GALLERY = 5
        private const val REQUEST_PERMISSION_CODE: Int = 103

    }
}
