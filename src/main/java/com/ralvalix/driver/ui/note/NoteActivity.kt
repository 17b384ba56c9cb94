/*
 * Hosts a BookImageFragment in flMain and passes each touch the activity receives to that fragment
 * before the default handling runs. The fragment is injected lazily and added only when the
 * container is empty. A ChatMessage given to createIntent travels as the "imageData" extra.
 */
package com.ralvalix.driver.ui.note

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import dagger.Lazy
import javax.inject.Inject
import unnamed.BookImageFragment
import unnamed.ChatMessage
import unnamed.NoteViewModel
import unnamed.replaceFragment

class NoteActivity : AppActivity<NoteViewModel>() {

    @Inject
    @JvmField
    var fragmentProvider: Lazy<BookImageFragment>? = null

    override fun getViewModelClass(): Class<NoteViewModel> =
        NoteViewModel::class.java
    override val layoutId: Int
        get() = R.layout.activity_note

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After a configuration change the restored fragment is already in flMain, so nothing is
        // added. If fragmentProvider was never injected, the cast of null to Fragment throws.
        if (supportFragmentManager.findFragmentById(R.id.flMain) == null) {
            replaceFragment(fragmentProvider?.get() as Fragment, R.id.flMain)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Every touch reaching the activity goes to the fragment in flMain first. Dagger's Lazy returns the
        // same instance on each get, and the double-bang throws if injection has not run.
        (supportFragmentManager.findFragmentById(R.id.flMain) as? BookImageFragment
            ?: fragmentProvider?.get()!!).dispatchTouch(event)
        // The result still comes from the default handler, so forwarding the touch never changes
        // whether the event counts as consumed.
        return super.onTouchEvent(event)
    }

    companion object Launcher {
        /**
         * Exposes the companion object as a static field, so Java code can reach createIntent
         * through NoteActivity.launcher.
         */
        @JvmField val launcher = this

        fun createIntent(context: Context, instruction: ChatMessage?): Intent {
            // A null instruction still adds the "imageData" key, with a null value.
            return Intent(context, NoteActivity::class.java).putExtra("imageData", instruction)
        }
    }
}
