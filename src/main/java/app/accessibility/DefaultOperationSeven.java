/*
 * SqlOperation fixed at opCode 0, so getPartial returns null.
 */
package app.accessibility;

public final class DefaultOperationSeven extends SqlOperation {

    public DefaultOperationSeven() {
        super(0);
    }
}
