package app.di

import kotlinx.serialization.json.JsonBuilder

object FlagEnabler : Function1<JsonBuilder, Unit> {

    /**
     * Sets only ignoreUnknownKeys and isLenient. Every other builder field keeps its value.
     */
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        builder.isLenient = true
    }

}
