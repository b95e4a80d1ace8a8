/*
 * Shows the cart. When the view is created, it sets the title, routes the title bar's right
 * button, and updates the bar's buttons from the host activity's app settings. It then reads all
 * cart lines from the database on the IO dispatcher into a Compose state. Filling that state
 * recomposes the list of lines with their line totals, the view model's total, and a checkout
 * button that opens the billing form.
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import app.base.AppScreen
import app.base.price
import app.selbytcryptoexchange.android.R
import app.selbytcryptoexchange.android.base.CartLine
import app.selbytcryptoexchange.android.databinding.FragmentCartBinding
import app.selbytcryptoexchange.android.ui.activities.HomeActivity
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.CartRepository
import viewmodel.CartViewModel

/** The cart: its lines and total, and checkout. Argument showWishButton: opened from a screen showing it. */
class CartFragment : AppScreen<CartViewModel, FragmentCartBinding, CartRepository>(
    CartViewModel::class.java, FragmentCartBinding::inflate, ::CartRepository
) {
    /**
     * Starts empty, so the screen shows the empty-cart text until the database read finishes.
     */
    private val lines = mutableStateOf<List<CartLine>>(emptyList())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.amsTitleBar.setTitle(getString(R.string.cart))
        // Any right button other than WISH opens the profile screen.
        binding.amsTitleBar.rightButtonListener = {
            addFragment(if (it == AMSTitleBar.RightButtonType.WISH) WishListFragment() else ProfileComposeFragment())
        }
        // The flag is false when the argument or the bundle is missing.
        val buttons = TitleBarButtonsUpdater(this, arguments?.getBoolean("showWishButton") == true)
        (requireActivity() as? HomeActivity)?.defaultErrorViewModel?.appSettings?.observe(viewLifecycleOwner) { buttons.invoke(it) }
        // The coroutine is bound to the view's lifecycle, so it is cancelled with the view. The
        // result is assigned back on the main thread, which recomposes Cart.
        viewLifecycleOwner.lifecycleScope.launch { lines.value = withContext(Dispatchers.IO) { database.cartDao().all() } }
        binding.composeView.setContent { Cart() }
    }

    @Composable
    private fun Cart() = Column(Modifier.padding(16.dp)) {
        if (lines.value.isEmpty()) return@Column Text(stringResource(R.string.cart_empty))
        // The line total is price times quantity; for example, a price of 4 with quantity 3 shows
        // price(12).
        for (line in lines.value) Text("${line.name} × ${line.quantity}  ${price(line.price * line.quantity)}")
        // The total comes from the view model, computed over the same list that is shown above.
        Text(stringResource(R.string.total, price(viewModel.total(lines.value))), style = MaterialTheme.typography.h6)
        Button({ addFragment(BillingDetailsStyles()) }) { Text(stringResource(R.string.checkout)) }
    }
}
