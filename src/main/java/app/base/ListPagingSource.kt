package app.base

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import app.selbytcryptoexchange.android.network.models.pages.Page
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** Pages of a list call that takes a 1-based page number; an empty page ends the list. */
class ListPagingSource<T : Any>(private val fetch: suspend (Int) -> List<T>) : PagingSource<Int, T>() {
    override fun getRefreshKey(state: PagingState<Int, T>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> = try {
        val page = params.key ?: 1
        val items = fetch(page)
        LoadResult.Page(items, if (page == 1) null else page - 1, if (items.isEmpty()) null else page + 1)
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        LoadResult.Error(e)
    }
}

/** The titles of a paged list of pages or posts, kept in [scope]. */
fun pagedTitles(scope: CoroutineScope, fetch: suspend (Int) -> List<Page>): Flow<PagingData<String>> =
    Pager(PagingConfig(pageSize = 10)) { ListPagingSource { page -> fetch(page).map { it.title } } }.flow.cachedIn(scope)
