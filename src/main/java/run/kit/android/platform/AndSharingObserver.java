/*
 * Reports a sharing outcome: a result map, an error code with a message, or cancellation.
 */
package run.kit.android.platform;

import java.util.Map;

public interface AndSharingObserver {
    void sharingSuccess(Map<String, Object> result);
    void sharingFailure(int error, String msg);
    void sharingCancelled();
}
