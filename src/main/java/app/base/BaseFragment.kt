/*
 * Abstract base for screens that builds a view binding, a fragment-scoped ViewModel made from a
 * subclass-supplied repository and application, a database and a network manager. It removes its
 * back-press callback when the fragment pauses or is hidden and re-adds it when it resumes or is
 * shown again. Navigation helpers check the host activity's type at run time and forward to
 * HomeActivity, MainActivity or AuthActivity, so the same fragment can sit in any of them. State
 * shared with the rest of the app goes through PaymentState, which holds the resumed fragment's
 * class name, and ApiData, which keeps the last fragment that checked login.
 */
package app.base

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import core.BaseRepository
import app.selbytcryptoexchange.android.base.AppDatabase
import app.selbytcryptoexchange.android.network.API
import app.selbytcryptoexchange.android.network.ApiData
import app.selbytcryptoexchange.android.network.NetworkManager
import app.selbytcryptoexchange.android.network.RemoteDataSource
import app.selbytcryptoexchange.android.ui.activities.AuthActivity
import app.selbytcryptoexchange.android.ui.activities.HomeActivity
import app.selbytcryptoexchange.android.ui.activities.MainActivity
import app.ui.lambdas.CartFragment
import app.ui.lambdas.ChatFragment
import app.ui.lambdas.MainEntryFragment
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.appmysite.baselibrary.utils.NetworkViewModel
import com.appmysite.baselibrary.viewFragment.OnSubFragmentVisibleListener
import io.sentry.android.core.SentryLogcatAdapter
import util.FieldValidator
import state.PaymentState

@StabilityInferred(parameters = 0)
abstract class BaseFragment<VM : ViewModel, B : ViewBinding, R : BaseRepository> : Fragment(),OnSubFragmentVisibleListener  {

    /**
     * Set in onCreateView from createBinding; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: B
    /**
     * Scoped to the fragment, so it outlives view recreation while binding is replaced each time.
     */
    lateinit var viewModel: VM
    lateinit var database: AppDatabase
    lateinit var networkManager: NetworkManager
    private var initialized = false
    private var backPressedCallback: BackPressCallback? = null

    /**
     * One instance per fragment object, created at construction before any lifecycle callback
     * runs.
     */
    val remoteDataSource = RemoteDataSource()
    abstract fun getViewModel(): Class<VM>

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B

