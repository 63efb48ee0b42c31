/*
 * Forwards the SDK phone interface to the conference's phone helper. Each method first checks that
 * the RTCConference singleton exists. If it does not, the method logs and returns a fallback: 3,
 * PhoneStatus_None, null or false. Otherwise it calls the phone helper. Dial-in numbers are
 * rebuilt as SDK info objects, and supported-country results are copied into a new ArrayList.
 */
package us.zoom.internal;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.util.VideoHelperImpl;
import us.zoom.sdk.ZoomVideoSDKPhoneHelper;
import us.zoom.sdk.ZoomVideoSDKPhoneStatus;
import us.zoom.sdk.ZoomVideoSDKPhoneSupportCountryInfo;
import us.zoom.sdk.ZoomVideoSDKSessionDialInNumberInfo;

public class ZoomVideoSDKPhoneHelperImpl implements ZoomVideoSDKPhoneHelper {
    private static final String TAG = "ZoomVideoSDKPhoneHelperImpl";

    @Override
    public int cancelInviteByPhone() {
        RTCConference rtcConference = RTCConference.getInstance();
        if (null == rtcConference) {
            VideoHelperImpl.log(TAG, "cancelInviteByPhone fail for null conference");
            return 3;
        }
        RTCConfPhoneHelper phoneHelper = RTCConference.getInstance().getPhoneHelper();
        // The helper's result code is returned unchanged.
        return phoneHelper.cancelInviteByPhone();
    }

    @Override
    public ZoomVideoSDKPhoneStatus getInviteByPhoneStatus() {
        RTCConference rtcConference = RTCConference.getInstance();
        if (null == rtcConference) {
            VideoHelperImpl.log(TAG, "getInviteByPhoneStatus fail for null conference");
            return ZoomVideoSDKPhoneStatus.PhoneStatus_None;
        }
        RTCConfPhoneHelper phoneHelper = rtcConference.getPhoneHelper();
        // The raw native status is logged before mapping, so it stays visible even though callers
        // only see the mapped enum.
        int status = phoneHelper.getInviteByPhoneStatus();
        VideoHelperImpl.log(TAG, "getInviteByPhoneStatus real status before out is: " + status);

        // the first element of the mapped pair is the SDK phone status
        return phoneHelper.mapPhoneStatus(status).first;
    }

    @Override
    public List<ZoomVideoSDKSessionDialInNumberInfo> getSessionDialInNumbers() {
        RTCConference rtcConference = RTCConference.getInstance();
        if (null == rtcConference) {
            VideoHelperImpl.log(TAG, "getInviteByPhoneStatus fail for null conference");
            return null;
        }
        ArrayList<ZoomVideoSDKSessionDialInNumberInfo> out = null;

        // Passed in empty and filled by the helper as an out-parameter. The int the helper returns
        // is only written to the log.
        ArrayList<SessionDialInNumberInfo> dialnums = new ArrayList<>();
        int ret = RTCConference.getInstance().getPhoneHelper().getSessionDialInNumbers(dialnums);
        VideoHelperImpl.log(TAG, "getInviteByPhoneStatus real status before out is: " + ret);

        // If the helper adds nothing, out stays null. The method therefore returns null, not an
        // empty list, both when there is no conference and when there are no numbers.
        if (!dialnums.isEmpty()) {
            out = new ArrayList<>(dialnums.size());
            for (SessionDialInNumberInfo info : dialnums) {
                // Each native entry becomes a new SDK object built from its country id, code,
                // name, number, display number and number type, in that argument order. The output
                // keeps the helper's order.
                ZoomVideoSDKSessionDialInNumberInfo n = new ZoomVideoSDKSessionDialInNumberInfoImpl(
                            info.countryId, info.countryCode, info.countryName, info.number, info.displayNumber, info.getNumberType());
                out.add(n);
            }
        }

        return out;
    }

    @Override
    public List<ZoomVideoSDKPhoneSupportCountryInfo> getSupportCountryInfo() {
        RTCConference rtcConference = RTCConference.getInstance();
        if (null == rtcConference) {
            VideoHelperImpl.log(TAG, "getSupportCountryInfo fail for null conference");
            return null;
        }
        RTCConfPhoneHelper phoneHelper = RTCConference.getInstance().getPhoneHelper();
        // Raw cast: the helper's elements are handed on as SDK country info objects without any
        // conversion.
        List<ZoomVideoSDKPhoneSupportCountryInfo> realResult = (List) phoneHelper.getSupportCountryInfo();
        if (null == realResult) {
            VideoHelperImpl.log(TAG, "getSupportCountryInfo fail for get real null result");
            return null;
        }

        // Shallow copy, so the caller's list is separate from the one the helper returned.
        return new ArrayList<ZoomVideoSDKPhoneSupportCountryInfo>(realResult);
    }

    @Override
    public int inviteByPhone(String countryCode, String phoneNumber, String name) {
        RTCConference rtcConference = RTCConference.getInstance();
        if (null == rtcConference) {
            VideoHelperImpl.log(TAG, "inviteByPhone fail for null conference");
            return 3;
        }
        RTCConfPhoneHelper phoneHelper = rtcConference.getPhoneHelper();
        // The three strings pass to the helper unchanged. No format check is made here.
        return phoneHelper.inviteByPhone(countryCode, phoneNumber, name);
    }

    @Override
    public boolean isSupportPhoneFeature() {
        RTCConference rtcConference = RTCConference.getInstance();
        if (null == rtcConference) {
            VideoHelperImpl.log(TAG, "isSupportPhoneFeature fail for null conference");
            return false;
        }
        RTCConfPhoneHelper phoneHelper = rtcConference.getPhoneHelper();
        return phoneHelper.isSupportPhoneFeature();
    }

}
