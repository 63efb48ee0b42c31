package model;

/**
 * A model entity; SequenceUtils.appendClassName names its class. Nothing in the tree reads more
 * of it.
 */
public class Entity2 {
}
