package callbacks;

/**
 * Told the outcome of the ID scanner's recognition, or the error that stopped it: the scanner's
 * result callback (gh.d_2) under its public name.
 */
public interface ScanResultCallback extends gh.d_2 {}
