/*
 * Picks the first screen after sign-in. Onboarding opens while the selected home is not set up.
 * Otherwise the target page opens, and the splash page opens when there is no target.
 */
package app.inhome

import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import app.navigation.createIntent
import com.miroro.inhome.core.models.AppPage
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.data.models.selectedHome

class LoginNavigator(val targetPage: String?, val appContext: Context) : ProfileCallback {

    override fun onSignedIn(userProfile: UserProfile) {
        val selectedHome = userProfile.selectedHome()
        // A profile with no selected home gives null here, so it skips onboarding and goes on to
        // the target or splash page.
        if (selectedHome?.setup_state == UserProfile.SetUpState.NotSetUp) {
            val onBoardingIntent: Intent = "app.store.example/onboard".createIntent(context = appContext)
            appContext.startActivity(onBoardingIntent)
            // Returning here keeps the target page from also opening on top of onboarding.
            return
        }
        if (targetPage != null) {
            val applicationContext = appContext.applicationContext
            val intent: Intent = targetPage.createIntent(
                context = applicationContext)
            // Pages under the home URL open alone. Any other target opens two activities with home
            // below it, so pressing back from the target lands on home.
            if (targetPage.startsWith(AppPage.HomePage.url)) {
                appContext.startActivity(intent)
            } else {
                val ta = TaskStackBuilder.create(appContext)
                    .addNextIntent("app.store.example/home".createIntent(context = appContext))
                    .addNextIntent(intent)
                ta.startActivities()
            }
        } else {
            // no target page: open the splash page
            appContext.startActivity("app.store.example/splash".createIntent(context = appContext.applicationContext))
        }
    }
}
