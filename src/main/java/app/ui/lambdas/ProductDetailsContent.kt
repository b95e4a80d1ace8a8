/*
 * A product page that loads one product by its product_id argument and draws it from the view
 * model's Compose states. Attributes and their values go through ProductDetailsComposeLambda, and
 * valueContent and attributeContent are restartable groups that register themselves for
 * recomposition. Actions split into three paths. Add to cart writes to the local cart database and
 * opens the cart. Add to wish list and buy now go to the view model with the token and store id,
 * and the shared result state then shows either the placed order or the wish-list confirmation.
 */
package app.ui.lambdas

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.base.PlainScreen
import app.base.price
import app.repository.ProductDetailsRepository
import app.selbytcryptoexchange.android.R
import app.selbytcryptoexchange.android.base.CartLine
import app.selbytcryptoexchange.android.network.Resource
import app.selbytcryptoexchange.android.network.models.asyncDashboard.Attribute
import app.selbytcryptoexchange.android.network.models.asyncDashboard.Value
import app.selbytcryptoexchange.android.network.models.product.Order
import app.selbytcryptoexchange.android.network.models.product.Product
import app.selbytcryptoexchange.android.network.models.product.ProductSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import state.PaymentState
import viewmodel.ProductDetailsViewModel
import viewmodel.checkout
import viewmodel.orderBody

/** One product (argument product_id): its attributes and values, cart, wish list, buy now and reviews. */
class ProductDetailsContent : PlainScreen<ProductDetailsViewModel, ProductDetailsRepository>(
    ProductDetailsViewModel::class.java, ::ProductDetailsRepository
) {
    /**
     * Re-read from the arguments on every access. It throws when the fragment has no arguments.
     */
    private val productId get() = requireArguments().getInt("product_id")
    /**
     * Kept as fields so valueContent and attributeContent can call them as ComposableLambda
     * instances.
     */
    private val valueText: @Composable (String) -> Unit = { Text("• $it") }
    private val attributeText: @Composable (String) -> Unit = { Text(it, fontWeight = FontWeight.Bold) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.setContent { Details() }
        // A single load per view creation. The product and settings states are expected to fill
        // from it.
        viewModel.load(token, productId)
    }

    @Composable
    private fun Details() = Column(Modifier.padding(16.dp)) {
        val loaded = viewModel.product.value
        // A Failure shows its message and then draws nothing else, because the line below returns
        // when there is no Success.
        if (loaded is Resource.Failure) Text(loaded.errorBody?.message ?: stringResource(R.string.error_network))
        // Still loading, or a Success that does not hold a Product, ends the column here.
        val product = (loaded as? Resource.Success)?.value as? Product ?: return@Column
        Text(product.name, style = MaterialTheme.typography.h6)
        Text(price(product.price))
        for (attribute in product.attributes) {
            // Each attribute is drawn with mode 1, then its values with mode 0, so values appear
            // under their own attribute.
            ProductDetailsComposeLambda(this@ProductDetailsContent, attribute, 1).invoke(currentComposer, 0)
            for (value in attribute.values) ProductDetailsComposeLambda(this@ProductDetailsContent, value, 0).invoke(currentComposer, 0)
        }
        Button({ addToCart(product) }) { Text(stringResource(R.string.add_to_cart)) }
        // The button appears only when wish lists are enabled, and a tap still requires access
        // before the request is sent.
        if (PaymentState.wishEnabled) Button({ if (isAccessAllowed(requireContext(), this@ProductDetailsContent)) viewModel.addToWishList(token, storeId, product.id) }) {
            Text(stringResource(R.string.add_to_wish_list))
        }
        Button({ buyNow(product) }) { Text(stringResource(R.string.buy_now)) }
        // Reviews are offered only when the settings loaded and show_reviews is true. A missing or
        // failed settings load hides the button.
        if (((viewModel.settings.value as? Resource.Success)?.value as? ProductSettings)?.show_reviews == true) {
            Button({ addFragment(ReviewRatingContent().apply { arguments = bundleOf("product_id" to product.id) }) }) { Text(stringResource(R.string.reviews)) }
        }
        // Wish list and buy now share this result. A Success holding an Order shows the placed
        // order, and any other Success counts as a wish-list confirmation.
        when (val result = viewModel.result.value) {
            is Resource.Failure -> Text(result.errorBody?.message ?: stringResource(R.string.error_network))
            is Resource.Success -> (result.value as? Order)?.let { Text(stringResource(R.string.order_placed, it.id, price(it.total))) }
                ?: Text(stringResource(R.string.added_to_wish_list))
            null -> {}
        }
    }

    private fun addToCart(product: Product) = viewLifecycleOwner.lifecycleScope.launch {
        // The line is built up front but is only inserted when the product is not in the cart yet.
        val line = CartLine().apply { productId = product.id; name = product.name; price = product.price; quantity = 1 }
        withContext(Dispatchers.IO) {
            // Inside one transaction, addOne runs first. Only when it returns 0 is the new line
            // inserted with quantity 1, so adding the same product twice raises its quantity
            // instead of creating a second line.
            database.runInTransaction { database.cartDao().run { if (addOne(product.id) == 0) insert(line) } }
        }
        // Runs after the database write completes, so the cart opens with the line already
        // present.
        addFragment(CartFragment().apply { arguments = bundleOf("showWishButton" to true) })
    }

    private fun buyNow(product: Product) {
        if (!isAccessAllowed(requireContext(), this)) return
        // Buy now orders just this product with quantity 1. It sends only the product id and
        // quantity, and leaves the local cart untouched.
        val line = CartLine().apply { productId = product.id; quantity = 1 }
        viewModel.buyNow(token, storeId, orderBody(checkout(requireContext()), listOf(line)))
    }

    /** A value of an attribute, in compiled form. */
    fun valueContent(value: Value, composer: Composer, changed: Int) {
        // startRestartGroup opens a group the runtime can redraw on its own.
        val restart = composer.startRestartGroup(638571229)
        (valueText as ComposableLambda).invoke(value.name, restart, 0)
        @Suppress("UNCHECKED_CAST")
        restart.endRestartGroup()?.updateScope(ValueAttributeComposeLambda(this, value, changed, 0) as (Composer, Int) -> Unit)
    }

    /** The name of an attribute, in compiled form. */
    fun attributeContent(attribute: Attribute, composer: Composer, changed: Int) {
        // This is the same restart-group pattern as valueContent, but for an attribute's name in
        // bold.
        val restart = composer.startRestartGroup(2100531465)
        (attributeText as ComposableLambda).invoke(attribute.name, restart, 0)
        @Suppress("UNCHECKED_CAST")
        restart.endRestartGroup()?.updateScope(ValueAttributeComposeLambda(this, attribute, changed, 1) as (Composer, Int) -> Unit)
    }
}
