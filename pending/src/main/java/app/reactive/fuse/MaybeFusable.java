package app.reactive.fuse;

import reactive.Maybe;

public interface MaybeFusable<T> {

    /**
     * Returns this source in Maybe form.
     */
    Maybe<T> fuseToMaybe();

}
