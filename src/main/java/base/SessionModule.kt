package base

import app.di.AppModule2

/** The start-up's session module: the unauthed scope's controllers. */
object SessionModule {
    val module = AppModule2.appModule
}
