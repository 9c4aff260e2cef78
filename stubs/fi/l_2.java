// Plain stand-in for a Kotlin function type under its renamed name fi.l_2.
package fi;

public interface l_2<P, R> {
    R c(P value);
}
