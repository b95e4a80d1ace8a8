/*
 * Declares the view models of screens that keep no state of their own. Most only hold the
 * repository they are built with, for their screen to reach the api through. CustomSearchViewModel
 * takes no repository. FieldEditorViewModel extends FormViewModel instead of ViewModel, and
 * SplashViewModel is an AndroidViewModel, so it also has the Application.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import app.ui.lambdas.FormViewModel
import repository.AdditionalFieldRepository
import repository.AddressRepository
import repository.ApplyCouponRepository
import repository.CategoryRepository
import repository.DetailsRepository
import repository.FieldEditorRepository
import repository.ForgotPasswordRepository
import repository.HomeRepository
import repository.MyAppsRepository
import repository.ProductCategoryRepository
import repository.ProductListRepository
import repository.ProfileRepository
import repository.RewardsRepository
import repository.SettingsRepository
import repository.SplashRepository
import repository.WebviewRepository

// View models of screens that keep no state of their own.

class SplashViewModel(val repository: SplashRepository, application: Application) : AndroidViewModel(application)

class MyAppsViewModel(val repository: MyAppsRepository) : ViewModel()

class ForgotPasswordViewModel(val repository: ForgotPasswordRepository) : ViewModel()

class ProfileViewModel(val repository: ProfileRepository) : ViewModel()

class SettingsViewModel(val repository: SettingsRepository) : ViewModel()

class DetailsViewModel(val repository: DetailsRepository) : ViewModel()

class WebviewViewModel(val repository: WebviewRepository) : ViewModel()

/**
 * The only view model here without a repository, so it can be built without arguments.
 */
class CustomSearchViewModel : ViewModel()

class HomeViewModel(val repository: HomeRepository) : ViewModel()

class CategoryViewModel(val repository: CategoryRepository) : ViewModel()

class ProductListViewModel(val repository: ProductListRepository) : ViewModel()

class ProductCategoryViewModel(val repository: ProductCategoryRepository) : ViewModel()

/**
 * Built with the same repository type as ProductListViewModel.
 */
class ProductSearchViewModel(val repository: ProductListRepository) : ViewModel()

class ApplyCouponViewModel(val repository: ApplyCouponRepository) : ViewModel()

class RewardsViewModel(val repository: RewardsRepository) : ViewModel()

/**
 * Any state this screen has comes from FormViewModel, not from this class.
 */
class FieldEditorViewModel(val repository: FieldEditorRepository) : FormViewModel()

class AddressViewModel(val repository: AddressRepository) : ViewModel()

/**
 * Holds only its repository, like the others in this file.
 */
class AdditionalFieldViewModel(val repository: AdditionalFieldRepository) : ViewModel()
