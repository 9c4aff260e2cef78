package coroutines;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for kotlin-stdlib's internal accumulator behind CoroutineContext.plus (not public API):
 * folds one element into a context, replacing an element of the same key and keeping the
 * continuation interceptor outermost so it is found first.
 */
public final class InternalPlusAccumulator
        implements Function2<CoroutineContext, CoroutineContext.Element, CoroutineContext> {
    @Override
    public CoroutineContext invoke(CoroutineContext acc, CoroutineContext.Element element) {
        CoroutineContext rest = acc.minusKey(element.getKey());
        if (rest == EmptyCoroutineContext.INSTANCE) {
            return element;
        }
        ContinuationInterceptor interceptor = rest.get(ContinuationInterceptor.Key);
        if (interceptor == null) {
            return new CombinedContext(element, rest);
        }
        CoroutineContext left = rest.minusKey(ContinuationInterceptor.Key);
        if (left == EmptyCoroutineContext.INSTANCE) {
            return new CombinedContext(interceptor, element);
        }
        return new CombinedContext(interceptor, new CombinedContext(element, left));
    }
}
