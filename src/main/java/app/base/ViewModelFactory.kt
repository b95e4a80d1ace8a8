/*
 * Builds the screen view models on request from the lifecycle library. create tests the requested
 * class against each known view model in a fixed order and constructs the first match. It casts
 * the one repository the factory was given to the type that view model needs. So the factory can
 * serve only those view models whose repository matches what the caller passed in, and any other
 * match fails with a cast error. A few view models also take the application, which must then be
 * non-null, and classes that match no branch are rejected with an exception.
 */
package app.base

import core.BaseRepository
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import repository.AddressRepository
import repository.AdditionalFieldRepository
import repository.ApplyCouponRepository
import repository.BillingRepository
import repository.BookmarkRepository
import repository.CartRepository
import repository.CategoryRepository
import repository.CustomPageRepository
import app.repository.DefaultErrorRepository
import repository.DetailsRepository
import repository.FieldEditorRepository
import repository.ForgotPasswordRepository
import repository.HomeRepository
import repository.LoginRepository
import repository.MenuRepository
import repository.MyAppsRepository
import repository.MyOrdersRepository
import repository.PageListRepository
import repository.PaymentsRepository
import repository.PostListRepository
import repository.ProductCategoryRepository
import app.repository.ProductDetailsRepository
import repository.ProductListRepository
import repository.ProfileRepository
import repository.ReviewsRepository
import repository.RewardsRepository
import repository.SettingsRepository
import repository.ShippingRepository
import repository.SplashRepository
import repository.WebviewRepository
import viewmodel.AddressViewModel
import viewmodel.AdditionalFieldViewModel
import viewmodel.ApplyCouponViewModel
import viewmodel.BillingViewModel
import viewmodel.BookmarkViewModel
import viewmodel.CartViewModel
import viewmodel.CategoryViewModel
import viewmodel.CustomPageViewModel
import viewmodel.CustomSearchViewModel
import viewmodel.DefaultErrorViewModel
import viewmodel.DetailsViewModel
import viewmodel.FieldEditorViewModel
import viewmodel.ForgotPasswordViewModel
import viewmodel.HomeViewModel
import viewmodel.LoginViewModel
import viewmodel.MenuViewModel
import viewmodel.MyAppsViewModel
import viewmodel.MyOrdersViewModel
import viewmodel.PageListViewModel
import viewmodel.PaymentsViewModel
import viewmodel.PostListViewModel
import viewmodel.ProductCategoryViewModel
import viewmodel.ProductDetailsViewModel
import viewmodel.ProductListViewModel
import viewmodel.ProductSearchViewModel
import viewmodel.ProfileViewModel
import viewmodel.ReviewsViewModel
import viewmodel.RewardsViewModel
import viewmodel.SettingsViewModel
import viewmodel.ShippingViewModel
import viewmodel.SplashViewModel
import viewmodel.WebviewViewModel

/**
 * One instance is tied to one repository and an optional application, both read on every create
 * call and never replaced, so a screen that needs a different repository needs its own factory.
 */
