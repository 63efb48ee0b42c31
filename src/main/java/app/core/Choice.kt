/*
 * A closed set of choices: two singletons plus a two-variant Wrapper.
 */
package app.core

sealed class Choice {
    object Blank : Choice()

    sealed class Wrapper : Choice() {
        class First : Wrapper()
        class Second : Wrapper()
    }

    object Empty2 : Choice()
}
