package unnamed

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Single-shot LiveData: each value set is handed once to each observer registered at that time;
 * observers registering later, or a view coming back, don't get it again.
 */
open class LiveEvent<T> : MutableLiveData<T>() {

    private val wrappers = LinkedHashSet<Once>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val wrapper = Once(observer)
        wrappers.add(wrapper)
        super.observe(owner, wrapper)
    }

    override fun observeForever(observer: Observer<in T>) {
        val wrapper = Once(observer)
        wrappers.add(wrapper)
        super.observeForever(wrapper)
    }

    override fun removeObserver(observer: Observer<in T>) {
        val wrapper = wrappers.firstOrNull { it === observer || it.observer === observer }
        if (wrapper != null) {
            wrappers.remove(wrapper)
            super.removeObserver(wrapper)
        } else {
            super.removeObserver(observer)
        }
    }

    override fun setValue(value: T?) {
        wrappers.forEach { it.pending = true }
        super.setValue(value)
    }

    /** Sets the value now on the main thread, else posts it there. */
    fun post(value: T?) {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }

    fun postEvent(value: T?) = post(value)

    fun sendEvent(value: T?) = post(value)

    /** Fires the event without a value. */
    fun call() = post(null)

    /** Reports a failure: observers get null. */
    fun fail() = post(null)

    /** Empties the value after a failed request: observers get null. */
    fun clear() = post(null)

    private inner class Once(val observer: Observer<in T>) : Observer<T> {
        var pending = false

        override fun onChanged(value: T) {
            if (pending) {
                pending = false
                observer.onChanged(value)
            }
        }
    }
}

/** The same single-shot LiveData under the names some view models use. */
open class LiveData2<T> : LiveEvent<T>()

open class SingleLiveEvent<T> : LiveEvent<T>()
