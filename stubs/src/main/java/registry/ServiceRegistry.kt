// Stand-in for the host program's service registry (not in the tree): the services it hands its
// plug-ins, keyed by their interface. Nothing in this build registers one.
package registry

object ServiceRegistry {
    @JvmField
    val services: MutableMap<Class<*>, Any> = HashMap()
}
