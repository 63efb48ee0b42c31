package us.zoom.contactscenter.photopicker;

/** A picked GIF that can't be read. */
public class GifException extends Exception {
}
