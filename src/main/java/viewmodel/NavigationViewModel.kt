package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import repository.MenuRepository

/** Activity-scoped: the screen to open, by its simple class name. */
class NavigationViewModel : ViewModel() {
    val screen = MutableLiveData<String>()

    fun navigateTo(name: String) {
        screen.value = name
    }
}

/** The screens that the title bar menu lists. */
class MenuViewModel(val repository: MenuRepository) : ViewModel() {
    val screens = listOf(
        "CustomPageListFragment", "PageListComposeFragment", "CustomPostComposeFragment", "WishListFragment",
        "CartFragment", "MyOrdersFragment", "ProfileComposeFragment", "MainEntryFragment", "HomeChildFragment",
        "ActivityFragment", "ChatFragment", "ProfileFragment", "HomeSubFragment", "DefaultDataFragment",
        "DetailFragment", "ListFragment", "BottomNavFragment", "BottomArgsFragment", "SettingsFragment",
        "ScreenFragment", "TransactionFragment"
    )
}
