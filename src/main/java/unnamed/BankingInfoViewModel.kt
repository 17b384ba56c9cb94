/*
 * Runs the screen that fetches, updates, removes and uploads documents for a driver's bank
 * details, and posts each result to a LiveData2 field for observers. When the view model is
 * attached and initialized, checkRequiredFields loads the required fields and the current banking
 * status. It keeps the bank info from that status, and updateBankingInfo later falls back to its
 * stored document ids. processUpload returns file ids that a caller can pass to updateBankingInfo.
 * A successful update keeps the address fields in memory, and saveBankingInfo hands them to the
 * repository, so saving before any successful update passes nulls.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BankingInfoViewModel @Inject constructor(): BaseViewModel() {
    /**
     * These six fields are set only in the success callback of updateBankingInfo and stay null
     * until then.
     */
    private var address: String? = null
    private var state: String? = null
    private var zip: String? = null
    private var city: String? = null
    private var birthDay: String? = null
    private var nric: String? = null
    /**
     * Replaced on every status fetch, and becomes null when that fetch fails or returns no
     * response, so later updates then send only the document ids passed in.
     */
    private var response: BankInfoResponse.BankInfoData? = null

    val bankingInfoResult = LiveData2<BankInfoResponse>()
    val requiredFieldsResult = LiveData2<BankRequiredFieldsResponse>()
    val updateResult = LiveData2<BankVerifyWrapper>()
    val removeResult = LiveData2<Any>()
    val uploadResult = LiveData2<DocumentFiles>()

    /**
     * Reads index 1 of the stored values and gives an empty string when that entry is null.
     */
    val primaryValue: String
        get() = repository.storedValues[1] ?: ""

    val settings: BankingSetting?
        get() = repository.bankingInfo

    val session: UserInfo?
        get() = repository.gpsDriverInfo

    fun getConfig(name: Boolean): String {
        return repository.getConfig(name)
    }

    /**
     * Uses the active wallet's gateway unless it matches the one gateway compared below; in every
     * other case it uses the credit gateway, with the default string when a gateway is missing.
     * For example, an active wallet whose gateway is null returns the default, not the credit
     * gateway.
     */
    val gatewayName: String
        get() {
            val paymentMethod: PaymentMethod? = repository.getPaymentMethod("Wallet")
            return if (paymentMethod != null && paymentMethod.isActive) {
                if (!"GCash".equals(paymentMethod.gateway, ignoreCase = true)) {
                    paymentMethod.gateway ?: "Stripe"
                } else repository.getPaymentMethod("credit")?.gateway ?: "Stripe"
            } else repository.getPaymentMethod("credit")?.gateway ?: "Stripe"
        }

    val creditGateway: String
        get() = repository.getPaymentMethod("credit")?.gateway ?: "Stripe"

    /**
     * The required-fields and status fetch starts only when initialized is true, after the
     * progress toggle is switched off.
     */
    override fun onAttached(context: Context) {
        super.onAttached(context)
        if (initialized) {
            onProgressToggled(false)
            checkRequiredFields()
        }
    }

    fun getProfile(): DriverProfile? {
        return repository.driverInfo
    }

    fun updateBankingInfo(
        bankName: String,
        accName: String,
        branchNumber: String,
        accNumber: String,
        ssn: String,
        document: String,
        birthDay: String,
        address: String,
        zip: String,
        city: String,
        state: String,
        checkNumber: String,
        iban: String?,
        NRIC: String,
        phone: String,
        email: String,
        bankImageId: String?,
        addDocImageId: String?
    ) {
        isCustomBackEnabled()
        // Reads the field once into a local, so the null check and both reads below use the same
        // snapshot.
        val response: BankInfoResponse.BankInfoData? = response
        var bankImageId = bankImageId
        var addDocImageId = addDocImageId
        if (response != null) {
            // A document id that is not passed in falls back to the stored document id
            if (bankImageId == null) {
                bankImageId = response.bankInfo?.verificationDocument
            }
            if (addDocImageId == null) {
                addDocImageId = response.bankInfo?.additionalDocument
            }
        }
        val body = ImageEncoder.buildBankingInfoRequest(
            repository.fleetId,
            bankName,
            accName,
            branchNumber,
            accNumber,
            ssn,
            document,
            birthDay,
            address,
            zip,
            city,
            state,
            checkNumber,
            iban,
            NRIC,
            phone,
            email,
            bankImageId,
            addDocImageId
        )
        // On success the address, state, zip, city, birthDay and NRIC arguments of this call are
        // kept for saveBankingInfo; on failure nothing is kept and updateResult receives a
        // failure.
        networkBoundResource(
            viewModelScope,
            { repository.updateBankingInfo(body) },
            doBind@{ it: BankVerifyWrapper ->
                this.address = address
                this.state = state
                this.zip = zip
                this.city = city
                this.birthDay = birthDay
                this.nric = NRIC
                hideProgress()
                updateResult.post(it)
            },
            null, { it: Throwable ->
                onRequestError()
                updateResult.fail()
            })
    }

    private fun checkRequiredFields() {
        isCustomBackEnabled()
        val queryParams = HashMap<String, Any>()
        // The gateway is worked out again from the repository's payment methods each time this
        // runs.
        queryParams["gateway"] = gatewayName
        queryParams["fleetId"] = repository.fleetId
        viewModelScope.launch {
            var requiredFields: BankRequiredFieldsResponse? = null
            var bankingInfo: BankInfoResponse? = null
            // Each request has its own catch, so a failure leaves only that result null while the
            // other is still posted; observers can therefore receive null values.
            try {
                requiredFields = repository.checkRequiredFields(queryParams)
            } catch (ex: Throwable) {
            }
            try {
                bankingInfo = repository.checkBankingStatus(HashMap())
            } catch (ex: Throwable) {
            }
            // The posts and the update of response happen together on the main dispatcher, after
            // both requests have finished or failed.
            withContext(Dispatchers.Main) {
                hideProgress()
                requiredFieldsResult.postValue(requiredFields)
                response = bankingInfo?.response
                bankingInfoResult.postValue(bankingInfo)
            }
        }
    }

    fun saveBankingInfo() {
        // Passes whatever the last successful update stored, which may be null for every field.
        repository.saveDetails(address, state, zip, city, birthDay, nric)
    }

    fun removeBankingInfo() {
        isCustomBackEnabled()
        // The remove request is sent with an empty body.
        val body = HashMap<String, Any>()
        networkBoundResource(
            viewModelScope,
            { repository.removeBankingInfo(body) },
            doBind@{ it: Any ->
                hideProgress()
                removeResult.postValue(it)
            },
            null, { it: Throwable ->
                onRequestError()
                removeResult.fail()
            })
    }

    fun processUpload(document: String?, addlDocument: String?) {
        isCustomBackEnabled()
        viewModelScope.launch {
            val params = HashMap<String, Any>()
            // Both uploads share this one map; the second upload overwrites verificationDocument,
            // so each request carries one document under the same key.
            params["gateway"] = creditGateway
            var upload: FileUploadWrapper? = null
            var upload2: FileUploadWrapper? = null
            var failed = false
            // An empty or null value, or "-1", skips this upload, and its file id then stays
            // unset.
            if (!document.isNullOrEmpty() && "-1" != document) {
                try {
                    params["verificationDocument"] = document
                    upload = repository.uploadDocumentStripe(params)
                } catch (ignored: Throwable) {
                    failed = true
                }
            }
            // Runs even when the first upload failed; a failure in either upload sets failed.
            if (!addlDocument.isNullOrEmpty() && "-1" != addlDocument) {
                try {
                    params["verificationDocument"] = addlDocument
                    upload2 = repository.uploadDocumentStripe(params)
                } catch (ex: Throwable) {
                    failed = true
                }
            }
            withContext(Dispatchers.Main) {
                // A failed upload request ends the loading and posts a failure, so no bank details
                // are sent without the document.
                if (failed) {
                    onRequestError()
                    uploadResult.fail()
                    return@withContext
                }
                val files = DocumentFiles()
                // A file id is set only for an upload that returned code 200. A skipped or
                // rejected upload leaves its id unset, yet the result is still posted as a
                // success.
                if (upload != null) {
                    if (upload.returnCode == 200) {
                        val response1: FileUploadWrapper.UploadResult? = upload.response
                        files.documentFileId = response1?.fileId
                    }
                }
                if (upload2 != null) {
                    if (upload2.returnCode == 200) {
                        val response1: FileUploadWrapper.UploadResult? = upload2.response
                        files.addlDocumentFileId = response1?.fileId
                    }
                }
                uploadResult.post(files)
            }
        }
    }
}
