/*
 * Runs the main screen: a title bar, a container of screens tracked in the screens list with home
 * at index 0, and a bottom bar built from app settings. Navigation arrives as class names from
 * NavigationViewModel, the menu dialog or a tab, and screen builds each fragment by reflection.
 * addFragment, removeFragment and popToHome change screens and the fragment manager together, then
 * detectButtons sets the title bar from the top screen. At start it asks DefaultErrorViewModel to
 * load, then loads the paragraph font from default data and rebuilds the tabs when app settings
 * arrive.
 */
package app.selbytcryptoexchange.android.ui.activities

import android.app.AlertDialog
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.text.font.FontFamily
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.base.BackPressCallback
import app.base.ViewModelFactory
import app.repository.DefaultErrorRepository
import app.selbytcryptoexchange.android.R
import app.selbytcryptoexchange.android.network.ApiData
import app.selbytcryptoexchange.android.network.ApiInterface
import app.selbytcryptoexchange.android.network.NetworkManager
import app.selbytcryptoexchange.android.network.RemoteDataSource
import app.selbytcryptoexchange.android.network.Resource
import app.selbytcryptoexchange.android.network.models.defaultData.DefaultData
import app.ui.lambdas.AppInitListener
import app.ui.lambdas.BottomSheetFragment
import app.ui.lambdas.FontLoadAction
import app.ui.lambdas.FontTimeoutRunnable
import app.ui.lambdas.HomeFragment
import app.ui.lambdas.TextViewUpdater
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.appmysite.baselibrary.utils.AMSFontUtils
import com.appmysite.baselibrary.utils.NetworkViewModel
import com.appmysite.baselibrary.viewFragment.OnSubFragmentVisibleListener
import repository.MenuRepository
import viewmodel.DefaultErrorViewModel
import viewmodel.MenuViewModel
import viewmodel.NavigationViewModel

/**
 * The launcher: title bar, the screens (home at the bottom of a stack of screens) and the bottom bar.
 * Loads default data, app settings and the dashboard at start.
 */
