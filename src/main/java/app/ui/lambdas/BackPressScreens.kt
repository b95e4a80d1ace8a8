/*
 * Declares thin screens on PlainScreen, each pairing a view model class with a repository
 * constructor reference and adding no layout of its own. Most add nothing more. ChatFragment and
 * DetailFragment read a fromBottom flag from their arguments in onCreate, and ChatFragment also
 * adds a ChatView web page to its root once the view exists. DefaultDataFragment begins with the
 * default data held by ApiData.
 */
package app.ui.lambdas

import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import app.base.PlainScreen
import app.repository.DefaultErrorRepository
import app.selbytcryptoexchange.android.network.ApiData
import app.selbytcryptoexchange.android.network.models.defaultData.DefaultData
import repository.AdditionalFieldRepository
import repository.CategoryRepository
import repository.DetailsRepository
import repository.HomeRepository
import repository.MenuRepository
import repository.PaymentsRepository
import repository.ProductListRepository
import repository.ProfileRepository
import repository.SettingsRepository
import repository.SplashRepository
import repository.WebviewRepository
import viewmodel.AdditionalFieldViewModel
import viewmodel.CategoryViewModel
import viewmodel.DefaultErrorViewModel
import viewmodel.DetailsViewModel
import viewmodel.HomeViewModel
import viewmodel.MenuViewModel
import viewmodel.PaymentsViewModel
import viewmodel.ProductListViewModel
import viewmodel.ProfileViewModel
import viewmodel.SettingsViewModel
import viewmodel.SplashViewModel
import viewmodel.WebviewViewModel

// Screens with no content of their own; each answers back presses its own way (BackPressCallback).

class HomeChildFragment : PlainScreen<HomeViewModel, HomeRepository>(HomeViewModel::class.java, ::HomeRepository)

/**
 * Uses the splash view model and repository, and adds nothing to them.
 */
class ActivityFragment : PlainScreen<SplashViewModel, SplashRepository>(SplashViewModel::class.java, ::SplashRepository)

/**
 * chatView stays null until onViewCreated has run, so code that reaches it earlier sees null.
 */
class ChatFragment : PlainScreen<WebviewViewModel, WebviewRepository>(WebviewViewModel::class.java, ::WebviewRepository) {
    var chatView: ChatView? = null
    var fromBottom = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle and a missing key both give false, because comparing null
        // with true yields false.
        fromBottom = arguments?.getBoolean("fromBottom") == true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super.onViewCreated, so binding is ready when the root is used. Each new
        // view of this fragment gets a fresh ChatView, which replaces the old reference.
        chatView = ChatView(requireContext()).also { binding.root.addView(it) }
    }
}

/** The chat page; back goes back in its history first. */
class ChatView(context: Context) : WebView(context) {
    /**
     * When there is no history, this does nothing.
     */
    fun onBackPressed() {
        if (canGoBack()) goBack()
    }
}

class ProfileFragment : PlainScreen<ProfileViewModel, ProfileRepository>(ProfileViewModel::class.java, ::ProfileRepository)

/**
 * Uses the same view model and repository types as HomeChildFragment.
 */
class HomeSubFragment : PlainScreen<HomeViewModel, HomeRepository>(HomeViewModel::class.java, ::HomeRepository)

class DefaultDataFragment : PlainScreen<DefaultErrorViewModel, DefaultErrorRepository>(DefaultErrorViewModel::class.java, ::DefaultErrorRepository) {
    /**
     * Read once, when the fragment is constructed. When ApiData has no default data yet, the field
     * falls back to DefaultData(null), so it is never null.
     */
    var defaultData = ApiData.getInstance().defaultData ?: DefaultData(null)
}

class DetailFragment : PlainScreen<DetailsViewModel, DetailsRepository>(DetailsViewModel::class.java, ::DetailsRepository) {
    var fromBottom = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // As in ChatFragment, a missing bundle or key leaves fromBottom false.
        fromBottom = arguments?.getBoolean("fromBottom") == true
    }
}

class ListFragment : PlainScreen<ProductListViewModel, ProductListRepository>(ProductListViewModel::class.java, ::ProductListRepository)

class BottomNavFragment : PlainScreen<MenuViewModel, MenuRepository>(MenuViewModel::class.java, ::MenuRepository)

class BottomArgsFragment : PlainScreen<AdditionalFieldViewModel, AdditionalFieldRepository>(AdditionalFieldViewModel::class.java, ::AdditionalFieldRepository)

class SettingsFragment : PlainScreen<SettingsViewModel, SettingsRepository>(SettingsViewModel::class.java, ::SettingsRepository)

class ScreenFragment : PlainScreen<CategoryViewModel, CategoryRepository>(CategoryViewModel::class.java, ::CategoryRepository)

class TransactionFragment : PlainScreen<PaymentsViewModel, PaymentsRepository>(PaymentsViewModel::class.java, ::PaymentsRepository)
