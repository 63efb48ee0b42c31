package codes;

/**
 * The base of the code formatters. In no file of the tree; CodeFormatter, its one subclass, uses
 * none of its members.
 */
public abstract class BaseCodec {
}
