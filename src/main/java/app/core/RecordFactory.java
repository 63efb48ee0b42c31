/*
 * Maps each incoming string to a Sextuple of the stored id, parent id, a fixed -1, source and
 * count, with the string last.
 */
package app.core;

import app.di.UserRole2;

import io.reactivex.rxjava3.functions.Function;

public final class RecordFactory implements Function {
    public final Long parentId;
    public final long id;
    public final UserRole2 source;
    public final Integer count;

    @Override
    public final Object apply(Object obj) {
        // The third slot is always -1L; parentId and count are boxed and may be null.
        return new Sextuple(this.id, this.parentId, -1L, this.source, this.count, (String) obj);
    }

    public RecordFactory(long id, Long parentId, UserRole2 source, Integer count) {
        super();
        this.id = id;
        this.parentId = parentId;
        this.source = source;
        this.count = count;
    }
}
