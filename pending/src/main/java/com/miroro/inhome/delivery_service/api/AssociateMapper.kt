package com.miroro.inhome.delivery_service.api

import androidx.arch.core.util.Function
import com.miroro.inhome.data.models.AssociateInfo
import inhome.delivery.AssociateKey
import data.state.Resource

class AssociateMapper(val key: AssociateKey) :
    Function<Map<Int, AssociateInfo>?, Resource<AssociateInfo>> {

    /**
     * A null map gives Empty. A map without key.deliveryId still gives Success, carrying null
     * data.
     */
    override fun apply(map: Map<Int, AssociateInfo>?): Resource<AssociateInfo> {
        return if (map != null) {
            Resource.Success(map[key.deliveryId])
        } else {
            Resource.Empty
        }
    }
}
