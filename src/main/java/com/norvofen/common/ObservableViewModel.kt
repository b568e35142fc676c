/*
 * Keeps data-binding callbacks in a PropertyChangeRegistry and notifies them on request.
 * Subclasses call notifyPropertyChanged after changing a bindable property.
 */
package com.norvofen.common

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.ViewModel

/**
 * A ViewModel that data binding can observe: its @Bindable properties are refreshed through
 * notifyPropertyChanged.
 */
open class ObservableViewModel : ViewModel(), Observable {

    /**
     * The registry calls every registered callback in turn on each notification.
     */
    private val callbacks = PropertyChangeRegistry()

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.remove(callback)
    }

    /**
     * fieldId is a BR id; the binding rereads that property.
     */
    fun notifyPropertyChanged(fieldId: Int) {
        // Passing BR._all instead asks the binding to reread every property. The null is the
        // registry's unused argument slot.
        callbacks.notifyCallbacks(this, fieldId, null)
    }
}
