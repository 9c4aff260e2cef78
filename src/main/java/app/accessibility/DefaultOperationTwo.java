/*
 * SqlOperation fixed at opCode 0, so getPartial returns null.
 */
package app.accessibility;

public final class DefaultOperationTwo extends SqlOperation {

    public DefaultOperationTwo() {
        super(0);
    }
}
