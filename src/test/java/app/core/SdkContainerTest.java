/*
 * Checks the SDK's dependency container at two depths. The first test loads only the application
 * module into a fresh application held in KoinHolder and checks root-scope lookups. It then binds
 * a controller to a new session scope and sees it disposed when that scope closes. The second test
 * loads every module in start-up order, hands the root scope to the delegate and expects start-up
 * to fail while building the session's client. Both tests overwrite KoinHolder.koinApplication, so
 * each must assign it before any loadModules or koin() call.
 */
package app.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import app.di.ActionHandlerLambda;
import app.di.ModuleRegistrar;
import app.di.ServiceModule;
import base.AccountModule;
import base.ApiClientModuleDeclaration;
import base.ApplicationModuleDeclaration;
import base.SchedulerModule;
import base.SessionModule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.scope.Scope;
import org.koin.dsl.KoinApplicationKt;
import org.koin.dsl.ModuleDSLKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The partner-lock SDK's own container: built in KoinHolder as ZalveRen.initialize builds
 * it, the application module answers from the root scope, and a controller bound to a session
 * scope is started and then disposed when that scope closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "app.core.KoinHolder")
public class SdkContainerTest {
  @Test
  public void scopeCloseDisposesItsControllers() {
    Application app = RuntimeEnvironment.getApplication();
    // Replacing the holder's application here keeps modules loaded by an earlier test out of this
    // container; the empty lambda adds no configuration.
    KoinHolder.koinApplication = KoinApplicationKt.koinApplication(false, a -> kotlin.Unit.INSTANCE);
    KoinHolder.loadModules(ModuleDSLKt.module(false, new ApplicationModuleDeclaration(app)));
    Scope root = KoinHolder.koin().getScopeRegistry().getRootScope();
    // A null qualifier and null parameters resolve the unqualified binding, and assertSame proves
    // the module hands back the very Application it was given, not a copy.
    assertSame(app, root.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(Application.class), null, null));
    SharedPreferences prefs = root.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(SharedPreferences.class), null, null);
    // commit() writes synchronously, so the next line can read the key at once; finding it under
    // that file name in private mode (0) shows which preferences file the module binds.
    prefs.edit().putString("k", "v").commit();
    assertTrue(app.getSharedPreferences("co.evmeto.base", 0).contains("k"));

    // The scope's id is taken from the qualifier's own value, and the qualifier selects which
    // scoped definitions the new scope sees.
    Scope authed = KoinHolder.koin().createScope(KoinHolder.authedScope.getValue(), KoinHolder.authedScope, null);
    // A one-element array lets the anonymous subclass record the call, since a captured local must
    // be effectively final.
    boolean[] started = {false};
    DisposableController controller = new DisposableController() {
      @Override
      public void start() {
        // Calling super keeps the base start behaviour; the flag only records that start ran.
        super.start();
        started[0] = true;
      }
    };
    // Binding starts the controller at once, as the next assertion shows, and ties its disposal to
    // the scope's close.
    ScopeDisposer.bindDisposable(authed, controller);
    assertTrue(started[0]);
    assertFalse(controller.isDisposed());
    // No dispose call is made directly; closing the scope alone must dispose the bound controller.
    authed.close();
    assertTrue(controller.isDisposed());
  }

  /**
   * Turns a Java Class into its Kotlin class so Java code can resolve a definition from the given
   * scope with no parameters.
   */
  private static <T> T get(Scope scope, Class<T> type, org.koin.core.qualifier.Qualifier qualifier) {
    return scope.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(type), qualifier, null);
  }

  /**
   * The SDK's start, with the modules in ZalveRen.initialize's order: the delegate registers the
   * root scope, whose environment is the stored Custom one; the unauthed scope, whose session needs
   * the environments' client, stops at the environments' certificate pins, hidden strings that the
   * decoder doesn't decode.
   */
  @Test
  public void theSdkStartsUpToTheEnvironmentsHiddenPins() {
    Application app = RuntimeEnvironment.getApplication();
    // The preferences are seeded before any module loads, so the environment resolver reads the
    // Custom environment and its base URL instead of a default.
    app.getSharedPreferences("co.evmeto.base", 0).edit()
        .putString("BASE_ENVIRONMENT_TOKEN_PREF", EnvironmentResolver.Environment.CUSTOM.INSTANCE.getId())
        .putString("CUSTOM_SERVER_BASE_URL_PREF", "http://localhost:1/")
        .commit();
    // Built first because the registrar module binds this exact instance, as the first assertion
    // below checks.
    ModuleDefinition delegate = new ModuleDefinition(app, "InHome");
    KoinHolder.koinApplication = KoinApplicationKt.koinApplication(false, a -> kotlin.Unit.INSTANCE);
    KoinHolder.loadModules(ModuleDSLKt.module(false, new ModuleRegistrar(delegate)));
    KoinHolder.loadModules(ModuleDSLKt.module(false, new ApplicationModuleDeclaration(app)));
    KoinHolder.loadModules(ServiceModule.INSTANCE.getModule());
    KoinHolder.loadModules(AccountModule.INSTANCE.getModule());
    KoinHolder.loadModules(SchedulerModule.INSTANCE.getModule());
    // These two modules are loaded in one call and get the same string argument.
    KoinHolder.loadModules(ModuleDSLKt.module(false, new ActionHandlerLambda("InHome/1")),
        ModuleDSLKt.module(false, new ApiClientModuleDeclaration("InHome/1")));
    KoinHolder.loadModules(SessionModule.INSTANCE.getModule());
    Scope root = KoinHolder.koin().getScopeRegistry().getRootScope();
    // Registered only after every module is loaded, so the delegate's later lookups can see all
    // definitions.
    delegate.registerRootScope(root);

    assertSame(delegate, get(root, ModuleDefinition.class, null));
    assertSame(EnvironmentResolver.Environment.CUSTOM.INSTANCE, get(root, EnvironmentResolver.class, null).getCurrentEnvironment());
    assertNotNull(get(root, SecureRandomHolder.class, null));
    // assertThrows fails the test if onCreate returns normally, and otherwise returns the thrown
    // value for inspection.
    Throwable stop = assertThrows(Throwable.class, delegate::onCreate);
    while (stop.getCause() != null) stop = stop.getCause();
    assertTrue(stop.getMessage(), stop.getMessage().startsWith("pins must start with"));
    // The delegate's scope stays null when onCreate fails, so no half-built session scope is kept.
    assertNull(delegate.getScope());
  }
}
