/*
 * Lets the user create, edit or delete an emergency contact, made of a name, a phone number, an
 * auto-alert switch and a country picked from a searchable list. onViewCreated connects observers
 * to the view model's LiveData. The page index switches between the country list (1) and the
 * contact form (2). Selected and default countries are passed to showCountry, and save or delete
 * results close the activity with RESULT_OK. Edit mode starts when a contact has been injected:
 * the form is prefilled and the save menu item calls updateContact instead of saveContact. A
 * phone-book contact can also fill the form once READ_CONTACTS is granted.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.mivitra.mapprovider.utils.LocationUtils
import kotlinx.android.synthetic.main.fragment_add_contact.*
import javax.inject.Inject

class AddContactFragment @Inject constructor() : AppFragment<EmergencyAddViewModel>() {

    /**
     * When this is non-null the fragment runs in edit mode: the fields are prefilled, the delete
     * entry and its divider are shown, and delete and update both act on this object.
     */
    @JvmField
    @Inject
    var contact: EmergencyContact? = null

    private var saveItem: MenuItem? = null
    private var countryAdapter: CountryAdapter? = null
    private var phoneWatcher: PhoneNumberFormattingTextWatcher? = null
    private var selectedCountry: Country? = null
    /**
     * This is set only in onViewCreated when a contact exists. It chooses updateContact over
     * saveContact and limits which selected-country emissions reach showCountry.
     */
    private var editing: Boolean = false
    /**
     * This is set when the user taps a country in the list. In edit mode the next selected-country
     * emission is then shown once, and the flag is cleared.
     */
    private var countryPending: Boolean = false

    override fun getLayoutId(): Int =
        R.layout.fragment_add_contact

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // The formatting watcher calls back so the save item is checked again. showCountry later
        // gives it the country code to format against.
        phoneWatcher = PhoneNumberFormattingTextWatcher {
            updateSaveVisibility()
        }

        edtContactName.addTextChangedCallback { updateSaveVisibility() }
        edtPhoneNumber.addTextChangedCallback { updateSaveVisibility() }
        edtPhoneNumber.addTextChangedListener(phoneWatcher)

        countryAdapter = CountryAdapter(activity!!)
        lvCountry.adapter = countryAdapter

        // Each emission replaces the adapter contents completely instead of merging with the old
        // list.
        viewModel!!.getCountries().observe(this, Observer { countries ->
            countryAdapter!!.clear()
            countryAdapter!!.addAll(countries)
            countryAdapter!!.notifyDataSetChanged()
        })

        // In create mode every non-null selection is shown. In edit mode a selection is shown only
        // after a tap in the list, so otherwise the country comes from getDefaultCountry.
        viewModel!!.getSelectedCountry().observe(this, Observer { country ->
            if (country != null && !editing) {
                showCountry(country)
            } else if (country != null && countryPending) {
                showCountry(country)
                countryPending = false
            }
        })

        // The index!! call throws if null is posted. Values other than 1 and 2 are ignored.
        viewModel!!.getPageIndex().observe(this, Observer { index ->
            when (index!!) {
                1 -> {
                    setTitle(getString(R.string.register_select_a_country))
                    resetSearch()
                    (countryView as ConstraintLayout).slideInFromLeft()
                    showKeyboard(search_src_text)
                    setProgressVisible(true)
                    countryView.makeVisible()
                    cslAddContact.makeGone()
                }
                2 -> {
                    setTitle(getString(R.string.emergency_contacts))
                    resetSearch()
                    setProgressVisible(true)
                    // Visibility is checked before countryView is hidden. Coming back from the
                    // list slides the form in from the right; otherwise it slides up from the
                    // bottom.
                    if (countryView.isVisible) {
                        cslAddContact.slideInFromRight()
                    } else {
                        context?.let {
                            slideInFromBottom(it, cslAddContact)
                        }
                    }

                    countryView.makeGone()
                    cslAddContact.makeVisible()
                }
            }
        })

        // Any save emission, whatever its value, closes the activity with RESULT_OK.
        viewModel!!.getSaveResult().observe(this, Observer {
            activity!!.setResult(Activity.RESULT_OK)
            activity!!.finish()
        })

        viewModel!!.getErrorMessage().observe(this, Observer {
            if (it != null) {
                showMessage(activity!!, getString(it))
            }
        })

        setupSearch()
        setupClickListeners()

        // In edit mode the form is prefilled and countries are loaded for the contact's uppercased
        // country. While editing, the getDefaultCountry observer below shows whatever default
        // country arrives.
        if (contact != null) {
            line.makeVisible()
            tvDeleteContact.makeVisible()
            editing = true
            val c = contact!!
            edtPhoneNumber.setText(c.phone?.number.toString())
            edtContactName.setText(c.name)
            swAlert.isChecked = c.autoAlert
            viewModel!!.loadCountries(context!!, c.phone?.country?.toUpperCase().toString())
        } else {
            line.makeGone()
            tvDeleteContact.makeGone()
        }

        viewModel!!.getDefaultCountry().observe(this, Observer {
            if (editing && it != null) {
                showCountry(it)
            }
        })

        // A null delete result is treated as the server being unavailable. Any other value closes
        // the activity with RESULT_OK.
        viewModel!!.getDeleteResult().observe(this, Observer {
            if (it == null) {
                showMessage(activity!!, getString(R.string.error_server_unavailable))
            } else {
                activity!!.setResult(Activity.RESULT_OK)
                activity!!.finish()
            }
        })

        // Toggling the switch re-checks the save item, but its visibility still depends only on
        // the name and the number.
        swAlert.setOnCheckedChangeListener { buttonView, isChecked ->
            updateSaveVisibility()
        }
    }

    /**
     * Returns true when the country list was open, after switching back to the form directly
     * rather than through the page index. It returns false so that the normal back handling runs.
     */
    override fun isCustomBackEnabled(): Boolean {
        if (countryView.isVisible) {
            cslAddContact.slideInFromRight()
            countryView.makeGone()
            cslAddContact.makeVisible()
            setTitle(getString(R.string.emergency_contacts))
            return true
        }
        return false
    }

    /**
     * Stores the country and shows its code and flag. It also gives the code to the phone watcher
     * and installs an input filter tied to this country, replacing all earlier filters.
     */
    private fun showCountry(country: Country) {
        selectedCountry = country
        tvCountryCode?.text = country.mCountryCodeStr
        imvFlag?.setImageResource(country.getResId(context!!))
        phoneWatcher!!.setCountryCode(country.mCountryCodeStr)
        val filter = object : InputFilter {
            override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence {
                var filtered = source
                // US numbers take at most ten digits
                if (country.mCountryISO.equals("US", ignoreCase = true)) {
                    // Spaces and dashes are stripped before counting. For example, with
                    // "555-123-4567" already entered there are 10 digits, so a single typed
                    // character (end == 1) is dropped.
                    val ad = dest.toString().replace(" ", "").replace("-", "")
                    if (ad.trim().length > 9 && end == 1) {
                        filtered = ""
                    }
                }
                // Inserted text after position 0 is dropped whole if it holds any non-digit;
                // typing "a" at dstart 3 returns "". At position 0 any character is let through.
                for (i in start until end) {
                    val c = source[i]
                    if (dstart > 0) {
                        if (!Character.isDigit(c)) {
                            filtered = ""
                            break
                        }
                    }
                }
                return filtered
            }
        }
        edtPhoneNumber?.filters = arrayOf(filter)
        // Setting the current text again runs it through the new filter and the watcher's
        // formatting for the new code. The cursor is then moved to the end.
        val str = edtPhoneNumber.text.toString()

        if (str.isNotEmpty()) {
            edtPhoneNumber.setText(str)
            edtPhoneNumber.setSelection(edtPhoneNumber.text!!.length)
        }
        // mNum is used as the list position to scroll to.
        lvCountry?.setSelection(country.mNum)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_add_contact, menu)
        saveItem = menu.findItem(R.id.action_save)
        // The item starts hidden. updateSaveVisibility shows it once the name and the number both
        // hold non-blank text.
        saveItem?.isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The choice follows editing. The click is still passed to super, and its result is
        // returned.
        if (item.itemId == R.id.action_save) {
            if (!editing) {
                saveContact()
            } else {
                updateContact()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun saveContact() {
        val countryIso = selectedCountry?.mCountryISO
        val number = edtPhoneNumber.text.toString()
        // The field text, including any spaces the watcher added, is appended straight to the
        // country code string.
        val countryCode = selectedCountry?.mCountryCodeStr + edtPhoneNumber.text
        // The country value comes from the displayed code label, not from selectedCountry.
        val country = tvCountryCode.text.toString()
        val phone = PhoneNumber(countryIso, number, countryCode, country)

        viewModel!!.saveContact(phone, edtContactName.text.toString(), swAlert.isChecked)
    }

    private fun updateContact() {
        val countryIso = selectedCountry?.mCountryISO
        val number = edtPhoneNumber.text.toString()
        val countryCode = selectedCountry?.mCountryCodeStr + edtPhoneNumber.text
        val country = tvCountryCode.text.toString()
        val phone = PhoneNumber(countryIso, number, countryCode, country)

        // The injected contact is changed in place before it is handed to the view model.
        contact?.also {
            it.name = edtContactName.text.toString()
            it.phone = phone
            it.autoAlert = swAlert.isChecked
        }

        viewModel!!.updateContact(contact!!)
    }

    private fun setupClickListeners() {
        // The save item is hidden before the first step is requested. It comes back only when a
        // field, the switch or a country tap calls updateSaveVisibility.
        imvFlag.setOnClickListenerDebounced {
            saveItem?.isVisible = false
            viewModel!!.showFirstStep()
        }

        tvCountryCode.setOnClickListenerDebounced {
            saveItem?.isVisible = false
            viewModel!!.showFirstStep()
        }

        tvAddFromContact.setOnClickListenerDebounced {
            requestContactsPermission()
        }

        tvDeleteContact.setOnClickListenerDebounced {
            // Delete runs only after confirmation and only when a contact exists. The outcome
            // arrives through getDeleteResult.
            showConfirmButtonsRes(activity!!, R.string.delete_contact, R.string.cancel, R.string.delete) {
                if (contact != null) {
                    viewModel!!.deleteContact(contact!!._id)
                }
            }
        }
    }

    private fun requestContactsPermission() {
        // Request code 1111 is matched in onRequestPermissionsResult, which opens the picker if
        // permission is granted. Otherwise the picker opens at once.
        val mustRequestPermission = LocationUtils.needsPermission(context!!, Manifest.permission.READ_CONTACTS)
        if (mustRequestPermission) {
            requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), 1111)
        } else {
            pickContact()
        }
    }

    private fun pickContact() {
        // The picker is limited to phone entries. Request code 1112 is handled in
        // onActivityResult.
        val contactPickerIntent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
        contactPickerIntent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
        startActivityForResult(contactPickerIntent, 1112)
    }

    /** Empties the country search, which shows the whole list again. */
    private fun resetSearch() {
        search_src_text.text = null
    }

    private fun updateSaveVisibility() {
        saveItem?.let {
            // Text is trimmed first, so a field that holds only spaces counts as empty.
            it.isVisible = edtPhoneNumber.text!!.trim().isNotEmpty() && edtContactName.text!!.trim().isNotEmpty()
        }
    }

    private fun setupSearch() {
        search_src_text.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear button shows only while there is query text. Every change, including
                // clearing, filters the countries again through the view model.
                search_close_btn.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                viewModel!!.filterCountries(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })

        search_close_btn.setOnClickListenerDebounced {
            search_src_text.text = null
        }

        lvCountry.setOnItemClickListener { _, _, position, _ ->
            countryPending = true
            val country = lvCountry.getItemAtPosition(position) as Country
            selectedCountry = country
            lvCountry.setSelection(country.mNum)
            viewModel!!.selectCountry(country)
            search_src_text.text = null
            updateSaveVisibility()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked. If permission is denied, nothing happens.
        if (requestCode == 1111 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pickContact()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1112 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val contactData = data.data
                if (contactData != null) {
                    // Only the first row of the picked URI is read. Setting the name and number
                    // fires their watchers, so the save item updates.
                    val cursor = context!!.contentResolver!!.query(contactData, null, null, null, null)
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            val name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                            edtContactName.setText(name)
                            // Fetch contact number
                            val hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER))
                            // The number is filled only when HAS_PHONE_NUMBER parses to a value
                            // above zero. Otherwise the old number stays.
                            if (Integer.parseInt(hasPhone) > 0) {
                                val number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                                edtPhoneNumber.setText(number)
                            }
                        }
                        // The cursor is closed whether or not a first row existed.
                        cursor.close()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
