/*
 * Declares the Koin module for device services. Seven definitions are registered under named
 * string qualifiers and the rest without qualifiers. Most are singles, created on first request
 * and then reused within the Koin context. The three declared with factory produce a new instance
 * on every request.
 */
package app.di

import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

object DeviceUuids {

  /**
   * These constants serve only as qualifier names. A definition is found by matching both the type
   * and this exact string, so any caller must use the same constant.
   */
  val DEVICE_ADVERTISEMENT_UUID = named("3FDBC33D-36FE-446A-93ED-6C8FDEBE21DA")
  val DEVICE_OPERATION_UUID = named("88AA467D-89F5-45C7-92F9-7E9811C564F6")
  val DEVICE_STATUS_UUID = named("84B3C0B4-1CEC-444B-9540-6813C03A0BC1")
  val DEVICE_INFO_UUID = named("BA7D4D29-59DC-4A19-9F83-0BFD476FF760")
  val DEVICE_CONFIG_UUID = named("98D74807-DCBC-4D7F-8B70-AC55BE7F0D2C")
  val DEVICE_EVENT_UUID = named("1FAD8F2B-34A0-4BD7-9640-87C72D959970")
  val DEVICE_SERVICE_UUID = named("F73B94F7-EB8D-4A61-9C0D-331F08BE8D92")

  /**
   * The module's contents are set by the DeviceModule lambda below, which runs when the module is
   * built.
   */
  val deviceModule = module(moduleDeclaration = DeviceModule)

  object DeviceModule : (Module) -> Unit {
    override operator fun invoke(module: Module) {
      // A qualified single lets this definition sit beside others of the same type without a
      // clash, as long as callers request it with the same qualifier.
      module.single(
        qualifier = DEVICE_ADVERTISEMENT_UUID,
        definition = SessionStoreFactory2
      )

      module.single(
        qualifier = DEVICE_OPERATION_UUID,
        definition = SecureSessionFactory
      )

      module.single(
        qualifier = DEVICE_STATUS_UUID,
        definition = WrapperFactory2
      )

      module.single(
        qualifier = DEVICE_INFO_UUID,
        definition = EcKeyPairFactory
      )

      module.single(
        qualifier = DEVICE_CONFIG_UUID,
        definition = ContextFactory
      )

      module.single(
        qualifier = DEVICE_EVENT_UUID,
        definition = AuthDefinition
      )

      module.single(
        qualifier = DEVICE_SERVICE_UUID,
        definition = ModelFactory
      )

      // Unqualified definitions are looked up by type alone.
      module.single(
        definition = CompositeServiceFactory
      )

      module.single(
        definition = EmptyServiceFactory
      )

      module.single(
        definition = CompositeFactory
      )

      module.single(
        definition = RepositoryFactory
      )

      module.single(
        definition = ApiClientFactory
      )

      module.single(
        definition = ApiServiceFactory
      )

      module.single(
        definition = BoltFactory
      )

      module.single(
        definition = ServiceGraphFactory
      )

      // Declared with factory, so each get returns a new connection object instead of a shared
      // one.
      module.factory(
        definition = ConnectionFactory
      )

      module.single(
        definition = SessionFactory2
      )

      module.factory(
        definition = ComposedServiceFactory
      )

      module.factory(
        definition = ServiceDefinition
      )

      module.single(
        definition = UseCaseFactory
      )

      module.single(
        definition = ServiceBundleFactory2
      )

      module.single(
        definition = SessionServiceFactory2
      )
    }
  }
}
