// Stand-in for Firebase components' qualified type key under its renamed package (firebase-components
// is not served): a type with the annotation that qualifies it.
package components;

public final class QualifiedKey<T> {
    public final Class<?> qualifier;
    public final Class<T> type;

    public QualifiedKey(Class<?> qualifier, Class<T> type) {
        this.qualifier = qualifier;
        this.type = type;
    }
}
