/*
 * Contract that pairs an entry point for publishing push models with an Observable stream of those
 * same models.
 */
package push.notifications

import com.miroro.inhome.data.models.PushMessageModel
import io.reactivex.rxjava3.core.Observable

interface PushMessageSource {

    fun publish(message: PushMessageModel)

    fun observe(): Observable<PushMessageModel>
}
