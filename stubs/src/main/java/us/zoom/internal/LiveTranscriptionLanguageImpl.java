// Stand-in for the video SDK's caption language (not in the tree), as the stand-in engine lists it.
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKLiveTranscriptionHelper;

public class LiveTranscriptionLanguageImpl implements ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionLanguage {
    private final int id;
    private final String name;

    public LiveTranscriptionLanguageImpl(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public int getLTTLanguageID() {
        return id;
    }

    @Override
    public String getLTTLanguageName() {
        return name;
    }
}
