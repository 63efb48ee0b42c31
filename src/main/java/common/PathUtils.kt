package common

import java.io.File

/** Path checks the contact centre's file screens make. */
object PathUtils {
    /** Whether a file or folder stands at the path; an empty path is none. */
    fun fileExists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()
}
