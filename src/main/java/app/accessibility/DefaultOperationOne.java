/*
 * SqlOperation with opCode 0; both opCode switches take their default branch.
 */
package app.accessibility;

public final class DefaultOperationOne extends SqlOperation {

    public DefaultOperationOne() {
        super(0);
    }
}
