package app.core;

public final class CipherEngine extends rs.a_2 {
  public CipherEngine(js.a_2 engine) {
    super(engine, 12);
  }

  /**
   * Processes the whole array in one final step, in the mode the engine was last initialised with.
   */
  public final byte[] encryptBytes(byte[] bArr) {
    return engineDoFinal(bArr, 0, bArr.length);
  }
}
