package app.core;

import app.di.ClientOperationHistory;
import app.di.DeviceSummary;

import io.reactivex.rxjava3.functions.Function;

import java.util.Collection;
import java.util.Map;
import java.util.UUID;
import kotlin.reflect.KProperty1;

public final class MappingFunction3 implements Function {
  public final int variant;
  public final KProperty1 mapper;

  public MappingFunction3(KProperty1 mapper, int i) {
    this.variant = i;
    this.mapper = mapper;
  }

  @Override
  public final Object apply(Object obj) {
    // The variant picks the casts: 0 maps ClientOperationHistory (its events) to Iterable, 1 maps Map to Collection, and
    // any other value maps DeviceSummary to UUID. Input of the wrong type throws
    // ClassCastException.
    switch (this.variant) {
      case 0:
        return (Iterable) this.mapper.invoke((ClientOperationHistory) obj);
      case 1:
        return (Collection) this.mapper.invoke((Map) obj);
      default:
        return (UUID) this.mapper.invoke((DeviceSummary) obj);
    }
  }
}
