// kotlin-stdlib's Intrinsics under its renamed name gi.i_2: i = throwUninitializedPropertyAccessException.
package gi;

public final class i_2 {
    private i_2() {
    }

    public static void i(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
