/*
 * Lets a value report its size as an int through getSize.
 */
package barcode.model;

public interface SizedValue {
    int getSize();
}
