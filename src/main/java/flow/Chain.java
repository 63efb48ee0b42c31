package flow;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps in the order they were added.
 */
public class Chain {
    public final List<Step> steps = new ArrayList<>();

    public Chain then(Step step) {
        steps.add(step);
        return this;
    }
}
