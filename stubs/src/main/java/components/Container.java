// Stand-in for Firebase components' container under its renamed package (firebase-components is
// not served): what a component factory is handed to build from (app.core.ErrorMessages never
// reads it).
package components;

public interface Container {
}
