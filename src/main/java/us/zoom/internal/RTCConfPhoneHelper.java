/*
 * Wraps inviting a participant by phone and reading dial-in data, gating most calls on being in a
 * conference and on native phone-feature support before calling native code. inviteByPhone
 * validates its inputs, checks the feature, then checks the country code against the list from
 * getSupportCountryInfo, which itself requires both the feature and the conference. mapPhoneStatus
 * turns an int phone status into a status and failure-reason pair. No state is kept between calls.
 */
package us.zoom.internal;


import android.util.Pair;

import java.util.List;

import us.zoom.androidlib.util.VideoHelperImpl;
import us.zoom.sdk.ZoomVideoSDKPhoneFailedReason;
import us.zoom.sdk.ZoomVideoSDKPhoneStatus;

public class RTCConfPhoneHelper {
    private static final String TAG = "RTCConfPhoneHelper";

    /**
     * Each supported entry is matched with exact String.equals, so no trimming or case folding is
     * done. A null list, which getSupportCountryInfo returns when the feature or conference check
     * fails, counts as no match. countryCode must be non-null, which inviteByPhone guarantees.
     */
    private boolean isGoodCountryCodeToCall(String countryCode) {
        List<ZoomVideoSDKPhoneSupportCountryInfoImpl> countryInfoList = getSupportCountryInfo();
        if (null == countryInfoList) {
            VideoHelperImpl.b(TAG, "isGoodCountryCodeToCall fail for get null support country info");
            return false;
        }
        for (ZoomVideoSDKPhoneSupportCountryInfoImpl info : countryInfoList) {
            if (countryCode.equals(info.getCountryCode())) {
                return true;
            }
        }
        VideoHelperImpl.b(TAG, "isGoodCountryCodeToCall fail for no match country info");
        return false;
    }

    public int cancelInviteByPhone() {
        if (!isSupportPhoneFeature()) {
            VideoHelperImpl.b(TAG, "cancelInviteByPhone fail for not support phone feature");
            return 1;
        }
        return cancelInviteByPhoneImpl();
    }

    /**
     * Returns 0 when the feature is unsupported, and mapPhoneStatus turns 0 into PhoneStatus_None
     * with no failure reason, the same pair as an idle status.
     */
    public int getInviteByPhoneStatus() {
        if (!isSupportPhoneFeature()) {
            VideoHelperImpl.b(TAG, "getInviteByPhoneStatus fail for not support phone feature");
            return 0;
        }
        return getInviteByPhoneStatusImpl();
    }

    /**
     * Only a null list is rejected, with 7. Unlike the other calls there is no feature or
     * conference check, and the native call receives the caller's list.
     */
    public int getSessionDialInNumbers(List<SessionDialInNumberInfo> list) {
        if (list == null) {
            return 7;
        }
        return getSessionDialInNumbersImpl(list);
    }

    /**
     * Returns null, not an empty list, when either check fails, so callers must test for null as
     * isGoodCountryCodeToCall does.
     */
    public List<ZoomVideoSDKPhoneSupportCountryInfoImpl> getSupportCountryInfo() {
        if (!isSupportPhoneFeature()) {
            VideoHelperImpl.b(TAG, "getSupportCountryInfo fail for not support phone feature");
            return null;
        }
        if (!RTCConference.getInstance().isInConference()) {
            VideoHelperImpl.b(TAG, "getSupportCountryInfo fail for not in conference");
            return null;
        }
        return getSupportCountryInfoImpl();
    }

    public int inviteByPhone(String countryCode, String phoneNumber, String name) {
        // Order matters: nulls are rejected first with 7 before the feature check, so
        // isGoodCountryCodeToCall never calls equals on a null countryCode. An unsupported feature
        // then gives 1 and an unlisted country gives 7.
        if (null == countryCode || null == phoneNumber || null == name) {
            VideoHelperImpl.b(TAG, "inviteByPhone fail for null input");
            return 7;
        }
        if (!isSupportPhoneFeature()) {
            VideoHelperImpl.b(TAG, "inviteByPhone fail for not support phone feature");
            return 1;
        }
        if (!isGoodCountryCodeToCall(countryCode)) {
            VideoHelperImpl.b(TAG, "inviteByPhone fail for no match country info");
            return 7;
        }
        // The native call receives the country code joined to the number, not the raw
        // phoneNumber.
        String diNumber = countryCode + phoneNumber;
        return inviteByPhoneImpl(diNumber, name);
    }

    /**
     * Both conference membership and native support must hold; outside a conference this returns
     * false without asking native code.
     */
    public boolean isSupportPhoneFeature() {
        if (!RTCConference.getInstance().isInConference()) {
            VideoHelperImpl.b(TAG, "isSupportPhoneFeature fail for not in conference");
            return false;
        }
        return isSupportPhoneFeatureImpl();
    }

