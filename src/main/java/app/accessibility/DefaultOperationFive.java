/*
 * SqlOperation fixed at opCode 0, so getPartial returns null.
 */
package app.accessibility;

public final class DefaultOperationFive extends SqlOperation {

    public DefaultOperationFive() {
        super(0);
    }
}