class HomeActivity : AppCompatActivity() {
    /**
     * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var titleBar: AMSTitleBar
    lateinit var defaultErrorViewModel: DefaultErrorViewModel
    private lateinit var bottomNavigation: LinearLayout
    private lateinit var navigationViewModel: NavigationViewModel
    /**
     * Built on first use, then shared by the error and menu repositories made here.
     */
    private val api by lazy { RemoteDataSource().buildApi(ApiInterface::class.java) }
    /**
     * Mirrors the fragments in homeContainer, from bottom to top; index 0 is the home screen added
     * in onCreate, and the navigation methods read the top from here rather than from the fragment
     * manager.
     */
    private val screens = ArrayList<Fragment>()
    /**
     * The highlighted tab index, reapplied whenever refreshNavigationItems rebuilds the bar.
     */
    private var selectedTab = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // !! turns a layout without this id into an immediate NullPointerException here rather
        // than a later failure.
        titleBar = findViewById<AMSTitleBar>(R.id.titleBar)!!
        titleBar.titleView.addTextChangedListener(TextViewUpdater(titleBar.titleView))
        // A left button other than MENU goes through the dispatcher, so it runs the same enabled
        // back callbacks as the system back, BackPressCallback among them.
        titleBar.leftButtonListener = {
            if (it == AMSTitleBar.LeftButtonType.MENU) showMenu() else onBackPressedDispatcher.onBackPressed()
        }
        bottomNavigation = findViewById<LinearLayout>(R.id.bottomNavigation)!!
        // The shared network view model gets a live connectivity source, which listens only while
        // something observes it.
        ViewModelProvider(this)[NetworkViewModel::class.java].networkConnection = NetworkManager(this)
        // Registered with this activity as owner, so the callback is dropped when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 1))
        navigationViewModel = ViewModelProvider(this)[NavigationViewModel::class.java]
        // LiveData replays its last name to a new observer, so after recreation that screen opens
        // again.
        navigationViewModel.screen.observe(this) { openScreen(it) }
        // The factory hands the view model a repository on the shared api.
        defaultErrorViewModel = ViewModelProvider(this, ViewModelFactory(DefaultErrorRepository(api), application))[DefaultErrorViewModel::class.java]
        // A Failure is ignored here, so neither the font load nor its timeout is started.
        defaultErrorViewModel.defaultData.observe(this) { if (it is Resource.Success) loadFont(it.value as DefaultData) }
        // Any emission, success or failure, rebuilds the tabs, which read ApiData rather than the
        // emitted value.
        defaultErrorViewModel.appSettings.observe(this) { refreshNavigationItems() }
        // Added before any other screen, so home sits at index 0; it gets fromBottom true, as tab
        // screens do in openTab.
        addFragment(HomeFragment().apply { arguments = bundleOf("fromBottom" to true) }, true)
        defaultErrorViewModel.load()
    }

    /** Loads the paragraph font that default data names; init goes on when it loaded or timed out. */
    private fun loadFont(defaultData: DefaultData) {
        // Main-looper handler: the timeout and the font callback both run on the main thread.
        val handler = Handler(Looper.getMainLooper())
        val listener = AppInitListener(this)
        val timeout = FontTimeoutRunnable(listener, defaultData)
        // The timeout is posted before anything else, so init still goes on after FONT_TIMEOUT_MS
        // when the font is missing, unknown or slow.
        handler.postDelayed(timeout, FONT_TIMEOUT_MS)
        // getIdentifier returns 0 when no font resource has that name, and that includes the case
        // where default data names no font.
        val font = resources.getIdentifier(defaultData.theme?.paragraph_font ?: "", "font", packageName)
        // With no resource, only the posted timeout remains to carry init on.
        if (font == 0) return
        ResourcesCompat.getFont(this, font, object : ResourcesCompat.FontCallback() {
            override fun onFontRetrieved(typeface: Typeface) {
                // Set before FontLoadAction is invoked, so anything that action starts already
                // finds the loaded font.
                AMSFontUtils.currentParagraphFont = FontFamily(androidx.compose.ui.text.font.Typeface(typeface))
                FontLoadAction(handler, timeout, listener, defaultData).invoke()
            }

            // Nothing happens here; the timeout posted earlier carries init on.
            override fun onFontRetrievalFailed(reason: Int) {}
        }, handler)
    }

    /**
     * The menu view model is scoped to this activity, so later calls reuse the first instance.
     */
    private fun showMenu() {
        val menu = ViewModelProvider(this, ViewModelFactory(MenuRepository(api), application))[MenuViewModel::class.java]
        // Picking an entry goes through navigationViewModel, the same path as other navigation,
        // rather than opening the screen directly.
        AlertDialog.Builder(this).setTitle(R.string.menu)
            .setItems(menu.screens.map { label(it) }.toTypedArray()) { _, which -> navigationViewModel.navigateTo(menu.screens[which]) }
            .show()
    }

    /**
     * Home is never built again: its name pops back to the existing home at index 0.
     */
    private fun openScreen(name: String) {
        if (name == HomeFragment::class.java.simpleName) popToHome() else addFragment(screen(name), true)
    }

    /**
     * The name must be a Fragment class in app.ui.lambdas with a no-argument constructor;
     * otherwise ClassNotFoundException, NoSuchMethodException or ClassCastException is thrown.
     */
    private fun screen(name: String) = Class.forName("app.ui.lambdas.$name").getDeclaredConstructor().newInstance() as Fragment

    /**
     * For example, HomeFragment gives Home, and a name without the suffix stays as it is.
     */
    private fun label(name: String) = name.removeSuffix("Fragment")

    /** Hides the screen on top, or removes it when not kept on the back stack, and shows [fragment]. */
    fun addFragment(fragment: Fragment, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
        // Here the back stack is the screens list; the transaction never joins the fragment
        // manager's back stack. The top is hidden to keep its state when kept, or when only home
        // lies below. Otherwise it is removed, so [Home, A] plus B with addToBackStack false gives
        // [Home, B].
        screens.lastOrNull()?.let { top ->
            if (addToBackStack || screens.size == 1) transaction.hide(top) else transaction.remove(top).also { screens.remove(top) }
        }
        screens.add(fragment)
        transaction.add(R.id.homeContainer, fragment).commit()
        // The commit runs later, but detectButtons reads the new top from screens, so the title
        // bar updates at once.
        detectButtons()
    }

    /** Removes [fragment] and shows the screen below; home stays. */
    fun removeFragment(fragment: Fragment) {
        // A lone screen or a fragment not in screens is ignored. From [Home, A, B], removing B
        // shows A; removing A leaves B on top, already shown.
        if (screens.size < 2 || !screens.remove(fragment)) return
        supportFragmentManager.beginTransaction().remove(fragment).show(screens.last()).commit()
        detectButtons()
    }

    /**
     * Like removeFragment, but also tells the screen now on top that it is visible again, when it
     * implements the listener.
     */
    fun closeFragment(fragment: Fragment) {
        removeFragment(fragment)
        (screens.last() as? OnSubFragmentVisibleListener)?.onVisibleAgain()
    }

    /** Drops every screen above home; false when home is already on top. */
    private fun popToHome(): Boolean {
        // Home alone means there is nothing to pop.
        if (screens.size < 2) return false
        val transaction = supportFragmentManager.beginTransaction()
        // Removes from the top down until only index 0 is left.
        while (screens.size > 1) transaction.remove(screens.removeAt(screens.size - 1))
        transaction.show(screens[0]).commit()
        // Highlights the home tab to match.
        selectTab(0)
        (screens[0] as OnSubFragmentVisibleListener).onVisibleAgain()
        detectButtons()
        return true
    }

    /** Back to home; on home itself, the exit popup. */
    fun goHome() {
        // On home, popToHome returns false and the exit sheet is shown under the tag exit.
        if (!popToHome()) BottomSheetFragment.newInstance("exit").show(supportFragmentManager, "exit")
    }

    /** A screen opened from the bottom bar gives way to home, as the home tab does. */
    fun removeAsReplace() = goHome()

    /** Drops the screens between home and the one on top. */
    fun clearBackStack() {
        // Needs at least one screen between home and the top; [Home, A] has none.
        if (screens.size < 3) return
        val transaction = supportFragmentManager.beginTransaction()
        // subList is a view, so clear removes those screens from screens itself after each is
        // queued for removal: [Home, A, B, C] becomes [Home, C].
        screens.subList(1, screens.size - 1).apply { forEach { transaction.remove(it) } }.clear()
        transaction.commit()
    }

    fun selectTab(index: Int) {
        selectedTab = index
        // Only the selected flag changes; the tab_text colour state list can then give the
        // selected tab its own colour.
        bottomNavigation.children.forEachIndexed { i, tab -> tab.isSelected = i == index }
    }

    fun setBottomNavigationVisibility(visibility: Int) {
        bottomNavigation.visibility = visibility
    }

    /** Home, then the screens that the app settings put in the bottom bar; each opens from the bottom. */
    fun refreshNavigationItems() {
        // For example, bottom_menu [AFragment, B] gives tabs Home, A and B; with no settings
        // loaded there is only Home.
        val names = listOf(HomeFragment::class.java.simpleName) + (ApiData.getInstance().appSettings?.bottom_menu ?: emptyList())
        // The bar is rebuilt from scratch on every call, so repeated settings updates do not
        // duplicate tabs.
        bottomNavigation.removeAllViews()
        names.forEachIndexed { index, name ->
            val tab = TextView(this).apply {
                text = label(name)
                gravity = Gravity.CENTER
                setPadding(0, 24, 0, 24)
                setTextColor(getColorStateList(R.color.tab_text))
                // Each tab captures its own index and name.
                setOnClickListener { openTab(index, name) }
            }
            // Width 0 with weight 1 splits the bar evenly between the tabs.
            bottomNavigation.addView(tab, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        // When selectedTab is past the new tab count, no tab is selected.
        selectTab(selectedTab)
    }

    private fun openTab(index: Int, name: String) {
        // Every tab starts from home, so tab screens never stack on one another.
        popToHome()
        // Index 0 is home itself, reached by the pop alone.
        if (index > 0) addFragment(screen(name).apply { arguments = bundleOf("fromBottom" to true) }, true)
        selectTab(index)
    }

    /** The title bar of the screen on top: the menu on home, back elsewhere. */
    fun detectButtons() {
        // There is nothing to show before the first screen is added.
        val top = screens.lastOrNull() ?: return
        titleBar.setLeftButton(if (top is HomeFragment) AMSTitleBar.LeftButtonType.MENU else AMSTitleBar.LeftButtonType.BACK)
        // A top screen of class XFragment gets the title X.
        titleBar.setTitle(if (top is HomeFragment) getString(R.string.app_name) else label(top.javaClass.simpleName))
    }

    fun setLeftButtonType(type: AMSTitleBar.LeftButtonType, fragment: Fragment) {
        // Only the screen on top may change the left button, so a hidden screen cannot override
        // it.
        if (fragment === screens.lastOrNull()) titleBar.setLeftButton(type)
    }

    companion object {
        /**
         * Milliseconds before the timeout runnable posted by loadFont runs.
         */
        const val FONT_TIMEOUT_MS = 3000L
    }
}
