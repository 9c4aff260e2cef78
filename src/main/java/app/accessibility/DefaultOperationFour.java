/*
 * SqlOperation built with opCode 0, so toString uses Object's default.
 */
package app.accessibility;

public final class DefaultOperationFour extends SqlOperation {

    public DefaultOperationFour() {
        super(0);
    }
}