    /**
     * Codes 4 to 7 and 13 to 16 all map to PhoneStatus_Failed and differ only in the reason, while
     * the rest carry PhoneFailedReason_None. For example, 5 gives Failed with Not_Available and 8
     * gives Success.
     */
    public Pair<ZoomVideoSDKPhoneStatus, ZoomVideoSDKPhoneFailedReason> mapPhoneStatus(int pstatus) {
        switch (pstatus) {
            case 0:
                return new Pair<>(ZoomVideoSDKPhoneStatus.PhoneStatus_None, ZoomVideoSDKPhoneFailedReason.PhoneFailedReason_None);
            case 1:
                return new Pair<>(ZoomVideoSDKPhoneStatus.PhoneStatus_Calling, ZoomVideoSDKPhoneFailedReason.PhoneFailedReason_None);
            case 2:
                return new Pair<>(ZoomVideoSDKPhoneStatus.PhoneStatus_Ringing, ZoomVideoSDKPhoneFailedReason.PhoneFailedReason_None);
            case 3:
                return new Pair<>(ZoomVideoSDKPhoneStatus.PhoneStatus_Accepted, ZoomVideoSDKPhoneFailedReason.PhoneFailedReason_None);
            case 4:
                return new Pair<>(ZoomVideoSDKPhoneStatus.PhoneStatus_Failed, ZoomVideoSDKPhoneFailedReason.PhoneFailedReason_Busy);
            case 5:
                return new Pair<>(ZoomVideoSDKPhoneStatus.PhoneStatus_Failed, ZoomVideoSDKPhoneFailedReason.PhoneFailedReason_Not_Available);
            case 6:
                return new Pair<>(ZoomVideoSDKPhoneStatus.PhoneStatus_Failed, ZoomVideoSDKPhoneFailedReason.PhoneFailedReason_User_Hangup);
            case 7:
                return new Pair<>(ZoomVideoSDKPhoneStatus.PhoneStatus_Failed, ZoomVideoSDKPhoneFailedReason.PhoneFailedReason_Other_Fail);
            case 8:
                return new Pair<>(ZoomVideoSDKPhoneStatus.PhoneStatus_Success, ZoomVideoSDKPhoneFailedReason.PhoneFailedReason_None);
            case 9:
                return new Pair<>(ZoomVideoSDKPhoneStatus.PhoneStatus_Timeout, ZoomVideoSDKPhoneFailedReason.PhoneFailedReason_None);
            case 10:
                return new Pair<>(ZoomVideoSDKPhoneStatus.PhoneStatus_Canceling, ZoomVideoSDKPhoneFailedReason.PhoneFailedReason_None);
            case 11:
                return new Pair<>(ZoomVideoSDKPhoneStatus.PhoneStatus_Canceled, ZoomVideoSDKPhoneFailedReason.PhoneFailedReason_None);
            case 12:
                return new Pair<>(ZoomVideoSDKPhoneStatus.PhoneStatus_Cancel_Failed, ZoomVideoSDKPhoneFailedReason.PhoneFailedReason_None);
            case 13:
                return new Pair<>(ZoomVideoSDKPhoneStatus.PhoneStatus_Failed, ZoomVideoSDKPhoneFailedReason.PhoneFailedReason_No_Answer);
            case 14:
                return new Pair<>(ZoomVideoSDKPhoneStatus.PhoneStatus_Failed, ZoomVideoSDKPhoneFailedReason.PhoneFailedReason_Block_No_Host);
            case 15:
                return new Pair<>(ZoomVideoSDKPhoneStatus.PhoneStatus_Failed, ZoomVideoSDKPhoneFailedReason.PhoneFailedReason_Block_High_Rate);
            case 16:
                return new Pair<>(ZoomVideoSDKPhoneStatus.PhoneStatus_Failed, ZoomVideoSDKPhoneFailedReason.PhoneFailedReason_Block_Too_Frequent);
            // Any code outside 0 to 16, such as -1 or 17, falls back to the same None pair as 0
            // instead of failing.
            default:
                return new Pair<>(ZoomVideoSDKPhoneStatus.PhoneStatus_None, ZoomVideoSDKPhoneFailedReason.PhoneFailedReason_None);
        }
    }

    private native int cancelInviteByPhoneImpl();

    private native int getInviteByPhoneStatusImpl();

    private native int getSessionDialInNumbersImpl(List<SessionDialInNumberInfo> list);

    private native List<ZoomVideoSDKPhoneSupportCountryInfoImpl> getSupportCountryInfoImpl();

    private native int inviteByPhoneImpl(String diNumber, String name);

    private native boolean isSupportPhoneFeatureImpl();
}
