/* Hands committed content to the target's view. */
package unnamed;

public final class ViewHelper {
    private ViewHelper() {
    }

    /** The part of payload the view did not take, or null when it took everything. */
    public static ContentPayload performReceiveContent(ContentTarget target, ContentPayload payload) {
        return ViewSupport.receiveContent(target.view, payload);
    }
}
