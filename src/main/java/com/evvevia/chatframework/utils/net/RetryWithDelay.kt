/*
 * Turns a stream of errors into retry signals: each IOException yields a timer after the delay,
 * and anything else, or too many failures, is re-emitted as an error.
 */
package com.evvevia.chatframework.utils.net

import io.reactivex.Observable
import io.reactivex.functions.Function
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * 遇到IOException时延迟重试，最多重试maxRetries次
 */
class RetryWithDelay(private val maxRetries: Int, private val retryDelayMillis: Int = 200) : Function<Observable<out Throwable>, Observable<*>> {

        /**
         * Kept per instance and never reset, so one instance allows maxRetries retries in total.
         */
        private var retryCount: Int = 0

        @Throws(Exception::class)
        override fun apply(attempts: Observable<out Throwable>): Observable<*> {
            return attempts.flatMap {
                // With maxRetries 2, the third IOException raises the count to 3, so the error
                // passes through.
                if (it is IOException && ++retryCount <= maxRetries) {
                    Observable.timer(retryDelayMillis.toLong(), TimeUnit.MILLISECONDS)
                } else Observable.error<Any>(it)
            }
        }
    }
