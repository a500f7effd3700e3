package dynamiclinks

/**
 * A link the app was opened with, as the splash screen reads it: [data] carries its URL
 * (SplashActivity builds it from the launching intent's data).
 */
class DynamicLink(val data: DynamicLinkData?) {

    /** The link's URL, as [deepLinkUrl]. */
    class DynamicLinkData(val deepLinkUrl: String?)
}
