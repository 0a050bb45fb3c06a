package unnamed;

public final class IntentFilterHolder extends BroadcastHandler {
    public IntentFilterHolder(BitRow data) {
        super(data);
    }
}
