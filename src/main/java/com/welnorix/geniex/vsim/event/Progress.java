package com.welnorix.geniex.vsim.event;

/**
 * Progress value carried as an int. The field name is kept as spelled.
 */
public final class Progress {
    public final int vismProgress;

    public Progress(int vismProgress) {
        this.vismProgress = vismProgress;
    }

    /** The progress level, as the network check reads it. */
    public int getProgressLevel() {
        return vismProgress;
    }
}
