package tracking

/** The item impressions helper (impressions.ImpressionHelper), as the parcels row imports it. */
typealias ImpressionHelper = impressions.ImpressionHelper

/** The main screen's destinations (app.navigation.Destination), as the parcels row's callback imports them. */
typealias Destination = app.navigation.Destination
