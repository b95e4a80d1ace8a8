/*
 * Holds the view models of list screens. Three of them page through titles with pagedTitles, given
 * the view model scope and the api call for one page. Wish list and orders each load a single
 * answer with the user's token: the wish list as LiveData, which WishListFragment observes, and
 * orders as Compose state.
 */
package viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.ResourceCall
import app.base.pagedTitles
import app.selbytcryptoexchange.android.network.Resource
import kotlinx.coroutines.launch
import repository.BookmarkRepository
import repository.CustomPageRepository
import repository.MyOrdersRepository
import repository.PageListRepository
import repository.PostListRepository

class CustomPageViewModel(val repository: CustomPageRepository) : ViewModel() {
    /**
     * JvmField exposes this as a field to Java callers.
     */
    @JvmField
    val pages = pagedTitles(viewModelScope) { repository.api.getPages(it) }
}

class PageListViewModel(val repository: PageListRepository) : ViewModel() {
    @JvmField
    val pagingFlow = pagedTitles(viewModelScope) { repository.api.getPages(it) }
}

class PostListViewModel(val repository: PostListRepository) : ViewModel() {
    val posts = pagedTitles(viewModelScope) { repository.api.getPosts(it) }
}

class BookmarkViewModel(val repository: BookmarkRepository) : ViewModel() {
    val wishList = MutableLiveData<Resource<out Any>>()

    /**
     * Each load replaces the value with the new answer, whether success or failure.
     */
    fun load(token: String) = viewModelScope.launch { wishList.value = ResourceCall { repository.api.getWishList(token) } }
}

class MyOrdersViewModel(val repository: MyOrdersRepository) : ViewModel() {
    val orders = mutableStateOf<Resource<out Any>?>(null)

    /**
     * Starts as null, so a screen can tell "not loaded" apart from a failed answer.
     */
    fun load(token: String) = viewModelScope.launch { orders.value = ResourceCall { repository.api.getOrders(token) } }
}
