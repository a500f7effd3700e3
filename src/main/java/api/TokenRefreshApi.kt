package api

import retrofit2.Call
import com.app.tgtg.model.remote.RefreshToken
import com.app.tgtg.model.remote.RefreshTokenResult
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The refresh call posts the refresh token and returns a new token result.
 */
interface TokenRefreshApi {

    /**
     * Sends the refresh token to obtain a new token result.
     */
    @POST("api/auth/v4/token/refresh")
    fun refreshToken(
        @Body refreshToken: RefreshToken
    ): Call<RefreshTokenResult>
}
