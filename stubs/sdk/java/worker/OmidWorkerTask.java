package worker;

/**
 * Stand-in for the OM SDK internals (not served): run when the last session stopped, it forgets the
 * state last published, so that the next sessions get it whole.
 */
public final class OmidWorkerTask implements Runnable {
    private final OmidWorker worker;

    public OmidWorkerTask(OmidWorker worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        worker.lastState = null;
    }
}
