/* A model that carries one flag. */
package unnamed;

public final class FlaggedModel extends ScopedModel {
    public final boolean flag;

    public FlaggedModel(boolean flag) {
        this.flag = flag;
    }
}
