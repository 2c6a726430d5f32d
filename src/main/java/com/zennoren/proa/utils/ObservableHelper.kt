/*
 * Ties a request to the lifecycle of the given activity or fragment provider, so it stops emitting
 * when that lifecycle ends. It then subscribes on the io scheduler and delivers to the subscriber
 * on the Android main thread. The two public overloads differ only in the provider type and share
 * subscribe.
 */
package com.zennoren.proa.utils

import com.trello.rxlifecycle.ActivityLifecycleProvider
import com.trello.rxlifecycle.FragmentLifecycleProvider
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Runs a request on the io scheduler and delivers it on the main thread, until the owner's
 * lifecycle ends.
 */
object ObservableHelper {

    @JvmStatic
    fun <T> doObservable(owner: ActivityLifecycleProvider, observable: Observable<T>,
                         subscriber: Subscriber<T>): Subscription =
            observable.compose(owner.bindToLifecycle<T>()).let { subscribe(it, subscriber) }

    @JvmStatic
    fun <T> doObservable(owner: FragmentLifecycleProvider, observable: Observable<T>,
                         subscriber: Subscriber<T>): Subscription =
            observable.compose(owner.bindToLifecycle<T>()).let { subscribe(it, subscriber) }

    /**
     * subscribeOn sets where the upstream work starts, and observeOn moves delivery so the
     * subscriber may touch views. The returned Subscription lets the caller stop early.
     */
    private fun <T> subscribe(observable: Observable<T>, subscriber: Subscriber<T>): Subscription =
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber)
}
