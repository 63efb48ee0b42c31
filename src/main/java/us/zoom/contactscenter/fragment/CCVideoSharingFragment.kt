/*
 * Inflates the video-sharing layout and wraps its root and eleven child views in an
 * EmptyItemBinding. onCreateView looks the children up one by one in a fixed order and builds the
 * binding only when every lookup succeeds; otherwise it throws, naming the first id not found. The
 * binding can be read from then until releaseBinding clears it, and the remaining overrides here
 * have empty bodies.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings as ViewLookup
import app.binding.EmptyItemBinding
import us.zoom.contactscenter.R
import us.zoom.contactscenter.photopicker.TouchImageView
import us.zoom.contactscenter.viewmodel.video.CCVideoViewModel

class CCVideoSharingFragment : CCVideoBaseFragment() {

    /**
     * Scoped to the host activity through activityViewModels, so other fragments of that activity
     * asking for this type get the same instance.
     */
    private val viewModel: CCVideoViewModel by activityViewModels()
    private var _binding: EmptyItemBinding? = null
    /**
     * Throws NullPointerException when read while _binding is null, that is before onCreateView
     * succeeds or after releaseBinding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Its return value is discarded; the view handed back comes from the
        // fragment_video_sharing layout inflated below.
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_video_sharing, container, false)

        // Every child is required; the id of the first missing one is reported
        var id = R.id.consumerName
        // id is set before each lookup so that, on failure, it still holds the view that was not
        // found. Example: consumerName and fullAvatar resolve but fullVideoContain does not, so id
        // stays R.id.fullVideoContain and the exception reports that resource.
        val consumerName = ViewLookup.findChildViewById<TextView>(view, id)
        if (consumerName != null) {
            id = R.id.fullAvatar
            val fullAvatar = ViewLookup.findChildViewById<ImageView>(view, id)
            if (fullAvatar != null) {
                id = R.id.fullVideoContain
                val fullVideoContain = ViewLookup.findChildViewById<FrameLayout>(view, id)
                if (fullVideoContain != null) {
                    id = R.id.imgRecordAnim
                    val imgRecordAnim = ViewLookup.findChildViewById<AppCompatImageView>(view, id)
                    if (imgRecordAnim != null) {
                        id = R.id.panelRecordBtn
                        val panelRecordBtn = ViewLookup.findChildViewById<LinearLayout>(view, id)
                        if (panelRecordBtn != null) {
                            id = R.id.pip_avatar
                            val pipAvatar = ViewLookup.findChildViewById<ImageView>(view, id)
                            if (pipAvatar != null) {
                                id = R.id.pipVideoContain
                                val pipVideoContain = ViewLookup.findChildViewById<FrameLayout>(view, id)
                                if (pipVideoContain != null) {
                                    id = R.id.share_image
                                    val shareImage = ViewLookup.findChildViewById<TouchImageView>(view, id)
                                    if (shareImage != null) {
                                        id = R.id.share_view_group
                                        val shareViewGroup = ViewLookup.findChildViewById<FrameLayout>(view, id)
                                        if (shareViewGroup != null) {
                                            id = R.id.small_avatar
                                            val smallAvatar = ViewLookup.findChildViewById<ImageView>(view, id)
                                            if (smallAvatar != null) {
                                                id = R.id.smallVideoContain
                                                val smallVideoContain = ViewLookup.findChildViewById<FrameLayout>(view, id)
                                                if (smallVideoContain != null) {
                                                    // The root is cast to ConstraintLayout, so a layout
                                                    // with a different root type fails here with
                                                    // ClassCastException.
                                                    _binding = EmptyItemBinding(
                                                        view as ConstraintLayout, consumerName, fullAvatar,
                                                        fullVideoContain, imgRecordAnim, panelRecordBtn, pipAvatar,
                                                        pipVideoContain, shareImage, shareViewGroup, smallAvatar,
                                                        smallVideoContain
                                                    )
                                                    return binding.root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName turns the remembered id
        // into a readable resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView() {
    }

    override fun initEvents() {
    }

    override fun initLiveData() {
    }

    override fun initArguments() {
    }

    override fun addListeners() {
    }

    /**
     * After this, binding must not be read, and the views can be collected even while the fragment
     * instance stays alive.
     */
    override fun releaseBinding() {
        _binding = null
    }

    override fun removeListeners() {
    }

}
