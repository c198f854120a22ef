// Stand-in for MProgressBar (com.monke.mprogressbar, not served): what the progress bar reports.
package com.monke.mprogressbar;

public interface OnProgressListener {
    /** A drag began, at this progress. */
    void moveStartProgress(float progress);

    /** The progress changed during a drag. */
    void durProgressChange(float progress);

    /** A drag ended, at this progress. */
    void moveStopProgress(float progress);

    /** The progress was set by code (setDurProgress). */
    void setDurProgress(float progress);
}
