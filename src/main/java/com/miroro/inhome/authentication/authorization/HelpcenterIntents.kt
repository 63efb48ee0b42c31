package com.miroro.inhome.authentication.authorization

import android.content.Context
import android.content.Intent
import com.miroro.inhome.analytics.NamespaceContext
import com.miroro.inhome.core.models.ChatbotActivity

/** The help centre's pages that the sign-in screens open. */
enum class Screen(val path: String) {
    SCREEN_CONTACT_US("contact-us")
}

/** Opens a help-centre page in the app's help web screen. */
object HelpcenterIntents {
    fun helpcenterIntent(context: Context, screen: Screen): Intent =
        ChatbotActivity.createIntent(context, "https://www.shop.example/help/${screen.path}", NamespaceContext.SIGN_IN)
}