    abstract fun createRepository(): R
    abstract fun provideApplication(): Application
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is built once per fragment instance and afterwards only removed and
        // re-added, so the same object is used across pause, resume, hide and show.
        backPressedCallback = BackPressCallback(this, BackPressCallback.kindOf(this))
        // With the fragment as lifecycle owner, the dispatcher uses the callback only between
        // start and stop and drops it on destroy.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            backPressedCallback!!
        )
        database = DatabaseProvider().getDatabase(requireContext())
        networkManager = NetworkManager(requireContext())
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View {
        binding = createBinding(inflater, container)
        val viewModelFactory = ViewModelFactory(
            createRepository(),provideApplication()
        )

        // A new factory and repository are created on every view creation, but ViewModelProvider
        // returns the instance already stored for this fragment, so the repository only reaches a
        // ViewModel the first time.
        viewModel = ViewModelProvider(this, viewModelFactory).get(getViewModel())
        return binding.root
    }


    final override fun onDestroy() {
        super.onDestroy()
        SentryLogcatAdapter.e("BaseFragment" , this::class.java.name + " -> DESTROYED")
        backPressedCallback?.remove()
    }

    override fun onDetach() {
        super.onDetach()
        SentryLogcatAdapter.e("BaseFragment" , this::class.java.name + " -> DETACHED")
    }



  override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hidden fragments stay resumed, so without this toggle a hidden screen would keep taking
        // back presses meant for the visible one; re-adding puts the callback on top of the
        // dispatcher's stack again.
        if (!hidden) {
            backPressedCallback?.let {
                requireActivity().onBackPressedDispatcher.addCallback(this, it)
            }
        } else {
            backPressedCallback?.remove()  // 🔥 Disable handler when hidden
        }
    }

    override fun onPause() {
        super.onPause()
        // Set on resume and cleared on pause; if A resumes, then B resumes, then A pauses, the
        // value is empty even though B is still resumed.
        PaymentState.activeFragment = ""
        SentryLogcatAdapter.e("BaseFragment" , this::class.java.name + " -> PAUSED")
        backPressedCallback?.remove()
    }

    override fun onResume() {
        super.onResume()
        PaymentState.activeFragment= this::class.java.name
        SentryLogcatAdapter.e("BaseFragment" , this::class.java.name + " -> RESUMED")

        if (!isAdded) return
        backPressedCallback?.let {
            requireActivity().onBackPressedDispatcher.addCallback(this, it)
        }
    }

    override fun onStart() {
        super.onStart()
        SentryLogcatAdapter.e("BaseFragment" , this::class.java.name + " -> STARTED")
    }

    override fun onStop() {
        super.onStop()
        SentryLogcatAdapter.e("BaseFragment" , this::class.java.name + " -> STOPPED")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SentryLogcatAdapter.e("BaseFragment" , this::class.java.name + " -> VIEW CREATED")

        if (!isAdded) return
        // Observe network changes here
        if (requireActivity() is HomeActivity) {
            val networkViewModel = ViewModelProvider(requireActivity())[NetworkViewModel::class.java]

            // Observing with viewLifecycleOwner ends the subscription when the view is destroyed,
            // so a recreated view does not stack observers; a null networkConnection means nothing
            // is observed.
            networkViewModel.networkConnection?.observe(viewLifecycleOwner) { isConnected ->
                isNetworkAvailable(isConnected)
            }

            // Posting defers the refresh to the view's message queue, after this callback has
            // returned.
            view.post {
                this.refreshNavigation(requireContext())
            }
        }

    }

    /**
     * Bottom navigation is hidden for ChatFragment and shown for every other subclass, and
     * CartFragment also refreshes the navigation items; outside HomeActivity nothing changes.
     */
    override fun onVisibleAgain() {
        Log.d(javaClass.name, "Visible-------------------------------")
        if (this is ChatFragment) {
            if (requireActivity() is HomeActivity) {
                (requireActivity() as HomeActivity).setBottomNavigationVisibility(View.GONE)
            }
        } else if (requireActivity() is HomeActivity) {
            (requireActivity() as HomeActivity).setBottomNavigationVisibility(View.VISIBLE)
        }
        if (this is CartFragment && requireActivity() is HomeActivity) {
            (requireActivity() as HomeActivity).refreshNavigationItems()
        }
    }

    /**
     * Pushes the fragment onto whichever host is current, adding it to the back stack; when
     * detached or in another activity type it does nothing, and exceptions are printed rather than
     * rethrown.
     */
    fun addFragment(fragment: Fragment) {
        try {
            if (isAdded) {
                if (requireActivity() is HomeActivity) {
                    (requireActivity() as HomeActivity).addFragment(fragment, true)
                } else if (requireActivity() is MainActivity) {
                    val supportFragmentManager = (requireActivity() as MainActivity).supportFragmentManager
                    // The layout id is fully qualified because R inside this class names the
                    // repository type parameter.
                    val transaction = supportFragmentManager.beginTransaction()
                    // fragment container view id
                    transaction.add(app.selbytcryptoexchange.android.R.id.container, fragment)
                    transaction.addToBackStack(null)
                    // Once the FragmentManager has saved state, the transaction is left
                    // uncommitted, so the fragment is not shown and no state-loss exception is
                    // raised.
                    if (!supportFragmentManager.isStateSaved) {
                        transaction.commit()
                    }
                } else if (requireActivity() is AuthActivity) {
                    (requireActivity() as AuthActivity).addFragment(fragment)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Checks the passed context rather than requireActivity, so it acts only when the caller hands
     * in a HomeActivity.
     */
    fun notifyHomeAttached(context: Context) {
        if (!isAdded) return
        if (context is HomeActivity) {
            context.detectButtons()
        }
    }


    /**
     * Receives each connectivity value from the activity's NetworkViewModel, only under
     * HomeActivity; the default ignores it.
     */
    open fun isNetworkAvailable(availability: Boolean) {

    }


   /**
    * The fragment is recorded in ApiData before the check, whether or not the user is logged in.
    * The entry screen is pushed only in HomeActivity when neither FieldValidator.isRevCat nor
    * API.APPETIZE_BUILD is set, yet false is returned whenever the user is logged out.
    */
   fun ensureLoggedIn(context: Context, fragment: BaseFragment<*, *, *>): Boolean {
        ApiData.getInstance().lastUsedFragment = fragment
        if (!PaymentState.isLogin(context)) {
            if (requireActivity() is HomeActivity && !FieldValidator.isRevCat && !API.APPETIZE_BUILD) {
                (requireActivity() as HomeActivity).addFragment(MainEntryFragment(), true)
                (requireActivity() as HomeActivity).detectButtons()
            }
            return false
        }
        return true
    }

    /**
     * ensureLoggedIn runs first, so its side effects happen even when isRevCat decides the result.
     * Example: logged out with isRevCat true, ensureLoggedIn returns false without pushing the
     * entry screen, and the result is true.
     */
    fun isAccessAllowed(context: Context, fragment: BaseFragment<*, *, *>): Boolean {
        return ensureLoggedIn(context,fragment) || FieldValidator.isRevCat
    }


    /**
     * Casts the host to HomeActivity unchecked; in any other activity the ClassCastException is
     * caught and printed and the title bar stays as it was.
     */
    fun setTitleBarButton (leftButton  : AMSTitleBar.LeftButtonType,fragment: Fragment){
        try {
            if(isAdded) {
                (requireActivity() as HomeActivity).setLeftButtonType(leftButton,fragment)
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }

    }



    /**
     * Empty hooks for subclasses; nothing in this class calls them.
     */
    open fun onFragmentShown() {
    }
    open fun onFragmentHidden() {}


    /**
     * Perform Back Navigation
     */
    fun navigateBack() {
        val args = arguments  // ✅ Get arguments from the fragment itself
        try {
            // The fromBottom argument picks the exit: absent or false removes this fragment
            // through HomeActivity, true makes HomeActivity call removeAsReplace, or in
            // MainActivity finishes it together with the activities below it sharing its affinity.
            if (args != null && args.containsKey("fromBottom")) {
                val fromBottom = args.getBoolean("fromBottom")

                if (isAdded) {
                    if (!fromBottom) {
                        this.removeFragment()
                    } else {
                        try {
                            if (requireActivity() is HomeActivity) {
                                (requireActivity() as HomeActivity).removeAsReplace()
                            } else {
                                (requireActivity() as MainActivity).finishAffinity()
                            }
                        } catch (e: Exception) {
                            (requireActivity() as MainActivity).finishAffinity()
                        }
                    }
                }
            } else {
                this.removeFragment()
            }
            // Runs after every path that did not throw, including when fromBottom is present but
            // the fragment is no longer added and nothing was removed.
            onNavigatedBack()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Optional: Define behavior after back navigation
     */

    open fun onNavigatedBack() {}

    /**
     * Only HomeActivity can remove the fragment; in other hosts this is a no-op.
     */
    fun removeFragment(){
        if(!isAdded) return
        if (requireActivity() is HomeActivity) {
            (requireActivity() as HomeActivity).removeFragment(this)
        }
    }

    fun refreshNavigation(context : Context) {
        if(!isAdded) return
        if (context is HomeActivity) {
            context.refreshNavigationItems()
        }
    }

}
