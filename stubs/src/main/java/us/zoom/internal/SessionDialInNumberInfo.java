// Stand-in for the video SDK's dial-in number (not in the tree); the stand-in engine lists none.
package us.zoom.internal;

public class SessionDialInNumberInfo {
    public String countryId;
    public String countryCode;
    public String countryName;
    public String number;
    public String displayNumber;
    private int numberType;

    public int getNumberType() {
        return numberType;
    }
}
