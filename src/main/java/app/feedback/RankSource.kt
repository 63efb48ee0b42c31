/*
 * Closed set of three singleton tags naming where a ranked item comes from.
 */
package app.feedback

sealed class RankSource {
  object Local: RankSource()
  object Remote: RankSource()
  object Cache: RankSource()
}
