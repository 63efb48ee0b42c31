// Stand-in for an ML Kit internal that ships obfuscated (R8 name y9.o0_2; no public name to point at):
// the configuration whose class MiscHelpers.registerAndCreate registers a value under.
package y9;

public class o0_2 implements l0_2 {}
