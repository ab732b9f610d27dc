/*
 * Combines the latest values of two LiveData sources through merger and re-emits on every change
 * once both have delivered; if either latest value is null, nothing is emitted until it is
 * replaced.
 */
package com.soltenor.android.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class LiveDataMerger<A, B, K>(
  liveDataA: LiveData<A>,
  liveDataB: LiveData<B>,
  private val merger: (a: A, b: B) -> K
) : MediatorLiveData<K>() {

  private var firstValue: A? = null
  private var secondValue: B? = null

  init {
    addSource(liveDataA) {
      firstValue = it
      update()
    }
    addSource(liveDataB) {
      secondValue = it
      update()
    }
  }

  private fun update() {
    secondValue?.let { b ->
      firstValue?.let { a ->
        postValue(merger(a, b))
      }
    }
  }
}
