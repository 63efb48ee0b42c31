/*
 * Turns a possibly null map of associates keyed by delivery id into a Resource holding the entry
 * for this key's deliveryId.
 */
package com.miroro.inhome.delivery_service.api

import androidx.arch.core.util.Function
import com.miroro.inhome.data.models.AssociateInfo
import inhome.delivery.AssociateKey
import data.state.Resource

class AssociateMapper(val key: AssociateKey) :
    Function<Map<Int, AssociateInfo?>?, Resource<AssociateInfo>> {

    override fun apply(map: Map<Int, AssociateInfo?>?): Resource<AssociateInfo> {
        // A null map, a missing id or a null entry all give Resource.Empty.
        val associate = map?.get(key.deliveryId)
        return if (associate != null) {
            Resource.Success(associate)
        } else {
            Resource.Empty
        }
    }
}
