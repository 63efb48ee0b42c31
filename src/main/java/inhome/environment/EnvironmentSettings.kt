/*
 * Groups an environment preference manager with an Environment2 provider as read-only properties.
 */
package inhome.environment

import app.config3.Environment2
import com.miroro.inhome.data.AppEnvironmentPrefManager

class EnvironmentSettings constructor(val prefManager: AppEnvironmentPrefManager,
                                      val provider: Environment2)
