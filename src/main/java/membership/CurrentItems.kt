/*
 * Holds one snapshot of the membership screen's inputs: the reinstate method, activation result,
 * delivery and service load states, lock, config, warning and installation schedule. Equality and
 * hashing are written by hand over the same nine properties, so two snapshots compare equal only
 * when every part does.
 */
package membership

import app.alerts.AlertAction
import app.prefs.Result2
import data.state.Resource
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.data.models.MembershipReinstateMethod
import com.miroro.inhome.data.models.ServiceConfig
import com.miroro.inhome.delivery_service.api.AppWarning
import com.miroro.inhome.schedule.InstallationScheduleDataSource

class CurrentItems(
    membershipReinstateMethod: MembershipReinstateMethod?,
    val activationType: Result2<AlertAction>,
    val deliveries: DeliveriesState,
    val showSafetyCard: Boolean,
    val services: ServicesState,
    val lock: Resource<Lock>,
    val config: Resource<ServiceConfig>,
    val warning: AppWarning?,
    val installation: InstallationScheduleDataSource.ScheduleState?
) {

    // The reinstate method passed in is kept as given.
    val membershipReinstateMethod: MembershipReinstateMethod? = membershipReinstateMethod

    /**
     * The fields are compared in the same order hashCode combines them. DeliveriesState and
     * ServicesState subclasses do not override equals, so two snapshots holding separately built
     * Loaded states compare unequal even when their lists match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CurrentItems) return false
        if (membershipReinstateMethod != other.membershipReinstateMethod) return false
        if (activationType != other.activationType) return false
        if (deliveries != other.deliveries) return false
        if (showSafetyCard != other.showSafetyCard) return false
        if (services != other.services) return false
        if (lock != other.lock) return false
        if (config != other.config) return false
        if (warning != other.warning) return false
        if (installation != other.installation) return false
        return true
    }

    /**
     * Each field's hash is added and the sum is multiplied by 31, except for the last field. For
     * example, if every hash is 0 and showSafetyCard is true, the result is 31 after the flag,
     * then 31^6 = 28629151.
     */
    override fun hashCode(): Int {
        var result = (membershipReinstateMethod?.hashCode() ?: 0) * 31
        result = (result + activationType.hashCode()) * 31
        result = (result + deliveries.hashCode()) * 31
        result = (result + (if (showSafetyCard) 1 else 0)) * 31
        result = (result + services.hashCode()) * 31
        result = (result + lock.hashCode()) * 31
        result = (result + config.hashCode()) * 31
        result = (result + (warning?.hashCode() ?: 0)) * 31
        return result + (installation?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "CurrentItems(membershipStatus=null, membershipReinstateMethod=$membershipReinstateMethod" +
                ", activationType=$activationType, deliveries=$deliveries, showSafetyCard=$showSafetyCard" +
                ", services=$services, lock=$lock, config=$config, warning=$warning, installation=$installation)"
}
