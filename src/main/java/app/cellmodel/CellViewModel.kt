package app.cellmodel

/**
 * A row of a settings list; action is what tapping it does (null for rows that do nothing).
 */
abstract class CellViewModel(open val action: Action2?)
