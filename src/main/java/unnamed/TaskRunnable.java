/*
 * Runs a task handed over as a Runnable, with the kind byte naming what to do with the target.
 * Kinds 0 and 1 start the UploadTask that ExportOptionsClickListener (0, codes) or
 * BarListClickListener (1, catalogue) built, once BarList's local-network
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
            case 1:
                ((UploadTask) this.target).execute();
                return;
        }
    }
}
