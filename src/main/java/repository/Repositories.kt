/*
 * Declares the repositories that view models are built with. Each one holds the ApiInterface it is
 * given and inherits BaseRepository. Payments and Reviews instead extend ProductDetailsRepository
 * and pass the api on to it. Screens pass a constructor reference such as ::ShippingRepository to
 * their base class, and view models reach the server through repository.api.
 */
package repository

import app.repository.ProductDetailsRepository
import app.selbytcryptoexchange.android.network.ApiInterface
import core.BaseRepository

class AddressRepository(val api: ApiInterface) : BaseRepository()

class AdditionalFieldRepository(val api: ApiInterface) : BaseRepository()

class ApplyCouponRepository(val api: ApiInterface) : BaseRepository()

class BillingRepository(val api: ApiInterface) : BaseRepository()

/**
 * BookmarkViewModel fetches the wish list through this api.
 */
class BookmarkRepository(val api: ApiInterface) : BaseRepository()

class CartRepository(val api: ApiInterface) : BaseRepository()

class CategoryRepository(val api: ApiInterface) : BaseRepository()

class CustomPageRepository(val api: ApiInterface) : BaseRepository()

class DetailsRepository(val api: ApiInterface) : BaseRepository()

class FieldEditorRepository(val api: ApiInterface) : BaseRepository()

class ForgotPasswordRepository(val api: ApiInterface) : BaseRepository()

class HomeRepository(val api: ApiInterface) : BaseRepository()

/**
 * LoginViewModel signs in through this api.
 */
class LoginRepository(val api: ApiInterface) : BaseRepository()

class MenuRepository(val api: ApiInterface) : BaseRepository()

class MyAppsRepository(val api: ApiInterface) : BaseRepository()

class MyOrdersRepository(val api: ApiInterface) : BaseRepository()

class PageListRepository(val api: ApiInterface) : BaseRepository()

class PostListRepository(val api: ApiInterface) : BaseRepository()

class ProductCategoryRepository(val api: ApiInterface) : BaseRepository()

class ProductListRepository(val api: ApiInterface) : BaseRepository()

class ProfileRepository(val api: ApiInterface) : BaseRepository()

class RewardsRepository(val api: ApiInterface) : BaseRepository()

class SettingsRepository(val api: ApiInterface) : BaseRepository()

/**
 * Passed as ::ShippingRepository by ShippingDetailsStyles to PlainScreen.
 */
class ShippingRepository(val api: ApiInterface) : BaseRepository()

class SplashRepository(val api: ApiInterface) : BaseRepository()

class WebviewRepository(val api: ApiInterface) : BaseRepository()

/**
 * The api is a plain parameter handed to ProductDetailsRepository rather than a property here.
 * PaymentsViewModel passes this repository to CreateOrderCall.
 */
class PaymentsRepository(api: ApiInterface) : ProductDetailsRepository(api)

/**
 * ReviewsViewModel passes this to GetProductReviewsCall and also calls repository.api.addReview,
 * so it relies on the api that ProductDetailsRepository exposes.
 */
class ReviewsRepository(api: ApiInterface) : ProductDetailsRepository(api)