class ViewModelFactory(
    val repository: BaseRepository,
    val application: Application?
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * The final cast to T is unchecked, but each branch builds an instance of the very class it
     * tested for, and that class is assignable to the requested one, so the cast matches the
     * tested class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // Order matters: isAssignableFrom is true when the listed class equals the requested class
        // or is a subtype of it, so a request for a shared supertype such as ViewModel itself
        // would match the first branch and get a SplashViewModel; the first true branch wins and
        // later ones are not checked.
        return when {
            modelClass.isAssignableFrom(SplashViewModel::class.java) -> {
                // The non-null assertion makes this branch throw NullPointerException when the
                // factory was built without an application; the same holds for the login and
                // default error branches.
                SplashViewModel(repository as SplashRepository, application!!)
            }
            modelClass.isAssignableFrom(MyAppsViewModel::class.java) -> {
                // Each plain branch like this one passes only the repository; if the factory holds
                // another repository type, the as-cast throws ClassCastException before the view
                // model is built.
                MyAppsViewModel(repository as MyAppsRepository)
            }
            modelClass.isAssignableFrom(MenuViewModel::class.java) -> {
                MenuViewModel(repository as MenuRepository)
            }
            modelClass.isAssignableFrom(PageListViewModel::class.java) -> {
                PageListViewModel(repository as PageListRepository)
            }
            modelClass.isAssignableFrom(PostListViewModel::class.java) -> {
                PostListViewModel(repository as PostListRepository)
            }
            modelClass.isAssignableFrom(LoginViewModel::class.java) -> {
                LoginViewModel(repository as LoginRepository, application!!)
            }
            modelClass.isAssignableFrom(ForgotPasswordViewModel::class.java) -> {
                ForgotPasswordViewModel(repository as ForgotPasswordRepository)
            }
            modelClass.isAssignableFrom(ProfileViewModel::class.java) -> {
                ProfileViewModel(repository as ProfileRepository)
            }
            modelClass.isAssignableFrom(SettingsViewModel::class.java) -> {
                SettingsViewModel(repository as SettingsRepository)
            }
            modelClass.isAssignableFrom(DetailsViewModel::class.java) -> {
                DetailsViewModel(repository as DetailsRepository)
            }
            modelClass.isAssignableFrom(WebviewViewModel::class.java) -> {
                WebviewViewModel(repository as WebviewRepository)
            }
            modelClass.isAssignableFrom(CustomPageViewModel::class.java) -> {
                CustomPageViewModel(repository as CustomPageRepository)
            }
            // Reaching this branch always ends in an exception whatever repository was supplied,
            // and the branches below it are not tried.
            modelClass.isAssignableFrom(CustomSearchViewModel::class.java) -> {
                // No repository handed to this factory can back a custom search view model
                throw ClassCastException()
            }
            modelClass.isAssignableFrom(HomeViewModel::class.java) -> {
                HomeViewModel(repository as HomeRepository)
            }
            modelClass.isAssignableFrom(CategoryViewModel::class.java) -> {
                CategoryViewModel(repository as CategoryRepository)
            }
            modelClass.isAssignableFrom(ProductDetailsViewModel::class.java) -> {
                // ProductDetailsRepository is the app.repository type whose api field the call
                // classes in this package use for product, wishlist, order and review requests.
                ProductDetailsViewModel(repository as ProductDetailsRepository)
            }
            modelClass.isAssignableFrom(ProductListViewModel::class.java) -> {
                ProductListViewModel(repository as ProductListRepository)
            }
            modelClass.isAssignableFrom(ProductCategoryViewModel::class.java) -> {
                ProductCategoryViewModel(repository as ProductCategoryRepository)
            }
            modelClass.isAssignableFrom(ReviewsViewModel::class.java) -> {
                ReviewsViewModel(repository as ReviewsRepository)
            }
            modelClass.isAssignableFrom(BillingViewModel::class.java) -> {
                BillingViewModel(repository as BillingRepository)
            }
            modelClass.isAssignableFrom(ShippingViewModel::class.java) -> {
                ShippingViewModel(repository as ShippingRepository)
            }
            modelClass.isAssignableFrom(CartViewModel::class.java) -> {
                CartViewModel(repository as CartRepository)
            }
            modelClass.isAssignableFrom(ApplyCouponViewModel::class.java) -> {
                ApplyCouponViewModel(repository as ApplyCouponRepository)
            }
            modelClass.isAssignableFrom(RewardsViewModel::class.java) -> {
                RewardsViewModel(repository as RewardsRepository)
            }
            modelClass.isAssignableFrom(FieldEditorViewModel::class.java) -> {
                FieldEditorViewModel(repository as FieldEditorRepository)
            }
            modelClass.isAssignableFrom(AddressViewModel::class.java) -> {
                AddressViewModel(repository as AddressRepository)
            }
            modelClass.isAssignableFrom(AdditionalFieldViewModel::class.java) -> {
                AdditionalFieldViewModel(repository as AdditionalFieldRepository)
            }
            modelClass.isAssignableFrom(AdditionalFieldViewModel::class.java) -> {
                AdditionalFieldViewModel(repository as AdditionalFieldRepository)
            }
            modelClass.isAssignableFrom(PaymentsViewModel::class.java) -> {
                PaymentsViewModel(repository as PaymentsRepository)
            }
            modelClass.isAssignableFrom(MyOrdersViewModel::class.java) -> {
                MyOrdersViewModel(repository as MyOrdersRepository)
            }
            modelClass.isAssignableFrom(ProductSearchViewModel::class.java) -> {
                // ProductSearchViewModel reuses ProductListRepository, so a factory holding a
                // ProductListRepository can build both the product list and the product search
                // view models.
                ProductSearchViewModel(repository as ProductListRepository)
            }
            modelClass.isAssignableFrom(DefaultErrorViewModel::class.java) -> {
                // DefaultErrorRepository here is the app.repository class that wraps only an
                // ApiInterface; the settings, dashboard and default data calls run against it.
                DefaultErrorViewModel(repository as DefaultErrorRepository, application!!)
            }
            modelClass.isAssignableFrom(BookmarkViewModel::class.java) -> {
                BookmarkViewModel(repository as BookmarkRepository)
            }
            else -> {
                // Reached only when no listed view model class is assignable to the requested
                // class.
                throw IllegalArgumentException("------ViewModel Class not found!")
            }
        } as T
    }
}
