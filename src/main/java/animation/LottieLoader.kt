package animation

import android.content.Context
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieTask

/** Loads Lottie animations for the screens (Lottie's composition factory, cached by url). */
object LottieLoader {

    /** The animation at [url], fetched in the background. */
    fun load(context: Context, url: String): LottieTask<LottieComposition> =
        LottieCompositionFactory.fromUrl(context, url)

    /** The animation in the app's asset [fileName], loaded in the background. */
    fun fromAsset(context: Context, fileName: String): LottieTask<LottieComposition> =
        LottieCompositionFactory.fromAsset(context, fileName)
}
