/*
 * Mirrors a data-binding field into an Rx BehaviorSubject and a LiveData, so that one set call
 * reaches all three kinds of observer.
 */
package jp.rallelix.pawoo.util

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.databinding.ObservableField

import io.reactivex.subjects.BehaviorSubject

class Variable<T>(defaultValue: T) : ObservableField<T>(defaultValue) {
    internal var subject = BehaviorSubject.create<T>()
    internal var liveData = MutableLiveData<T>()
    override fun set(value: T?) {
        super.set(value)
        // Rx subjects reject null, so a null value reaches the field and the LiveData but not the
        // subject.
        if (value != null) {
            subject.onNext(value)
        }
        liveData.value = value
    }
    fun toSubject(): BehaviorSubject<T> {
        return subject
    }
    fun toLiveData(): LiveData<T> {
        return liveData
    }
}
