package util

import app.inhome.SessionPrefs
import com.miroro.inhome.authentication.UserMissingException
import com.miroro.inhome.authentication.WalmartCredential

/**
 * The stored credential, rebuilt from user_id and user_spid; throws when either is absent.
 */
fun SessionPrefs.cid(): WalmartCredential {
    val id = getUserId()
    val spid = getUserSpid()
    if (id.isNullOrEmpty() || spid.isNullOrEmpty()) throw UserMissingException()
    return WalmartCredential(id, spid, store.getBoolean("remember_me"))
}

/**
 * Throws UserMissingException unless a session is stored.
 */
fun ensureSession(sessionPrefs: SessionPrefs) {
    sessionPrefs.cid()
}
