// Stand-in for an ML Kit internal that ships obfuscated (R8 name y9.l0_2; no public name to point at):
// the configuration type that MiscHelpers.registerAndCreate checks its argument against.
package y9;

public interface l0_2 {}
