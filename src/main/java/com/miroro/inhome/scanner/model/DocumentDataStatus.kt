/*
 * Lists the three outcomes a document's data check can report.
 */
package com.miroro.inhome.scanner.model

enum class DocumentDataStatus {
  VALID,
  EXPIRED,
  INVALID_AGE
}
