package imagesource;

/** A frame handed to a recognizer, whether it wraps a Bitmap or a camera Image. */
public interface ImageSource {}
