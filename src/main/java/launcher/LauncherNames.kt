/*
 * Gives the main screen's action and tab types extra names, without new types.
 */
package launcher

/** The main screen's forced action and destination under the names app.navigation.NavigationHelper gives them. */
typealias MainAction = navigation.DiscoverAction

typealias MainDestination = app.navigation.Destination
