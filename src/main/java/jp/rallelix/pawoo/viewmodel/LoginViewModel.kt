/*
 * Turns a typed instance name into a login address. loginToInstance cleans the text and rejects
 * blank or unparseable hosts with a message id. Otherwise it asks the account manager for a login
 * Uri off the main thread. Results leave through two BehaviorSubjects, so a late subscriber still
 * gets the latest message or Uri. onCleared completes both streams and drops any pending request.
 */
package jp.rallelix.pawoo.viewmodel

import android.arch.lifecycle.ViewModel
import android.databinding.ObservableField
import android.net.Uri
import android.text.TextUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import jp.rallelix.pawoo.R
import jp.rallelix.pawoo.util.PawooAccountManager
import okhttp3.HttpUrl

open class LoginViewModel : ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    private val showingMessageBehavior = BehaviorSubject.create<Int>()
    /**
     * hide() hands out a plain Observable, so observers cannot push values into the subject.
     */
    val showingMessage: Observable<Int> = showingMessageBehavior.hide()

    private val openUrlBehavior = BehaviorSubject.create<Uri>()
    val openUrl: Observable<Uri> = openUrlBehavior.hide()

    val loginButtonEnabled = ObservableField(true)

    override fun onCleared() {
        showingMessageBehavior.onComplete()
        openUrlBehavior.onComplete()
        compositeDisposable.clear()
    }

    fun loginToInstance(instanceName: String) {
        val domainName = instanceName
            .replace("https://", "")
            .replace("http://", "")
            .replace("/", "")
            .trim { it <= ' ' }

        // The https prefix is added only for this parse check; the request receives the bare
        // domain.
        if (TextUtils.isEmpty(domainName) || HttpUrl.parse("https://" + domainName) == null) {
            showingMessageBehavior.onNext(R.string.request_failure)
            return
        }

        compositeDisposable.add(PawooAccountManager.getInstance().createGetLoginUriObservable(domainName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { loginButtonEnabled.set(false) }
            .doOnTerminate { loginButtonEnabled.set(true) }
            .subscribe(
                { openUrlBehavior.onNext(it) },
                { showingMessageBehavior.onNext(R.string.request_failure) }
            ))
    }

}
