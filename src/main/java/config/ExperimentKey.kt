/*
 * Experiment names the app can look up. ExperimentManager compares key exactly with each
 * experiment name in the user settings, so a misspelt key returns no variant.
 */
package config

/** A/B experiments the app reads; [key] is the experiment's name as assigned to the user. */
enum class ExperimentKey(val key: String) {
    APP_TRK_MNU_DISCOVER_BUCKET_20("app_trk_mnu_discover_bucket_20"),
    APP_CC_QUANTIFY_FOOTFALL("app_cc_quantify_footfall"),
    APP_TRK_CC_HELP_CENTER_DYNAMIC_PRICE("app_trk_cc_help_center_dynamic_price"),
    APP_CE_APP_BADGES("app_ce_app_badges"),
    APP_TRK_CE_PUSHNOTIFICATIONSETTINGS("app_trk_ce_pushnotificationsettings"),
    /** The filter sheet's live result count (variant "Enabled_Count"). */
    APP_CM_ITEMSCOUNT("app_cm_itemscount"),
}
