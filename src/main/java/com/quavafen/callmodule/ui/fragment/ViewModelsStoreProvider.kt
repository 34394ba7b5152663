/*
 * Turns a function that produces an owner into a function that yields the owner's ViewModelStore,
 * calling the producer again on each request.
 */
package com.quavafen.callmodule.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelsStoreProvider(private val ownerProducer: () -> Any) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return provideStore()
    }

    fun provideStore(): ViewModelStore {
        // A produced value that is not a ViewModelStoreOwner makes this cast throw
        // ClassCastException.
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
