/*
 * Loads a paged list into an observable list for a RecyclerView and derives which info view
 * (error, loading, not found or none) to show. Each page request is an Observable pushed into a
 * processor whose one subscriber receives it only when requestSubscription.request(1) is called,
 * so reload starts the first page and loadNext pulls each later one. A finished page is appended
 * to items, and its Link header decides whether the next queued request is the following page or
 * an empty success response. Changes to items reach recyclerAdapter and an emptiness flag that,
 * with the loading and error flags, drives infoViewType. request and nextRequest must be assigned
 * before reload is first called.
 */
package jp.rallelix.pawoo.viewmodel

import android.arch.lifecycle.ViewModel
import android.databinding.ObservableArrayList
import android.databinding.ObservableList
import android.support.v7.widget.RecyclerView
import android.view.View

import com.annimon.stream.Optional

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function3
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.regex.Pattern

import jp.rallelix.pawoo.R
import jp.rallelix.pawoo.view.customview.InfoView

import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

import retrofit2.Response

open class ContentListViewModel<T>: ViewModel() {

    /**
     * Captures the text between the first < and the next >; for example `<p2>; rel="next"` gives
     * p2.
     */
    private val nextUrlPattern: Pattern = Pattern.compile("<(.*?)>.*")

    /**
     * Builds the request for a later page from the URL found in the previous page's Link header.
     */
    lateinit var nextRequest: (String) -> Observable<out Response<out List<T>>>
    /**
     * First-page request; each reload pushes it again.
     */
    lateinit var request: Observable<out Response<out List<T>>>
    /**
     * Set in onSubscribe during init; each request(1) lets one queued page request through.
     */
    private lateinit var requestSubscription: Subscription
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * The page request in flight; reload disposes it so its page never reaches the new list.
     */
    private val pageDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * With onBackpressureLatest downstream, only the newest unrequested request waits, so a newer
     * push replaces an older queued one.
     */
    private val requestProcessor: BehaviorProcessor<Observable<out Response<out List<T>>>> = BehaviorProcessor.create()

    var recyclerAdapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>? = null
    var items: ObservableList<T> = ObservableArrayList()
        private set
    private var infoViewTypeSubject: BehaviorSubject<InfoView.Type> = BehaviorSubject.create()
    var infoViewType: Observable<InfoView.Type> = infoViewTypeSubject.distinctUntilChanged().hide()
    private var refreshingSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    var refreshing: Observable<Boolean> = refreshingSubject.distinctUntilChanged().hide()
    private var error: BehaviorSubject<Optional<Throwable>> = BehaviorSubject.create()
    /**
     * True from the subscription of a page request until it completes or fails.
     */
    private var loading: BehaviorSubject<Boolean> = BehaviorSubject.create()
    private var isEmpty: BehaviorSubject<Boolean> = BehaviorSubject.create()
    /**
     * Open so subclasses can supply their own empty and error views; the default error view
     * retries by calling reload.
     */
    open var notFoundView: InfoView.Type.NotFound = InfoView.Type.NotFound()
    open var errorView: InfoView.Type.Error = InfoView.Type.Error(R.layout.view_info_error, object : InfoView.OnClickListener {
        override fun onClick(view: View) {
            reload()
        }
    })

    private val onListChangedCallback: ObservableList.OnListChangedCallback<ObservableList<T>> =
            object : ObservableList.OnListChangedCallback<ObservableList<T>>() {
                override fun onChanged(observableList: ObservableList<T>) {
                    recyclerAdapter?.notifyDataSetChanged()
                    isEmpty.onNext(observableList.isEmpty())
                }

                override fun onItemRangeChanged(observableList: ObservableList<T>, start: Int, count: Int) {
                    recyclerAdapter?.notifyItemRangeChanged(start, count)
                    isEmpty.onNext(observableList.isEmpty())
                }

                override fun onItemRangeInserted(observableList: ObservableList<T>, start: Int, count: Int) {
                    recyclerAdapter?.notifyItemRangeInserted(start, count)
                    isEmpty.onNext(observableList.isEmpty())
                }

                override fun onItemRangeMoved(observableList: ObservableList<T>, from: Int, to: Int, count: Int) {
                }

                override fun onItemRangeRemoved(observableList: ObservableList<T>, start: Int, count: Int) {
                    recyclerAdapter?.notifyItemRangeRemoved(start, count)
                    isEmpty.onNext(observableList.isEmpty())
                }
            }

