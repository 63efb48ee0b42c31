package app.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import base.ApplicationModuleDeclaration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.scope.Scope;
import org.koin.dsl.KoinApplicationKt;
import org.koin.dsl.ModuleDSLKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The partner-lock SDK's own container (job 1): built in KoinHolder as ZalveRen.initialize builds
 * it, the application module answers from the root scope, and a controller bound to a session
 * scope is started and then disposed when that scope closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "app.core.KoinHolder")
public class SdkContainerTest {
  @Test
  public void scopeCloseDisposesItsControllers() {
    Application app = RuntimeEnvironment.getApplication();
    KoinHolder.koinApplication = KoinApplicationKt.koinApplication(false, a -> kotlin.Unit.INSTANCE);
    KoinHolder.loadModules(ModuleDSLKt.module(false, new ApplicationModuleDeclaration(app)));
    Scope root = KoinHolder.koin().getScopeRegistry().getRootScope();
    assertSame(app, root.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(Application.class), null, null));
    SharedPreferences prefs = root.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(SharedPreferences.class), null, null);
    prefs.edit().putString("k", "v").commit();
    assertTrue(app.getSharedPreferences("co.evmeto.base", 0).contains("k"));

    Scope authed = KoinHolder.koin().createScope(KoinHolder.authedScope.getValue(), KoinHolder.authedScope, null);
    boolean[] started = {false};
    DisposableController controller = new DisposableController() {
      @Override
      public void start() {
        super.start();
        started[0] = true;
      }
    };
    ScopeDisposer.bindDisposable(authed, controller);
    assertTrue(started[0]);
    assertFalse(controller.isDisposed());
    authed.close();
    assertTrue(controller.isDisposed());
  }
}
