package app.base

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.selbytcryptoexchange.android.databinding.FragmentScreenBinding
import app.selbytcryptoexchange.android.network.ApiInterface
import core.BaseRepository
import java.util.Locale
import state.PaymentState

/** A screen whose view model, binding and repository are given by their classes' constructors. */
abstract class AppScreen<VM : ViewModel, B : ViewBinding, R : BaseRepository>(
    private val viewModelClass: Class<VM>,
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> B,
    private val repository: (ApiInterface) -> R
) : BaseFragment<VM, B, R>() {
    override fun getViewModel() = viewModelClass

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = inflate(inflater, container, false)

    override fun createRepository() = repository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun provideApplication(): Application = requireActivity().application

    /** The signed-in user's token, empty for a guest. */
    val token get() = PaymentState.token(requireContext())

    val storeId: String get() = getString(app.selbytcryptoexchange.android.R.string.store_id)
}

/** Dark grey: the text colour of the forms. */
const val TEXT_COLOR = 0xFF212121

fun price(value: Double): String = String.format(Locale.US, "%.2f", value)

/** A screen on the plain shared layout. */
abstract class PlainScreen<VM : ViewModel, R : BaseRepository>(viewModelClass: Class<VM>, repository: (ApiInterface) -> R) :
    AppScreen<VM, FragmentScreenBinding, R>(viewModelClass, FragmentScreenBinding::inflate, repository)

/** Shows a compiled Compose body (a Function2 of composer and changed flags). */
fun ComposeView.show(content: Function2<Composer, Int, Any?>) = setContent { content(currentComposer, 0) }
