package scanoverlay;

/** A scan screen's overlay, which the recognizer runner's fragment takes from its activity. */
public interface ScanOverlay {}
