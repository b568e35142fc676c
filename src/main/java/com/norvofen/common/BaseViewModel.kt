/*
 * Subclasses change state only through setState, passing a reducer from the old state to the new
 * one. Views observe stateLiveData, the read-only view of the same LiveData.
 */
package com.norvofen.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * A ViewModel that publishes one immutable state object. Without an initial state, stateLiveData
 * holds no value until a subclass sets one.
 */
abstract class BaseViewModel<S : Any>(initialState: S? = null) : ViewModel() {

    /**
     * The one-argument MutableLiveData starts with a value; the no-argument form starts empty,
     * which setState detects through value.
     */
    protected val stateMutableLiveData: MutableLiveData<S> =
        if (initialState != null) MutableLiveData(initialState) else MutableLiveData()

    val stateLiveData: LiveData<S>
        get() = stateMutableLiveData

    /**
     * Applies the reducer to the current state and publishes the result: set at once on the main
     * thread, or posted when async is true. Does nothing while there is no state yet.
     */
    fun setState(async: Boolean = false, reducer: (S) -> S) {
        val current = stateMutableLiveData.value ?: return
        val newState = reducer(current)
        if (async) {
            // postValue reaches the main thread later. Several posts before then keep only the
            // last one, and a setState after a post still reduces from the older value.
            stateMutableLiveData.postValue(newState)
        } else {
            stateMutableLiveData.value = newState
        }
    }
}
