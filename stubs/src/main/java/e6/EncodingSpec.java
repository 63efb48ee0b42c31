// Stand-in for an unidentified library interface that ships obfuscated (R8 package e6; the tree names it
// EncodingSpec): CodecUtils implements it, and every method CodecUtils holds belongs to its other
// interfaces, so the stand-in declares none.
package e6;

public interface EncodingSpec {}
