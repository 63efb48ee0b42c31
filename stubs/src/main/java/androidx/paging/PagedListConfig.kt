// Stand-in for paging-common-ktx's Config() builder function (the -ktx artifact is not served;
// paging-common 2.1.2, which holds PagedList.Config, is): builds a PagedList.Config.
package androidx.paging

fun Config(
    pageSize: Int,
    prefetchDistance: Int = pageSize,
    enablePlaceholders: Boolean = true,
    initialLoadSizeHint: Int = pageSize * 3
): PagedList.Config = PagedList.Config.Builder()
    .setPageSize(pageSize)
    .setPrefetchDistance(prefetchDistance)
    .setEnablePlaceholders(enablePlaceholders)
    .setInitialLoadSizeHint(initialLoadSizeHint)
    .build()
