/*
 * Holds one fact's text and an optional image source, which SettingsCellAdapter shows in its
 * associate-fact cell.
 */
package app.inhome.ui

data class AssociateFact(val image: String?, val fact: String)
