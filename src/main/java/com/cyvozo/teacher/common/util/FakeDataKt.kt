/*
 * Builds lists of generated items of a reified type by asking FakeDataFactory for 1-based indices,
 * either for one page or for a fixed count. The Observable variants wrap the list, delay it by a
 * random time and hand it to postMain. The MaybeError variants first pass it through maybeError.
 * Indices for which the factory returns null are skipped, so a list can be shorter than requested.
 */
package com.cyvozo.teacher.common.util

import com.cyvozo.lib.common.base.postMain
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlin.random.Random

const val MAX_DATA: Int = 64

/**
 *  @see with maybe error
 **/
fun <T> Observable<T>.maybeError(): Observable<T> = Random.nextInt(10).let {
    // The draw is 0..9, so the values 0, 1 and 2 (three in ten) replace the whole stream with an
    // IllegalStateException. The draw happens once, when maybeError is called, not on each
    // subscription.
    if (it > 2) this else compose<T> { Observable.error<T>(IllegalStateException("maybeError")) }
}

/**
 *  @see return mainThread observable of data in page
 */
inline fun <reified T : Any> pagedDataInObservable(pageIndex: Int, pageSize: Int, pageStart: Int, max: Int = MAX_DATA): Observable<List<T>> = mutableListOf<T>().let { result ->
    for (i in 0 until pageSize) {
        // Example: pageIndex 3, pageStart 1 and pageSize 10 give indices 21..30.
        val index = (pageIndex - pageStart) * pageSize + i + 1

        // Indices above max are dropped. With max 64 and pageSize 10, indices 61..70 yield at most
        // 4 items, and any later page yields an empty list.
        if (index <= max) {
            val data = FakeDataFactory[T::class, index]
            if (data != null)
                result.add(data)
        }
    }

    // The emission is delayed by 0 to 499 ms before postMain.
    Observable.just(result.toList())
            .delay(Random.nextLong(500), TimeUnit.MILLISECONDS)
            .postMain()
}

/**
 * The page is built the same way as in pagedDataInObservable, but maybeError may turn the delayed
 * stream into an error.
 */
inline fun <reified T : Any> pagedDataInObservableMaybeWithError(pageIndex: Int, pageSize: Int, pageStart: Int, max: Int = MAX_DATA): Observable<List<T>> = mutableListOf<T>().let { result ->
    for (i in 0 until pageSize) {
        val index = (pageIndex - pageStart) * pageSize + i + 1

        if (index <= max) {
            val data = FakeDataFactory[T::class, index]
            if (data != null)
                result.add(data)
        }
    }

    Observable.just(result.toList())
            .delay(Random.nextLong(500), TimeUnit.MILLISECONDS)
            .maybeError()
            .postMain()
}

/**
 *  @see return data in page
 */
inline fun <reified T : Any> pagedData(pageIndex: Int, pageSize: Int, pageStart: Int, max: Int = MAX_DATA) = mutableListOf<T>().let { result ->
    for (i in 0 until pageSize) {
        // The index is computed the same way as in the Observable variants, but the list is
        // returned directly with no delay.
        val index = (pageIndex - pageStart) * pageSize + i + 1

        if (index <= max) {
            val data = FakeDataFactory[T::class, index]
            if (data != null)
                result.add(data)
        }
    }

    result.toList()
}


inline fun <reified T : Any> allData(count: Int = MAX_DATA) = mutableListOf<T>().let { result ->
    for (i in 0 until count) {
        // The first term is always zero, so the indices run 1..count.
        val index = 0 * count + i + 1

        if (index <= count) {
            val data = FakeDataFactory[T::class, index]
            if (data != null)
                result.add(data)
        }
    }

    result.toList()
}

inline fun <reified T : Any> allDataInObservable(count: Int = MAX_DATA): Observable<List<T>> = mutableListOf<T>().let { result ->
    for (i in 0 until count) {
        val index = 0 * count + i + 1

        if (index <= count) {
            val data = FakeDataFactory[T::class, index]
            if (data != null)
                result.add(data)
        }
    }

    Observable.just(result.toList())
            .delay(Random.nextLong(500), TimeUnit.MILLISECONDS)
            .postMain()
}

/**
 * This combines allDataInObservable with maybeError, so the delayed full list is sometimes
 * replaced by an error.
 */
inline fun <reified T : Any> allDataInObservableMaybeError(count: Int = MAX_DATA): Observable<List<T>> = mutableListOf<T>().let { result ->
    for (i in 0 until count) {
        val index = 0 * count + i + 1

        if (index <= count) {
            val data = FakeDataFactory[T::class, index]
            if (data != null)
                result.add(data)
        }
    }

    Observable.just(result.toList())
            .delay(Random.nextLong(500), TimeUnit.MILLISECONDS)
            .maybeError()
            .postMain()
}
