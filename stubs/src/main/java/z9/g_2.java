// Stand-in for an ML Kit internal that ships obfuscated (R8 name z9.g_2; no public name to point at):
// the configuration whose class MiscHelpers.registerOtherAndCreate registers a value under.
package z9;

public class g_2 implements e_2 {}
