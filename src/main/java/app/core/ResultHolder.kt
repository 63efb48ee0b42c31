package app.core

import data.state.Resource

/** Maps a held value to a Resource: Success when there is one, Empty when it is null. */
class ResultHolder<T : Any> : (T?) -> Resource<T> {
    override fun invoke(value: T?): Resource<T> = if (value != null) Resource.Success(value) else Resource.Empty
}
