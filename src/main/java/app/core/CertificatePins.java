package app.core;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import okhttp3.CertificatePinner;

/**
 * Holds string constants and one certificate pinner. All are decoded once, when the class is first
 * initialised.
 */
public final class CertificatePins
{
  public static final String stringConstant01 = EncodedStrings.decode(-28997709956990L);
  public static final String stringConstant02 = EncodedStrings.decode(-29092199237502L);
  public static final String stringConstant03 = EncodedStrings.decode(-29199573419902L);
  public static final String stringConstant04 = EncodedStrings.decode(-29401436882814L);
  public static final String stringConstant05 = EncodedStrings.decode(-29603300345726L);
  public static final String stringConstant06 = EncodedStrings.decode(-29796573874046L);
  public static final String stringConstant07 = EncodedStrings.decode(-29998437336958L);
  public static final String stringConstant08 = EncodedStrings.decode(-30200300799870L);
  public static final String stringConstant09 = EncodedStrings.decode(-30402164262782L);
  public static final String stringConstant10 = EncodedStrings.decode(-30604027725694L);
  public static final String stringConstant11 = EncodedStrings.decode(-30810186155902L);
  public static final String stringConstant12 = EncodedStrings.decode(-31012049618814L);
  public static final String stringConstant13 = EncodedStrings.decode(-31123718768510L);
  public static final String stringConstant14 = EncodedStrings.decode(-31329877198718L);
  public static final String stringConstant15 = EncodedStrings.decode(-31531740661630L);
  public static final String stringConstant16 = EncodedStrings.decode(-31733604124542L);
  public static final String stringConstant17 = EncodedStrings.decode(-31935467587454L);
  public static final String stringConstant18 = EncodedStrings.decode(-32042841769854L);
  public static final String stringConstant19 = EncodedStrings.decode(-32249000200062L);
  public static final String stringConstant20 = EncodedStrings.decode(-32343489480574L);
  public static final String stringConstant21 = EncodedStrings.decode(-32549647910782L);
  public static final String stringConstant22 = EncodedStrings.decode(-32631252289406L);
  public static final String stringConstant23 = EncodedStrings.decode(-33082223855486L);
  public static final String stringConstant24 = EncodedStrings.decode(-33528900454270L);
  public static final String stringConstant25 = EncodedStrings.decode(-33644864571262L);
  public static final String stringConstant26 = EncodedStrings.decode(-34113016006526L);
  public static final String stringConstant27 = EncodedStrings.decode(-34297699600254L);
  public static final String stringConstant28 = EncodedStrings.decode(-34387893913470L);
  public static final String stringConstant29 = EncodedStrings.decode(-34499563063166L);
  public static final String stringConstant30 = EncodedStrings.decode(-34615527180158L);
  public static final String stringConstant31 = EncodedStrings.decode(-34722901362558L);
  public static final String stringConstant32 = EncodedStrings.decode(-34825980577662L);
  public static final String stringConstant33 = EncodedStrings.decode(-34989189334910L);
  public static final String stringConstant34 = EncodedStrings.decode(-35160988026750L);
  public static final String stringConstant35 = EncodedStrings.decode(-35332786718590L);
  public static final String stringConstant36 = EncodedStrings.decode(-35504585410430L);
  /**
   * Built in the static block from five host patterns, with one pin each.
   */
  public static final okhttp3.CertificatePinner certificatePinner;
  public static final String stringConstant37;
  public static final String stringConstant38;
  public static final String stringConstant39;
  // The environments' addresses and versions that ApiEnvironments reads are among the hidden
  // strings above, under names the obfuscator took away; which one is which is hidden too, so these
  // hold no real value (only the Custom environment, a server of one's own, is reachable).
  public static final String productionUrl = EncodedStrings.decode(0L);
  public static final String prodTestUrl = productionUrl;
  public static final String devUrl = productionUrl;
  public static final String stagingUrl = productionUrl;
  public static final String qaUrl = productionUrl;
  public static final String productionSdkVersion = productionUrl;
  public static final String productionApiVersion = productionUrl;
  public static final String defaultSdkVersion = productionUrl;
  public static final String defaultApiVersion = productionUrl;
  // The DFU key hex BoardVariantResolver picks per environment, hidden the same way.
  public static final String listedEnvironmentsHex = productionUrl;
  public static final String defaultHex = productionUrl;
  // The SessionListener client's fixed address (ServiceClientFactory), hidden the same way.
  public static final String baseUrl = productionUrl;
  
  static
  {
    // Each pattern gets one Pin per entry in its array. Adding another entry to any array gives
    // that pattern an extra accepted pin.
    List localList = new ArrayList();
    String pattern1 = EncodedStrings.decode(-35676384102270L);
    String[] pins1 = new String[1];
    String pin1 = EncodedStrings.decode(-35723628742526L);
    // index5 is declared here but first used as the counter of the fifth loop. It starts at 0, so
    // that loop still covers every entry of pins5.
    int index5 = 0;
    pins1[0] = pin1;
    int length1 = pins1.length;
    int index1 = 0;
    while (index1 < length1)
    {
      String pin = pins1[index1];
      index1++;
      localList.add(new CertificatePinner.Pin(pattern1, pin));
    }
    String pattern2 = EncodedStrings.decode(-35946967041918L);
    String[] pins2 = { EncodedStrings.decode(-35994211682174L) };
    int length2 = pins2.length;
    int index2 = 0;
    while (index2 < length2)
    {
      String pin = pins2[index2];
      index2++;
      localList.add(new CertificatePinner.Pin(pattern2, pin));
    }
    String pattern3 = EncodedStrings.decode(-36217549981566L);
    String[] pins3 = { EncodedStrings.decode(-36264794621822L) };
    int length3 = pins3.length;
    int index3 = 0;
    while (index3 < length3)
    {
      String pin = pins3[index3];
      index3++;
      localList.add(new CertificatePinner.Pin(pattern3, pin));
    }
    String pattern4 = EncodedStrings.decode(-36488132921214L);
    String[] pins4 = { EncodedStrings.decode(-36535377561470L) };
    int length4 = pins4.length;
    int index4 = 0;
    while (index4 < length4)
    {
      String pin = pins4[index4];
      index4++;
      localList.add(new CertificatePinner.Pin(pattern4, pin));
    }
    String pattern5 = EncodedStrings.decode(-36758715860862L);
    String[] pins5 = { EncodedStrings.decode(-36805960501118L) };
    int length5 = pins5.length;
    while (index5 < length5)
    {
      String pin = pins5[index5];
      index5++;
      localList.add(new CertificatePinner.Pin(pattern5, pin));
    }
    // Created only after all five patterns are collected. With okhttp, a host that matches a
    // pattern is refused unless its chain contains one of that pattern's pins. Hosts that match no
    // pattern are not pinned.
    certificatePinner = new CertificatePinner(CollectionsKt.toSet(localList), null);
    // These three are assigned after the pinner, but still during class initialisation. They are
    // set before any outside code can read them.
    stringConstant37 = EncodedStrings.decode(-37029298800510L);
    stringConstant38 = EncodedStrings.decode(-37583349581694L);
    stringConstant39 = EncodedStrings.decode(-38137400362878L);
  }
}
