/*
 * Runs a task handed over as a Runnable, with the kind byte naming what to do with the target.
 * Kind 0 starts the UploadTask that ExportOptionsClickListener built, once BarList's local-network
 * permission step lets it run.
 */
package unnamed;

public final class TaskRunnable implements Runnable {
    public final Object target;
    public final byte kind;

    public TaskRunnable(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((UploadTask) this.target).execute();
                return;
        }
    }
}
