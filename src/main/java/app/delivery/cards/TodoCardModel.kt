/*
 * Closed set of card kinds the to-do pager can show. Both kinds are singletons that carry no data.
 */
package app.delivery.cards

sealed class TodoCardModel {

  object Deliveries : TodoCardModel()

  object UpcomingInstallation : TodoCardModel()

}
