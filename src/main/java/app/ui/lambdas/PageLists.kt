/*
 * Three list screens built on AppScreen, each with its own view binding, and each handing its
 * content to a helper in this package. The page list binds its compose view again when
 * connectivity returns after a loss. The post list collects the view model's posts flow for as
 * long as the view exists.
 */
package app.ui.lambdas

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.base.AppScreen
import app.base.show
import app.selbytcryptoexchange.android.databinding.FragmentCustomPageListBinding
import app.selbytcryptoexchange.android.databinding.FragmentCustomPostComposeListBinding
import app.selbytcryptoexchange.android.databinding.FragmentPageListComposeBinding
import app.selbytcryptoexchange.android.network.ApiData
import kotlinx.coroutines.launch
import repository.CustomPageRepository
import repository.PageListRepository
import repository.PostListRepository
import viewmodel.CustomPageViewModel
import viewmodel.PageListViewModel
import viewmodel.PostListViewModel

/** The shop's custom pages, a page at a time as the list scrolls. */
class CustomPageListFragment : AppScreen<CustomPageViewModel, FragmentCustomPageListBinding, CustomPageRepository>(
    CustomPageViewModel::class.java, FragmentCustomPageListBinding::inflate, ::CustomPageRepository
) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All content comes from mode 1 of ScreenContentLambda.
        binding.composeView.show(ScreenContentLambda(this, 1))
    }
}

/** The pages in the columns that the app settings give; coming back online binds the list again. */
class PageListComposeFragment : AppScreen<PageListViewModel, FragmentPageListComposeBinding, PageListRepository>(
    PageListViewModel::class.java, FragmentPageListComposeBinding::inflate, ::PageListRepository
) {
    @JvmField
    var listOption = ApiData.getInstance().appSettings?.page_columns ?: 1
    /**
     * Remembers that the last report was a loss, so only a change back to online triggers a
     * rebind.
     */
    private var offline = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.show(PageListComposeLambda(this, 1))
    }

    override fun isNetworkAvailable(availability: Boolean) {
        // Trace: a loss sets offline to true, and the next report with availability true rebinds
        // with mode 0 and then clears offline. A report with availability true while already
        // online changes nothing.
        if (availability && offline) binding.composeView.show(PageListComposeLambda(this, 0))
        offline = !availability
    }
}

/** The posts, as a grid or a list as the app settings say. */
class CustomPostComposeFragment : AppScreen<PostListViewModel, FragmentCustomPostComposeListBinding, PostListRepository>(
    PostListViewModel::class.java, FragmentCustomPostComposeListBinding::inflate, ::PostListRepository
) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The progress bar is hidden at once, not after the first posts arrive.
        binding.postView.hideProgressBar()
        // The layout choice is read from the app settings when the view is created, with 0 when
        // the settings or list_layout are missing.
        val collector = PostListFlowCollector(this, ApiData.getInstance().appSettings?.list_layout ?: 0)
        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed and
        // starts again with a new view.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.posts.collect(collector) }
    }
}
