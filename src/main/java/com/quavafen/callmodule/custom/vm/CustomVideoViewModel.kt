package com.quavafen.callmodule.custom.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * A ViewModel that holds a Boolean result LiveData. getResultData returns the field of whatever
 * model is passed in, not necessarily this one.
 */
class CustomVideoViewModel : ViewModel() {

    private val resultData = MutableLiveData<Boolean>()

    fun getResultData(model: CustomVideoViewModel): MutableLiveData<Boolean> {
        return model.resultData
    }
}
