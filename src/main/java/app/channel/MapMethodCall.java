/*
 * Represents a method call whose name and arguments come from a plain map, and keeps its outcome
 * in an inner result object instead of replying right away. The operation reports through
 * getResultHandler, and the caller then calls addSuccessResponse or addErrorResponse to append a
 * reply map to a shared list. Calls built with noResult set add nothing to the list.
 */
package app.channel;

import app.accessibility.SqlOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class MapMethodCall extends SqlOperation {
    public final Map<String, Object> arguments;
    public final boolean noResult;
    public final MapResult result = new MapResult();

    /**
     * Stores whichever outcome was reported. Its fields stay null until error or success is
     * called, so a success reply for an unanswered call carries a null result.
     */
    public final class MapResult implements Result {
        public String errorCode;
        public Object errorDetails;
        public String errorMessage;
        public Object result;

        @Override
        public final void error(Object obj, String str) {
            this.errorCode = "sqlite_error";
            this.errorMessage = str;
            this.errorDetails = obj;
        }

        @Override
        public final void success(Object obj) {
            this.result = obj;
        }
    }

    @Override
    public final <T> T getArgument(String str) {
        return (T) this.arguments.get(str);
    }

    @Override
    public final String getMethodName() {
        return (String) this.arguments.get("method");
    }

    @Override
    public final boolean isNoResult() {
        return this.noResult;
    }

    @Override
    public final Result getResultHandler() {
        return this.result;
    }

    @Override
    public final boolean hasTransactionId() {
        return this.arguments.containsKey("transactionId");
    }

    /**
     * Appends a map whose "error" entry is a nested map of code, message and data, filled from the
     * stored error fields.
     */
    public final void addErrorResponse(ArrayList arrayList) {
        MapResult mapResultsResult;
        if (!this.noResult) {
            HashMap hashMap = new HashMap();
            HashMap hashMap2 = new HashMap();
            mapResultsResult = this.result;
            hashMap2.put("code", mapResultsResult.errorCode);
            hashMap2.put("message", mapResultsResult.errorMessage);
            hashMap2.put("data", mapResultsResult.errorDetails);
            hashMap.put("error", hashMap2);
            arrayList.add(hashMap);
        }
    }

    public final void addSuccessResponse(ArrayList arrayList) {
        if (!this.noResult) {
            HashMap hashMap = new HashMap();
            hashMap.put("result", this.result.result);
            arrayList.add(hashMap);
        }
    }

    public MapMethodCall(Map<String, Object> map, boolean z) {
        super(17);
        this.arguments = map;
        this.noResult = z;
    }
}
