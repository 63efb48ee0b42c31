// Stand-in for an ML Kit internal that ships obfuscated (R8 name z9.e_2; no public name to point at):
// the configuration type that MiscHelpers.registerOtherAndCreate checks its argument against.
package z9;

public interface e_2 {}
