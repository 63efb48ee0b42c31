package com.miroro.inhome.core.models.common

import androidx.fragment.app.FragmentActivity
import com.miroro.inhome.analytics.NamespaceContext
import com.miroro.inhome.core.models.ChatbotActivity

infix fun FragmentActivity.openChatbot(namespaceContext: NamespaceContext) = this.startActivity(
    ChatbotActivity.createIntent(
        from = this,
        url = "https://www.shop.example/help?chatBot=open",
        namespaceContext = namespaceContext
    )
)

/** Opens the help chat for the app as a whole. */
fun FragmentActivity.openChatbot() = openChatbot(NamespaceContext.APP)

/** Opens the support chat, then runs [onDone]. */
fun FragmentActivity.openContactUs(onDone: () -> Unit) {
    openChatbot()
    onDone()
}

/** The help button of the onboarding screens: the support chat. */
fun FragmentActivity.showHelp() = openChatbot()

fun FragmentActivity.showAssistance() = openChatbot()
