/*
 * Exposes the shared Retrofit API proxy and the base URL it is built against.
 */
package com.game.video.base.net

interface Api {

    companion object {

        /**
         * Created once when the companion loads, from the MyHttpRequestManager singleton's
         * createApi.
         */
        val instance: Api = MyHttpRequestManager.getInstance().createApi()

        const val Sever_URL: String = "https://baidu.com/"
    }

}
