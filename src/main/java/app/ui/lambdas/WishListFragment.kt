/*
 * Loads the signed-in user's wish list and shows it in a Compose view. On view creation the
 * compose view gets WishListComposeLambda variant 1, the view model's LiveData is observed, and a
 * first load starts if access is allowed. Coming back into view reloads whenever a token is
 * stored. Each answer is kept in result, which Content reads. A successful list is also turned
 * into text lines and emitted as a single PagingData to a WishListCollector.
 */
package app.ui.lambdas

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import app.base.AppScreen
import app.base.price
import app.base.show
import app.selbytcryptoexchange.android.R
import app.selbytcryptoexchange.android.databinding.FragmentWishListBinding
import app.selbytcryptoexchange.android.network.ApiData
import app.selbytcryptoexchange.android.network.Resource
import app.selbytcryptoexchange.android.network.models.product.Product
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import repository.BookmarkRepository
import state.PaymentState
import viewmodel.BookmarkViewModel

/** The signed-in user's wish list. */
class WishListFragment : AppScreen<BookmarkViewModel, FragmentWishListBinding, BookmarkRepository>(
    BookmarkViewModel::class.java, FragmentWishListBinding::inflate, ::BookmarkRepository
) {
    /**
     * Null until the first answer arrives, and Content draws nothing while it is null.
     */
    private val result = mutableStateOf<Resource<out Any>?>(null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.show(WishListComposeLambda(this, 1))
        viewModel.wishList.observe(viewLifecycleOwner) { show(it) }
        // The first load starts only when isAccessAllowed passes; otherwise result stays null and
        // only variant 1 is shown.
        if (isAccessAllowed(requireContext(), this)) viewModel.load(token)
    }

    override fun onVisibleAgain() {
        super.onVisibleAgain()
        // The reload checks isLogin, which only requires a non-empty stored token.
        if (PaymentState.isLogin(requireContext())) viewModel.load(token)
    }

    @Suppress("UNCHECKED_CAST")
    private fun show(loaded: Resource<out Any>) {
        result.value = loaded
        // Failures stop here after updating result; their message comes from Content.
        if (loaded !is Resource.Success) return
        // Each product becomes its name, two spaces and its formatted price; a product "Mug" gives
        // "Mug  " followed by price(it.price).
        val items = (loaded.value as List<Product>).map { "${it.name}  ${price(it.price)}" }
        // The layout comes from the app settings that DefaultErrorViewModel stores in ApiData, and
        // is 0 when those settings are not loaded.
        val collector = WishListCollector(this, ApiData.getInstance().appSettings?.list_layout ?: 0)
        // Runs in the view's lifecycle scope, so the collection is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { flowOf(PagingData.from(items)).collect(collector) }
    }

    /** Once loaded: the progress goes, and an empty list, an error or a timeout shows its message. */
    @Composable
    fun Content() {
        val loaded = result.value ?: return
        // Variant 0 is drawn for every answer, before the message for its case.
        WishListComposeLambda(this, 0).invoke(currentComposer, 0)
        when {
            // Network failures get variant 2. Other failures show the server's message, or
            // error_network when there is no error body. A successful empty list shows
            // wish_list_empty, and a non-empty one adds nothing here.
            loaded is Resource.Failure && loaded.isNetworkError -> WishListComposeLambda(this, 2).invoke(currentComposer, 0)
            loaded is Resource.Failure -> Text(loaded.errorBody?.message ?: stringResource(R.string.error_network), Modifier.padding(16.dp))
            ((loaded as Resource.Success).value as List<*>).isEmpty() -> Text(stringResource(R.string.wish_list_empty), Modifier.padding(16.dp))
        }
    }
}
