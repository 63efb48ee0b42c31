package us.zoom.contactscenter.util

import us.zoom.contactscenter.api.impl.ContactCenterMgrHelper

object ContactCenterUtils {
    /** True when a manager for this entry key is already registered. */
    fun isKeyInitialized(key: String?): Boolean =
        key != null && ContactCenterMgrHelper.contactMgrs.containsKey(key)

    fun nullToEmpty(value: String?): String = value ?: ""

    fun isEmptyOrNull(value: String?): Boolean = value.isNullOrEmpty()

    fun equalsNullable(a: String?, b: String?): Boolean = a == b
}
