// Stand-in for the ID-scanner SDK's reticle overlay settings (com.microblink's obfuscated a, not
// served by Maven Central): c holds the text appearance resources of its messages.
package com.microblink.fragment.overlay.misavio.reticleui;

public class a_2 {
    public Styles c;

    public static class Styles {
        public int m;
        public int o;
    }
}
