/*
 * Holds a DeliveryDataSource, not a raw DeliveryApi, as the read-only property api.
 */
package inhome.delivery

class DeliveryApiHolder(val api: DeliveryDataSource)
