/*
 * SqlOperation built with opCode 0, so toString uses Object's default.
 */
package app.accessibility;

public final class DefaultOperationSix extends SqlOperation {

    public DefaultOperationSix() {
        super(0);
    }
}
