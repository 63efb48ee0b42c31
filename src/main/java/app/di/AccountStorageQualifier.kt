/*
 * Supplies the Koin string qualifier named AccountStorage on each call.
 */
package app.di

import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named

object AccountStorageQualifier : () -> Any {

  override fun invoke(): StringQualifier {
    return named("AccountStorage")
  }
}
