// Stand-in for the maker's product list view: renders the text items it is given as a two-column
// grid or a list, a loading line until hideProgressBar(), and the timeout message.
package com.appmysite.baselibrary.custompost

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.flow.MutableStateFlow

class AMSProductListComposeView(context: Context, attrs: AttributeSet? = null) : AbstractComposeView(context, attrs) {
    private val items = MutableStateFlow(PagingData.empty<String>())
    private var grid by mutableStateOf(true)
    private var loading by mutableStateOf(true)

    suspend fun updateGridView(data: PagingData<String>) {
        grid = true
        items.value = data
    }

    suspend fun updateListView(data: PagingData<String>) {
        grid = false
        items.value = data
    }

    fun hideProgressBar() {
        loading = false
    }

    @Composable
    fun SetTimeOut(show: Boolean = false) {
        if (show) Text("The server did not answer in time. Try again later.")
    }

    @Composable
    override fun Content() {
        val list = items.collectAsLazyPagingItems()
        when {
            loading -> Text("Loading…")
            grid -> LazyVerticalGrid(GridCells.Fixed(2)) { items(list.itemCount) { Text(list[it] ?: "") } }
            else -> LazyColumn { items(list.itemCount) { Text(list[it] ?: "") } }
        }
    }
}
