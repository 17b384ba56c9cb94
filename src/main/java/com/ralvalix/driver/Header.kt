package com.ralvalix.driver

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar

/**
 * The header bar a fragment layout carries (`@id/header`): a frame holding one androidx Toolbar
 * that the fragment hands to its activity (setHeader) as action bar.
 */
class Header @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    val toolbar: Toolbar = Toolbar(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    var title: CharSequence?
        get() = toolbar.title
        set(value) { toolbar.title = value }
}
