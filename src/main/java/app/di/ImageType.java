/*
 * Enumerates three image kinds: App, SD and BL.
 */
package app.di;

public enum ImageType {
    App,
    SD,
    BL;

    ImageType() {
    }
}
