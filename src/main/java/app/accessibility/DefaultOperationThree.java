/*
 * SqlOperation with opCode 0; both opCode switches take their default branch.
 */
package app.accessibility;

public final class DefaultOperationThree extends SqlOperation {

    public DefaultOperationThree() {
        super(0);
    }
}
