/*
 * Builds the home screen from the activity's shared dashboard LiveData. Each dashboard is drawn
 * into the root layout: a Success adds one plain view row per dashboard Value under the root's
 * first child, and puts a sign-in prompt for guests in the compose view. Each row launches an
 * ImageLoadCoroutine for its picture. loadImage fetches image bytes on the IO dispatcher, decodes
 * them and hands the bitmap to an ImageLoadCallback, and mode 1 of that callback reveals the row's
 * image. The prompt's visibility is a Compose state, set again from PaymentState when a dashboard
 * arrives or the screen is shown again. A failed dashboard is reloaded when the network comes
 * back.
 */
package app.ui.lambdas

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.PlainScreen
import app.base.show
import app.selbytcryptoexchange.android.R
import app.selbytcryptoexchange.android.network.Resource
import app.selbytcryptoexchange.android.network.models.asyncDashboard.Value
import app.selbytcryptoexchange.android.ui.activities.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.HomeRepository
import state.PaymentState
import viewmodel.HomeViewModel
import viewmodel.NavigationViewModel

/** Home: the dashboard values with their images, and a sign-in prompt for guests. */
class HomeFragment : PlainScreen<HomeViewModel, HomeRepository>(HomeViewModel::class.java, ::HomeRepository) {
    @JvmField
    val navigationViewModel: Lazy<NavigationViewModel> = lazy { ViewModelProvider(requireActivity())[NavigationViewModel::class.java] }
    /**
     * Compose state read by SignInPrompt, so flipping it redraws or removes the prompt without
     * calling setContent again.
     */
    private val promptVisible = mutableStateOf(false)
    /**
     * A getter, not a stored field: it casts the current activity to HomeActivity on each access,
     * so it fails if the host is any other activity.
     */
    private val startViewModel get() = (requireActivity() as HomeActivity).defaultErrorViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to the view lifecycle, so a recreated view observes again and
        // receives the latest dashboard at once.
        startViewModel.dashboard.observe(viewLifecycleOwner) { showDashboard(it) }
    }

    override fun onVisibleAgain() {
        super.onVisibleAgain()
        // Shown again after sign-in, the prompt hides because isLogin is now true. After a
        // sign-out it comes back.
        promptVisible.value = !PaymentState.isLogin(requireContext())
    }

    override fun isNetworkAvailable(availability: Boolean) {
        // Reloads only when the network is up and the last result was a Failure. A Success or a
        // load still pending is left alone.
        if (availability && startViewModel.dashboard.value is Resource.Failure) startViewModel.reloadDashboard()
    }

    @Suppress("UNCHECKED_CAST")
    private fun showDashboard(dashboard: Resource<out Any>?) {
        // Keeps the root's first child and drops every row added by an earlier call, so each new
        // dashboard replaces the rows instead of appending to them. For example, with 1 + 3
        // children it removes 3 views starting at index 1.
        binding.root.removeViews(1, binding.root.childCount - 1)
        when (dashboard) {
            // No dashboard yet: the compose view gets the content for mode 2 of
            // ScreenContentLambda.
            null -> binding.composeView.show(ScreenContentLambda(this, 2))
            is Resource.Failure -> binding.composeView.setContent { Text(stringResource(R.string.error_dashboard), Modifier.padding(16.dp)) }
            is Resource.Success -> {
                // Re-read here as well, so a dashboard that arrives after a sign-in does not show
                // a stale prompt.
                promptVisible.value = !PaymentState.isLogin(requireContext())
                binding.composeView.setContent { SignInPrompt() }
                // The unchecked cast assumes a Success holds a List<Value>. Rows are added in list
                // order.
                for (value in dashboard.value as List<Value>) binding.root.addView(valueRow(value))
            }
        }
    }

    /** Grey boxes in place of the dashboard while it loads. */
    @Composable
    fun shimmerView() {
        // Read outside the semantics block, because stringResource is composable and the block is
        // not.
        val loading = stringResource(R.string.loading)
        Column(Modifier.padding(16.dp).semantics { contentDescription = loading }) {
            // Three fixed 64 dp placeholders, whatever the dashboard's real length.
            repeat(3) { Box(Modifier.fillMaxWidth().padding(vertical = 4.dp).height(64.dp).background(Color.LightGray)) }
        }
    }

    @Composable
    private fun SignInPrompt() {
        // Returning early draws nothing, while the state read above still makes the prompt
        // recompose when it turns visible.
        if (!promptVisible.value) return
        // Both buttons go through this one handler. It is built around a lambda that hides the
        // prompt, whatever value it receives.
        val answer = BooleanCallbackHandler({ _: Any? -> promptVisible.value = false }, this, 0)
        Row(Modifier.padding(8.dp)) {
            Text(stringResource(R.string.sign_in_prompt), Modifier.weight(1f).padding(8.dp))
            // Opens the sign-in screen with answer as its onResult, so a successful sign-in
            // reports true to this handler instead of restoring the last used screen.
            TextButton({ addFragment(MainEntryFragment().also { it.onResult = answer }) }) { Text(stringResource(R.string.sign_in)) }
            // Declining is reported as false through the same handler.
            TextButton({ answer(false) }) { Text(stringResource(R.string.not_now)) }
        }
    }

    private fun valueRow(value: Value): View {
        val context = requireContext()
        // The image sits in its own RelativeLayout at 160 × 160 pixels, not dp.
        val image = ImageView(context)
        val imageLayout = RelativeLayout(context).apply {
            // Starts GONE. Only ImageLoadCallback in mode 1 sets it VISIBLE, after a bitmap
            // decodes, so a value whose image never loads shows just its name.
            visibility = View.GONE
            addView(image, 160, 160)
        }
        // The coroutine is bound to the view lifecycle and is cancelled when the view is
        // destroyed, so no late bitmap lands in a detached row.
        @Suppress("UNCHECKED_CAST")
        viewLifecycleOwner.lifecycleScope.launch(block = ImageLoadCoroutine(this, value, image, imageLayout, null) as suspend CoroutineScope.() -> Unit)
        return LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            // Padding values here are raw pixels.
            setPadding(32, 16, 32, 16)
            addView(imageLayout)
            addView(TextView(context).apply { text = value.name; setPadding(32, 0, 0, 0) })
            // Opens the product screen with product_id set from the value's id.
            // ProductDetailsContent reads that key.
            setOnClickListener { addFragment(ProductDetailsContent().apply { arguments = bundleOf("product_id" to value.id) }) }
        }
    }

    /** Fetches the image of dashboard value [id] and hands it to [callback]. */
    fun loadImage(id: String, callback: ImageLoadCallback) {
        // Launched in the view lifecycle scope, so the callback runs on the main thread and never
        // after the view is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            val bytes = try {
                // The network read and the body's bytes() both run on the IO dispatcher.
                withContext(Dispatchers.IO) { viewModel.repository.api.getImage(id).bytes() }
            } catch (e: Exception) {
                // Any exception from the fetch ends the load quietly, and the callback is not
                // called.
                return@launch
            }
            // decodeByteArray returns null for bytes that are not an image, and in that case the
            // callback is skipped.
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.let { callback.onLoaded(it) }
        }
    }
}

/** Mode 1 puts the loaded bitmap in the image view and shows its layout. */
class ImageLoadCallback(private val imageView: ImageView, private val layout: RelativeLayout, private val mode: Int) {
    fun onLoaded(bitmap: Bitmap) {
        // Any mode other than 1 ignores the bitmap and leaves the layout hidden.
        if (mode != 1) return
        imageView.setImageBitmap(bitmap)
        layout.visibility = View.VISIBLE
    }
}
