/*
 * Groups a cipher and a key derivation helper so they can be passed around as one dependency.
 */
package app.core;

public final class ServiceContainer {

    public final AesCbcCipher storage;
    public final KeyDerivation keyDerivation;

    public ServiceContainer(AesCbcCipher storage, KeyDerivation keyDerivation) {

        this.storage = storage;
        this.keyDerivation = keyDerivation;
    }
}
