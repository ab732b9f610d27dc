/*
 * Extension helpers that wrap a source LiveData in a new MediatorLiveData to seed a default, map
 * each value or drop repeats; source values are forwarded with postValue, so they reach observers
 * later on the main thread.
 */
package com.soltenor.android.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

fun <T> LiveData<T>.initWith(value: T): LiveData<T> {
    val data = MediatorLiveData<T>()
    data.addSource(this) { data.postValue(it) }
    // The default is only set when the source has no value yet, and it is set at once, so this
    // must run on the main thread; the next source emission replaces it.
    if (this.value == null) {
        data.value = value
    }
    return data
}

/**
 * The mapper must return the same type T, so this can transform values but cannot change the
 * LiveData's type.
 */
fun <T> LiveData<T>.map(mapper: (T) -> T): LiveData<T> {
    val data = MediatorLiveData<T>()
    data.addSource(this) { data.postValue(mapper(it)) }
    return data
}

/**
 * Returns a new LiveData that only pushes values that are distinct from the previous value.
 * The first value is always pushed to subscribers.
 */
val <T> LiveData<T>.distinct: LiveData<T>
    get() {
        val distinctLiveData = MediatorLiveData<T>()
        distinctLiveData.addSource(this, object : Observer<T> {
            // A separate flag, rather than a null check on lastValue, lets a first null value
            // still be pushed.
            private var initialized = false
            private var lastValue: T? = null

            override fun onChanged(value: T) {
                if (!initialized) {
                    lastValue = value
                    initialized = true
                    distinctLiveData.postValue(value)
                } else if (value != lastValue) {
                    lastValue = value
                    distinctLiveData.postValue(value)
                }
            }
        })

        return distinctLiveData
    }
