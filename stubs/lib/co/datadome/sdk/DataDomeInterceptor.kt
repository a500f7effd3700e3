// Stands in for DataDome's OkHttp interceptor (co.datadome.sdk.DataDomeInterceptor), which in the
// real SDK shows a captcha when DataDome blocks a call; no DataDome service is reachable here, so it
// sends each request on unchanged.
package co.datadome.sdk

import android.app.Application
import okhttp3.Interceptor
import okhttp3.Response

class DataDomeInterceptor(
    private val application: Application,
    private val sdk: DataDomeSDK.Builder,
) : Interceptor {

    /**
     * The application and SDK builder are never read here.
     */
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
