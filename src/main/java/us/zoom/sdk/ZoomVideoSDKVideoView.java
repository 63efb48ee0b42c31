package us.zoom.sdk;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import us.zoom.internal.video.BaseSDKVideoView;
import us.zoom.internal.video.SDKVideoRender;
import us.zoom.internal.video.SDKVideoSurfaceView;
import us.zoom.internal.video.SDKVideoTextureView;
import us.zoom.internal.video.ZPGLSurfaceView;
import us.zoom.internal.video.ZPGLTextureView;
import us.zoom.videomeetings.R;

/**
 * The video canvas object.
 */
public class ZoomVideoSDKVideoView extends FrameLayout {

    private static final String TAG = "ZoomVideoSDKVideoView";

    private BaseSDKVideoView renderView;

    private SDKVideoRender render;

    /**
     * Public but read after construction by setZOrderMediaOverlay and setZOrderOnTop to pick the
     * view type; changing it later does not rebuild renderView, so the cast there may no longer
     * match.
     */
    public boolean useTextureView = false;

    /**
     * Reads render_textureView, false when absent; the TypedArray must be recycled once read, as
     * Android requires.
     */
    private void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.ZoomVideoSDKVideoView);
        useTextureView = a.getBoolean(R.styleable.ZoomVideoSDKVideoView_render_textureView,false);
        a.recycle();
    }

    /**
     * Constructs a ZoomVideoSDKVideoView using the specified context.
     */
    public ZoomVideoSDKVideoView(Context context) {
        super(context);
        // This constructor always uses a surface view and leaves useTextureView false.
        createRenderView(context,false);
    }

    public ZoomVideoSDKVideoView(Context context,boolean useTextureView) {
        super(context);
        this.useTextureView = useTextureView;
        createRenderView(context,useTextureView);
    }

    /**
     * Constructs a ZoomVideoSDKVideoView using the specified context and attributes.
     * @param context Interface to global information about an application environment. This is an abstract class whose implementation is provided by the Android system.
     * @param attributeSet XML attributes.
     */
    public ZoomVideoSDKVideoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Attributes must be read first so the XML setting decides which render view is created.
        readAttributes(context,attributeSet);
        createRenderView(context,useTextureView);
    }

    /**
     * Constructs a ZoomVideoSDKVideoView using the specified context and attributes.
     * @param context Interface to global information about an application environment. This is an abstract class whose implementation is provided by the Android system.
     * @param attributeSet XML attributes.
     * @param defStyleAttr default xml style.
     */
    public ZoomVideoSDKVideoView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        readAttributes(context,attributeSet);
        createRenderView(context,useTextureView);
    }

    private void createRenderView(Context context, boolean isTextureView) {

        if(isTextureView){
            renderView = new SDKVideoTextureView(context);
        }else{
            renderView = new SDKVideoSurfaceView(context);
        }

        // The renderer is built and attached before the view joins the layout.
        initRender();
        addView((View) renderView);
    }

    private void initRender() {
        render = new SDKVideoRender(renderView,renderView.hashCode());
        if (renderView instanceof ZPGLSurfaceView) {
            SDKVideoSurfaceView surfaceView = (SDKVideoSurfaceView) renderView;
            surfaceView.setVideoRender(render);
            // Fills the whole frame so the video takes the full view size.
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            surfaceView.setLayoutParams(lp);
        } else if (renderView instanceof ZPGLTextureView) {
            SDKVideoTextureView textureView = (SDKVideoTextureView) renderView;
            // Asks the texture view to keep its EGL context across pause, so GL state need not be
            // rebuilt on resume.
            textureView.setPreserveEGLContextOnPause(true);
            textureView.setVideoRender(render);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            textureView.setLayoutParams(lp);
        }
    }

    /**
     * Subscribe to user's active videos.
     * @param userId The user id you want to subscribe for.
     * @param type The video type value.
     * @return 0 on success, 1 on failure.
     */
    public int subscribe(int userId, int type){
        // The renderer's boolean is mapped to the documented 0 for success and 1 for failure.
        if(render.subscribeVideo(userId, type)) {
            return 0;
        }
        return 1;
    }

    /**
     * Unsubscribe to user's active videos.
     * @return 0 on success, 1 on failure.
     */
    public int unSubscribe(){
        if(render.unSubscribeVideo()) {
            return 0;
        }
        return 1;
    }

    /**
     * Set the video zoom mode.
     * Note: Your video may be scaled differently when changing the mode due to the scaling ratio.
     * @param aspectType The zoom mode.
     */
    public void setVideoAspectMode(ZoomVideoSDKVideoAspect aspectType){
        // Sends the enum's position, so reordering ZoomVideoSDKVideoAspect constants changes which
        // mode the renderer gets.
        render.setVideoAspectMode(aspectType.ordinal());
    }

    public void setZOrderMediaOverlay(boolean isMediaOverlay){
        // Z-order applies only to surface views; with a texture view the call does nothing.
        if (!useTextureView) {
            SDKVideoSurfaceView surfaceView = (SDKVideoSurfaceView) renderView;
            surfaceView.setZOrderMediaOverlay(isMediaOverlay);
        }
    }

    public void setZOrderOnTop(boolean isTop) {
        if (!useTextureView) {
            SDKVideoSurfaceView surfaceView = (SDKVideoSurfaceView) renderView;
            surfaceView.setZOrderOnTop(isTop);
        }
    }


}
