/*
 * Cancellable that detaches an OnBackCallback from its owner. cancel removes the callback from the
 * owner's BackStack and clears the owner's inProgressCallback if it holds this callback. It then
 * drops this canceller from the callback's own cancellables, and finally runs and clears the
 * callback's cancel token.
 */
package unnamed;

public final class BackCallbackCanceller implements Cancellable {

    public final BackDispatcher owner;
    public final OnBackCallback callback;

    public BackCallbackCanceller(BackDispatcher owner, OnBackCallback onBackCallback) {
        // getClass() here only forces a NullPointerException when the callback is null.
        onBackCallback.getClass();
        this.owner = owner;
        this.callback = onBackCallback;
    }

    @Override
    public final void cancel() {
        BackDispatcher owner = this.owner;
        OnBackCallback callback = this.callback;
        owner.callbacks.remove(callback);
        if (ImmutableSets.areEqual(owner.inProgressCallback, callback)) {
            callback.getClass();
            owner.inProgressCallback = null;
        }
        callback.getClass();
        callback.cancellables.remove(this);
        CancelToken callbackCancelToken = callback.cancelToken;
        // The token is optional; because it is cleared after running, a second cancel won't invoke
        // it again.
        if (callbackCancelToken != null) {
            callbackCancelToken.invoke();
        }
        callback.cancelToken = null;
    }
}
