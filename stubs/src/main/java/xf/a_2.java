// Stand-in for the ID-scanner SDK's result that checks the two sides' data (SDK internal under its
// renamed name, not served by Maven Central).
package xf;

import com.microblink.entities.recognizers.blinkid.DataMatchResult;

public interface a_2 {
    DataMatchResult a();
}
