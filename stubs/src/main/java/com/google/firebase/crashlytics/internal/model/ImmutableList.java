// Stand-in for Crashlytics' own ImmutableList (firebase-crashlytics is not served by Maven Central): a
// read-only list over the elements the report model is built with.
package com.google.firebase.crashlytics.internal.model;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class ImmutableList<E> extends AbstractList<E> {
  private final List<E> elements;

  public ImmutableList(List<E> elements) {
    this.elements = new ArrayList<>(elements);
  }

  @Override
  public E get(int index) {
    return elements.get(index);
  }

  @Override
  public int size() {
    return elements.size();
  }
}
