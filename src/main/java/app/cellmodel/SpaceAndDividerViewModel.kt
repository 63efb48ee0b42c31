/*
 * Singleton model for the space-and-divider cell, with its action fixed to Action2.Dismiss.
 */
package app.cellmodel

object SpaceAndDividerViewModel : CellViewModel(Action2.Dismiss)
