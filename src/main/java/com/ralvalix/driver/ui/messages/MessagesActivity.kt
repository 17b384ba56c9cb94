/*
 * Shows the chat screen for a book. After the AppActivity setup it starts the service if it isn't
 * running, turns on the Up button and puts the lazily injected ChatFragment into flMain once.
 * Callers build the launch Intent with Launcher.createIntent.
 */
package com.ralvalix.driver.ui.messages

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import dagger.Lazy
import javax.inject.Inject
import unnamed.ChatFragment
import unnamed.MessagesViewModel
import unnamed.replaceFragment

class MessagesActivity : AppActivity<MessagesViewModel>() {

    @Inject
    @JvmField
    var fragmentProvider: Lazy<ChatFragment>? = null

    override fun getViewModelClass(): Class<MessagesViewModel> =
        MessagesViewModel::class.java

    override val layoutId: Int
        get() = R.layout.activity_messages

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startServiceIfNotRunning()
        setHomeUpEnabled(true)

        // The container is empty only on a first creation. After recreation the FragmentManager
        // has already restored the old fragment, so this check keeps a second ChatFragment out.
        if (supportFragmentManager.findFragmentById(R.id.flMain) == null) {
            replaceFragment(fragmentProvider?.get() as Fragment, R.id.flMain)
        }
    }

    companion object Launcher {

        /**
         * A null bookId still adds the "bookId" key. CLEAR_TOP brings forward an instance already
         * in the task and finishes the activities above it.
         */
        fun createIntent(context: Context, bookId: String?) =
            Intent(context, MessagesActivity::class.java)
                .putExtra("bookId", bookId)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

    }
}
