package com.obraren.tool.base.live

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

class Live<T> : MutableLiveData<T>() {

    fun observeValue(owner: LifecycleOwner, observer: (T) -> Unit) {
        observe(owner) { observer(it) }
    }
}
