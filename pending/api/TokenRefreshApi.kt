package api

import bp.h_2
import com.app.tgtg.model.remote.RefreshToken
import com.app.tgtg.model.remote.RefreshTokenResult
import dp.o_2

/**
 * The refresh call posts the refresh token and returns a new token result.
 */
interface TokenRefreshApi {

    /**
     * Sends the refresh token to obtain a new token result.
     */
    @o_2("api/auth/v4/token/refresh")
    fun refreshToken(
        @dp.a_2 refreshToken: RefreshToken
    ): h_2<RefreshTokenResult>
}
