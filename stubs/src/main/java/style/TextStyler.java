// Stand-in for the ID-scanner SDK's text style callback (com.microblink, not served by Maven
// Central): the overlay hands each message view to it to be styled.
package style;

import android.widget.TextView;

public interface TextStyler {
    void styleText(TextView textView);
}
