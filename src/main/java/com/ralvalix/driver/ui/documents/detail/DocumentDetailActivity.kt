/*
 * Hosts the document detail screen, which createIntent opens with the chosen Document as an extra.
 * onCreate puts one DocumentDetailFragment from the lazy provider into flFragment unless a
 * restored one is already there. EmergencyPresenter is the view model class given to AppActivity.
 */
package com.ralvalix.driver.ui.documents.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import javax.inject.Inject
import unnamed.Document
import unnamed.DocumentDetailFragment
import unnamed.EmergencyPresenter
import unnamed.replaceFragment

class DocumentDetailActivity : AppActivity<EmergencyPresenter>() {
    companion object {
        fun createIntent(context: Context, document: Document) = Intent(context, DocumentDetailActivity::class.java).apply {
            putExtra("Document", document)
            // If this activity is already in the task, CLEAR_TOP closes the activities above it
            // rather than stacking a second copy on top.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
    }

    @JvmField
    @Inject
    var fragmentProvider: dagger.Lazy<DocumentDetailFragment>? = null

    override val layoutId: Int = R.layout.activity_document_detail
    override fun getViewModelClass(): Class<EmergencyPresenter> = EmergencyPresenter::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (supportFragmentManager.findFragmentById(R.id.flFragment) == null) {
            val fragment = fragmentProvider?.get() as Fragment
            replaceFragment(fragment, R.id.flFragment)
        }
    }
}