    /**
     * The callback is attached before the first isEmpty value so the list starts reported empty;
     * refreshing starts false so its value can be read in the subscriber below.
     */
    init {
        items.addOnListChangedCallback(onListChangedCallback)
        isEmpty.onNext(true)
        refreshingSubject.onNext(false)

        // combineLatest waits until loading, isEmpty and error all hold a value, so nothing is
        // emitted before reload sets error and the first request is subscribed.
        Observable.combineLatest(loading.distinctUntilChanged(), isEmpty.distinctUntilChanged(), error.distinctUntilChanged(),
                Function3<Boolean, Boolean, Optional<Throwable>, Triple<Boolean, Boolean, Optional<Throwable>>> { loading, isEmpty, error ->
                    Triple(loading, isEmpty, error)
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val loading = it.first
                    val isEmpty = it.second
                    val error = it.third

                    // When the list is empty, error wins, then loading, then a swipe refresh in
                    // progress (show nothing), else not found; for example empty with no error and
                    // loading true gives Loading.
                    if (isEmpty) {
                        if (error.isPresent) {
                            infoViewTypeSubject.onNext(errorView)
                        } else if (loading) {
                            infoViewTypeSubject.onNext(InfoView.Type.Loading())
                        } else if (refreshingSubject.value) {
                            infoViewTypeSubject.onNext(InfoView.Type.None())
                        } else {
                            infoViewTypeSubject.onNext(notFoundView)
                        }
                    } else {
                        infoViewTypeSubject.onNext(InfoView.Type.None())
                    }
                })

        // Each delivered request runs on the io scheduler and is handled on the main thread; its
        // subscription goes into pageDisposable so reload can cancel it.
        requestProcessor.onBackpressureLatest().subscribe(object : Subscriber<Observable<out Response<out List<T>>>> {
            override fun onNext(observable: Observable<out Response<out List<T>>>) {
                pageDisposable.add(
                        observable
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .onErrorResumeNext { throwable: Throwable ->
                                    if (!error.value.isPresent) {
                                        // Only the first failure is recorded; the same request is
                                        // pushed back and waits for the next request(1), so one
                                        // later pull retries it while the error stays set until
                                        // reload.
                                        error.onNext(Optional.of(throwable))
                                        requestProcessor.onNext(observable)
                                    }

                                    Observable.empty()
                                }
                                .doOnSubscribe { loading.onNext(true) }
                                .doOnTerminate {
                                    loading.onNext(false)
                                    refreshingSubject.onNext(false)
                                }
                                .subscribe(object : Consumer<Response<out List<T>>> {
                                    override fun accept(response: Response<out List<T>>) {
                                        val code = response.code()

                                        // A 4xx or 5xx response counts as a failure; if an error
                                        // is already recorded it falls through to queue an empty
                                        // response.
                                        if (400 <= code && 599 >= code) {
                                            if (!error.value.isPresent) {
                                                error.onNext(Optional.of(Throwable()))
                                                requestProcessor.onNext(observable)
                                                return
                                            }
                                        } else {
                                            val body = response.body()

                                            if (body != null) {
                                                // addAll fires onItemRangeInserted, which notifies
                                                // the adapter and sets isEmpty false for a non-empty
                                                // body.
                                                items.addAll(body)

                                                val linkHeader = response.headers().get("link")
                                                val nextUrl = getNextUrl(linkHeader)

                                                if (nextUrl != null && nextUrl.isNotEmpty()) {
                                                    // The next page is only queued; it starts when
                                                    // loadNext pulls.
                                                    requestProcessor.onNext(nextRequest(nextUrl))
                                                    return
                                                }
                                            }
                                        }

                                        // With no next link, a null body or a repeated failure, an
                                        // empty success response is queued so later pulls finish
                                        // at once without adding items.
                                        requestProcessor.onNext(Observable.just(Response.success(emptyList<T>())))
                                    }
                                }))
            }

            // Called synchronously when init subscribes, so requestSubscription is set before
            // reload or loadNext can use it.
            override fun onSubscribe(subscription: Subscription) {
                requestSubscription = subscription
            }

            override fun onError(throwable: Throwable) {
            }

            override fun onComplete() {
            }
        })

        compositeDisposable.add(
                requestProcessor
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                        }, {
                        })
        )
    }

    /**
     * Extracts the URL of the next page from a Link header value.
     */
    fun getNextUrl(rawLink: String?): String? {
        if (rawLink == null) {
            return null
        }

        // Trailing empty pieces are cut next; for example "a,b,," splits into [a, b, "", ""],
        // lastNonEmpty is 1 and the result is [a, b], while "" leaves nothing and returns null.
        var link = rawLink.split(",").toTypedArray()
        val lastNonEmpty = link.indexOfLast { it.isNotEmpty() }
        link = if (lastNonEmpty < 0) emptyArray() else link.asList().subList(0, lastNonEmpty + 1).toTypedArray()

        if (link.isEmpty()) {
            return null
        }

        // Only one or two links whose first link contains next after its first character are used;
        // `<p2>; rel="next", <p0>; rel="prev"` gives p2, a header listing prev first gives null.
        return if (link.size == 1 && link[0].indexOf("next") > 0
                || link.size == 2 && link[0].indexOf("next") > 0) {
            val matcher = nextUrlPattern.matcher(link[0])

            if (matcher.find()) {
                matcher.group(1)
            } else {
                null
            }
        } else {
            null
        }
    }

    override fun onCleared() {
        super.onCleared()

        // Cancels the page in flight and detaches the callback so later list changes no longer
        // reach the adapter; completing the subjects ends infoViewType and refreshing for their
        // observers.
        compositeDisposable.clear()
        pageDisposable.clear()
        items.removeOnListChangedCallback(onListChangedCallback)
        infoViewTypeSubject.onComplete()
        refreshingSubject.onComplete()
        error.onComplete()
        loading.onComplete()
        isEmpty.onComplete()
    }

    @JvmOverloads
    open fun reload(swipeRefresh: Boolean = false) {
        // Only a swipe refresh sets refreshing, which hides the not-found view while the list is
        // empty and is reset when the request ends.
        if (swipeRefresh) {
            refreshingSubject.onNext(true)
        }

        // A page still loading belongs to the old list. Clearing a non-empty list fires
        // onItemRangeRemoved, which pushes isEmpty = true.
        pageDisposable.clear()
        items.clear()
        // Clearing the error lets a failure in the new load be recorded and retried.
        error.onNext(Optional.empty())
        requestProcessor.onNext(request)
        // The push is followed by a pull so the first page starts at once instead of waiting for
        // loadNext.
        requestSubscription.request(1)
    }

    fun loadNext() {
        // Pulls are skipped while a page is loading, so at most one page is in flight.
        // loading has no value until the first request is subscribed.
        if (loading.value != true) {
            requestSubscription.request(1)
        }
    }
}
