// Stands in for the GameAnalytics SDK's progression status.
package com.gameanalytics.sdk;

public enum GAProgressionStatus {
    /**
     * Only Complete exists here; the GameAnalytics SDK also has Start and Fail.
     */
    Complete
}
