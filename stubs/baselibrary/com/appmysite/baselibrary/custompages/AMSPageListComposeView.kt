// Stand-in for the maker's page list view: renders the page titles it is given in listOption
// columns (one until an option is given).
package com.appmysite.baselibrary.custompages

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.paging.compose.LazyPagingItems

class AMSPageListComposeView(context: Context, attrs: AttributeSet? = null) : AbstractComposeView(context, attrs) {
    private var pages by mutableStateOf<LazyPagingItems<String>?>(null)
    private var columns by mutableStateOf(1)

    /** Binds the list again, in the columns it had. */
    fun createPagePagingList(items: LazyPagingItems<String>) {
        pages = items
    }

    fun createPagePagingList(items: LazyPagingItems<String>, listOption: Int) {
        pages = items
        columns = listOption
    }

    @Composable
    override fun Content() {
        val list = pages ?: return
        LazyVerticalGrid(GridCells.Fixed(columns)) { items(list.itemCount) { Text(list[it] ?: "") } }
    }
}
