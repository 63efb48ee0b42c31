package app.misavio;

import com.microblink.entities.recognizers.blinkid.generic.ProcessingStatus;

/**
 * Implemented by results that expose a processing status.
 */
public interface ProcessingStatusSource {

    /**
     * Retrieve the processing status.
     *
     * @return ProcessingStatus instance representing the processing status
     */
    ProcessingStatus getProcessingStatus();
}
