package app.misavio;

import com.microblink.entities.recognizers.blinkid.DataMatchResult;

/**
 * Implemented by results that expose a data match outcome.
 */
public interface DataMatchSource {

    /**
     * Retrieve the match result.
     *
     * @return DataMatchResult instance representing the match result
     */
    DataMatchResult getMatchResult();
}
