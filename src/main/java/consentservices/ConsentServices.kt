package consentservices

import com.app.tgtg.R
import consent.EvriLioDataStorageBodyWithLink
import consent.EvriLioDataStorageDescription
import consent.EvriLioDescription
import consent.EvriLioServiceDescription

/*
 * The sections of the consent detail pages: what each tracking category is for, the services that
 * collect its data, and what the app keeps on the device. The texts are string resources.
 */

/** Technically necessary: what the data is needed for. */
fun necessaryServicePrimary() = EvriLioDescription(
    header = R.string.trackingoptin_purposes_header,
    bulletPoints = arrayListOf(
        R.string.trackingoptin_required_purpose_account,
        R.string.trackingoptin_required_purpose_orders,
        R.string.trackingoptin_required_purpose_security,
        R.string.trackingoptin_required_purpose_crashes,
    ),
)

/** Technically necessary: the services that collect it. */
fun necessaryServiceSecondary() = EvriLioDescription(
    header = R.string.trackingoptin_services_header,
    serviceDescriptions = arrayListOf(
        EvriLioServiceDescription(
            header = R.string.trackingoptin_service_datadome,
            purpose = R.string.trackingoptin_service_datadome_purpose,
            policyLink = "https://datadome.co/privacy-policy/",
            expiry = R.string.trackingoptin_expiry_one_year,
            provider = R.string.trackingoptin_service_datadome_provider,
        ),
        EvriLioServiceDescription(
            header = R.string.trackingoptin_service_crashlytics,
            purpose = R.string.trackingoptin_service_crashlytics_purpose,
            policyLink = "https://firebase.google.com/support/privacy",
            expiry = R.string.trackingoptin_expiry_ninety_days,
            provider = R.string.trackingoptin_service_google_provider,
        ),
    ),
)

/** Marketing: what the data is used for. */
fun marketingServicePrimary() = EvriLioDescription(
    header = R.string.trackingoptin_purposes_header,
    bulletPoints = arrayListOf(
        R.string.trackingoptin_marketing_purpose_usage,
        R.string.trackingoptin_marketing_purpose_messages,
        R.string.trackingoptin_marketing_purpose_campaigns,
    ),
)

/** Marketing: the services that collect it. */
fun marketingServiceSecondary() = EvriLioDescription(
    header = R.string.trackingoptin_services_header,
    serviceDescriptions = arrayListOf(
        EvriLioServiceDescription(
            header = R.string.trackingoptin_service_braze,
            purpose = R.string.trackingoptin_service_braze_purpose,
            policyLink = "https://www.braze.com/company/legal/privacy",
            expiry = R.string.trackingoptin_expiry_one_year,
            provider = R.string.trackingoptin_service_braze_provider,
        ),
        EvriLioServiceDescription(
            header = R.string.trackingoptin_service_firebase_analytics,
            purpose = R.string.trackingoptin_service_firebase_analytics_purpose,
            policyLink = "https://firebase.google.com/support/privacy",
            expiry = R.string.trackingoptin_expiry_two_years,
            provider = R.string.trackingoptin_service_google_provider,
            name = R.string.trackingoptin_service_firebase_analytics_name,
        ),
    ),
)

/** Both categories: what the app keeps on the device, and where to read more. */
fun commonService() = EvriLioDescription(
    header = R.string.trackingoptin_storage_header,
    linkBody = EvriLioDataStorageBodyWithLink(
        body = R.string.trackingoptin_read_more_full_privacy_policy_aug_23,
        linkTitle = R.string.trackingoptin_privacy_policy_link_part_aug_23,
        linkUrl = R.string.default_privacy_policy_link,
    ),
    storageDescriptions = arrayListOf(
        EvriLioDataStorageDescription(R.string.trackingoptin_storage_settings_header, R.string.trackingoptin_storage_settings_body),
        EvriLioDataStorageDescription(R.string.trackingoptin_storage_session_header, R.string.trackingoptin_storage_session_body),
    ),
)
