/*
 * Wraps a Flutter MethodChannel call so it can run as an operation. It reads the method name and
 * arguments from the call and passes each outcome straight to the channel's reply. Unlike the
 * map-based call, replies go out immediately instead of being collected into a list.
 */
package app.channel;

import app.accessibility.SqlOperation;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class MethodCallAdapter extends SqlOperation {
    public final MethodCall call;
    public final ResultAdapter result;

    public final class ResultAdapter implements Result {
        public final MethodChannel.Result channelResult;

        public ResultAdapter(MethodChannel.Result result) {
            this.channelResult = result;
        }

        @Override
        public final void error(Object obj, String str) {
            this.channelResult.error("sqlite_error", str, obj);
        }

        @Override
        public final void success(Object obj) {
            this.channelResult.success(obj);
        }
    }

    @Override
    public final <T> T getArgument(String str) {
        return this.call.argument(str);
    }

    @Override
    public final String getMethodName() {
        return this.call.method;
    }

    @Override
    public final Result getResultHandler() {
        return this.result;
    }

    @Override
    public final boolean hasTransactionId() {
        return this.call.hasArgument("transactionId");
    }

    public MethodCallAdapter(MethodCall methodCall, MethodChannel.Result result) {
        super(17);
        this.call = methodCall;
        this.result = new ResultAdapter(result);
    }
}
