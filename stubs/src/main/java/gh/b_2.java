// Stand-in for the ID-scanner SDK's high-resolution frame callback (SDK internal under its renamed
// name, not served by Maven Central).
package gh;

import com.microblink.image.highres.HighResImageWrapper;

public interface b_2 {
    void a(HighResImageWrapper image);
}
