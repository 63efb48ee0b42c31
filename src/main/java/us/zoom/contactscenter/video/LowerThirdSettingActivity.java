/*
 * Hosts the lower-third fragment and closes itself when that fragment reports it is done. It also
 * drives the local camera through the video SDK: video stops whenever the activity pauses, and on
 * resume it is rotated to match the display and restarted. The display is stored in onCreate so
 * that onResume can read it.
 */
package us.zoom.contactscenter.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import us.zoom.contactscenter.R;
import us.zoom.sdk.ZoomVideoSDK;

public class LowerThirdSettingActivity extends AppCompatActivity {

    private Display display;

    private void setupFragment() {
        display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
        // The finish listener is only attached when the hosted fragment is a LowerThirdFragment;
        // otherwise nothing closes the activity from here.
        if (fragment instanceof LowerThirdFragment) {
            LowerThirdFragment lower_fragment = (LowerThirdFragment) fragment;
            lower_fragment.setFinishListener(new LowerThirdFragment.FinishListener() {
                @Override
                public void onFinish(boolean ok) {
                    // The ok flag is ignored, so both outcomes close the activity.
                    LowerThirdSettingActivity.this.finish();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lower_third_setting);
        setupFragment();
    }

    @Override
    public void onPause() {
        super.onPause();
        ZoomVideoSDK.getInstance().getVideoHelper().stopVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The rotation is read on each resume, so a device turned while paused is matched before
        // video restarts.
        int rotation = display.getRotation();
        ZoomVideoSDK.getInstance().getVideoHelper().rotateMyVideo(rotation);
        ZoomVideoSDK.getInstance().getVideoHelper().startVideo();
    }

    public static void start(Activity context) {
        Intent intent = new Intent(context, LowerThirdSettingActivity.class);
        context.startActivity(intent);
    }
}
