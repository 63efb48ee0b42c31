// Stand-in for Firebase components' component factory under its renamed package (firebase-components
// is not served): builds a component from the container (app.core.ErrorMessages gives the UI
// executor).
package components;

public interface SerializerFactory {
    Object getUiExecutor(Container container);
}
