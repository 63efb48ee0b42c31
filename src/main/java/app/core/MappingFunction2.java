/*
 * Rx mapping function that applies a getter property to the item, with the types chosen by kind.
 * Kind 0 reads a String from TagData, kind 1 a UUID from a ServiceRegistry.ServiceEntry, and any
 * other kind a Collection from a Map.
 */
package app.core;

import app.di.TagData;

import io.reactivex.rxjava3.functions.Function;

import java.util.Collection;
import java.util.Map;
import java.util.UUID;

import reflect.GetterProperty2;

public final class MappingFunction2 implements Function {
    public final int kind;
    public final GetterProperty2 converter;

    public MappingFunction2(GetterProperty2 converter, int kind) {
        this.kind = kind;
        this.converter = converter;
    }

    @Override
    public final Object apply(Object object) {
        switch(this.kind) {
            case 0: {
                return (String)this.converter.invoke(((TagData)object));
            }
            case 1: {
                return (UUID)this.converter.invoke(((ServiceRegistry.ServiceEntry)object));
            }
            default: {
                // An item of the wrong type for the kind fails with ClassCastException at the
                // cast.
                return (Collection)this.converter.invoke(((Map)object));
            }
        }
    }
}
