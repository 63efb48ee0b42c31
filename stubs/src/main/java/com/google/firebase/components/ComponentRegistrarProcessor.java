// Stand-in for firebase-components' ComponentRegistrarProcessor (a later version than the served 16.1.0
// holds it): the step that turns a registrar into its components.
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrarProcessor {
  List<Component<?>> processRegistrar(ComponentRegistrar registrar);
}
