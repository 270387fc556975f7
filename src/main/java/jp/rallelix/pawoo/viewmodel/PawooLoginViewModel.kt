/*
 * Extends the login view model with a fixed list of instance choices and a BehaviorSubject holding
 * the current choice, which starts at the first entry, the free-entry Other option. onCleared
 * completes that subject after the parent's cleanup.
 */
package jp.rallelix.pawoo.viewmodel

import io.reactivex.subjects.BehaviorSubject

import jp.rallelix.pawoo.R
import jp.rallelix.pawoo.model.InstanceSelection

class PawooLoginViewModel : LoginViewModel() {

    val instances = listOf(
        InstanceSelection.Other(),

        InstanceSelection.Suggested(
            R.string.preview_pawoo_name,
            R.string.pawoo_domain,
            R.drawable.logo_pawoo,
            R.string.pawoo_description
        ),

        InstanceSelection.Suggested(
            R.string.preview_pawoo_music_name,
            R.string.pawoo_music_domain,
            R.drawable.logo_music,
            R.string.pawoo_music_description
        )
    )

    val selectedInstance: BehaviorSubject<InstanceSelection> = BehaviorSubject.createDefault(instances[0])

    override fun onCleared() {
        super.onCleared()
        selectedInstance.onComplete()
    }

    fun selectInstance(position: Int) {
        // position must be 0, 1 or 2; any other index throws IndexOutOfBoundsException before
        // anything is emitted.
        selectedInstance.onNext(instances[position])
    }

}
