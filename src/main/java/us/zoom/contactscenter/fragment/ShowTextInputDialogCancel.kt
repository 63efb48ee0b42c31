/*
 * On invoke, cancels the jobs that DownloadUtil holds under the stored instruction id.
 */
package us.zoom.contactscenter.fragment

import us.zoom.contactscenter.download.DownloadUtil

class ShowTextInputDialogCancel(
    val instructionId: String
) : Function0<Unit> {

    override fun invoke() {
        DownloadUtil.instance.cancelJobs(instructionId)
    }

}
