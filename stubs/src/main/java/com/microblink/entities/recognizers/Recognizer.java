// Stand-in for the ID-scanner SDK's recognizer (com.microblink, not served by Maven Central). The
// native engine that recognises is not here: a recognizer's result stays empty.
package com.microblink.entities.recognizers;

public abstract class Recognizer<R extends Recognizer.Result> {
    /** A recognizer's result and how far it got. */
    public abstract static class Result {
        public enum State {
            Empty,
            Uncertain,
            Valid,
            StageValid
        }

        public State state = State.Empty;

        /** How far the result got. */
        public State i() {
            return state;
        }
    }

    /** The latest result. */
    public final R b;

    protected Recognizer(R result) {
        b = result;
    }
}
