/*
 * Declares an empty class with no fields or methods.
 */
package app.camera4;

public class CameraSurfaceOrdinals {
}
