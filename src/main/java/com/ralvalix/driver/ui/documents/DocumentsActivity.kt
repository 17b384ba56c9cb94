/*
 * Hosts the documents screen: one DocumentsFragment goes into the flFragment container of
 * activity_documents, with DocumentsViewModel as the view model class.
 */
package com.ralvalix.driver.ui.documents

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import javax.inject.Inject
import unnamed.DocumentsFragment
import unnamed.DocumentsViewModel
import unnamed.replaceFragment

class DocumentsActivity : AppActivity<DocumentsViewModel>() {
    @JvmField
    @Inject
    var fragmentProvider: dagger.Lazy<DocumentsFragment>? = null

    override val layoutId: Int = R.layout.activity_documents
    override fun getViewModelClass(): Class<DocumentsViewModel> = DocumentsViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skips the insert when the fragment manager has already restored a fragment into the
        // container after recreation, so none is stacked twice.
        if (supportFragmentManager.findFragmentById(R.id.flFragment) == null) {
            val fragment = fragmentProvider?.get() as Fragment
            replaceFragment(fragment, R.id.flFragment)
        }
    }
}
