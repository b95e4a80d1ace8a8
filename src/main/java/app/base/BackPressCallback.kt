/*
 * Routes a system back press to the right exit for the screen that registered it. The caller picks
 * a kind, usually from kindOf. handleOnBackPressed then casts target to the type paired with that
 * kind. Depending on the kind, it calls navigateBack, goes home, closes the fragment through
 * HomeActivity, pops the host's fragment back stack, or finishes the task with finishAffinity. The
 * callback is created enabled, so it handles back presses as soon as it is added to a dispatcher.
 * Most branches catch exceptions and only print them, so a failed step leaves the screen where it
 * is.
 */
package app.base

import androidx.activity.OnBackPressedCallback

import app.selbytcryptoexchange.android.ui.activities.HomeActivity
import app.selbytcryptoexchange.android.ui.activities.MainActivity

import io.sentry.android.core.SentryLogcatAdapter

import app.ui.lambdas.ChatFragment
import app.ui.lambdas.HomeSubFragment
import app.ui.lambdas.BottomNavFragment
import app.ui.lambdas.DetailFragment
import app.ui.lambdas.HomeChildFragment
import app.ui.lambdas.MainEntryFragment
import app.ui.lambdas.ScreenFragment
import app.ui.lambdas.BottomArgsFragment
import app.ui.lambdas.TransactionFragment
import app.ui.lambdas.ListFragment
import app.ui.lambdas.SettingsFragment
import app.ui.lambdas.DefaultDataFragment
import app.ui.lambdas.ProfileFragment
import app.ui.lambdas.ActivityFragment

// Shared back-press handler; `kind` selects which screen type `target` is.
class BackPressCallback(val target: Any, val kind: Int) :
    OnBackPressedCallback(true) {
    /**
     * Each branch casts target to the type kindOf pairs with its number. For kinds 2 to 14 the
     * cast sits outside the try, so a target of another type throws a ClassCastException out of
     * this method instead of being printed.
     */
    override fun handleOnBackPressed() {
        when (kind) {
            // Kind 0 delegates to the fragment's own navigateBack with no catch, so any exception
            // from it propagates to the dispatcher.
            0 -> (target as BaseFragment<*, *, *>).navigateBack()
            // kindOf never yields 1; this kind expects target itself to be a HomeActivity, and a
            // wrong type is caught and printed here.
            1 -> try {
                (target as HomeActivity).goHome()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            2 -> {
                val fragment = target as HomeChildFragment
                try {
                    // Inside HomeActivity the fragment is closed through the activity; in any
                    // other host the activity's fragment back stack is popped instead, the same
                    // pattern kinds 6, 10, 13 and 14 follow.
                    if (fragment.requireActivity() is HomeActivity)
                        (fragment.requireActivity() as HomeActivity).closeFragment(fragment)
                    else
                        fragment.requireActivity().supportFragmentManager.popBackStack()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            3 -> try {
                (target as ActivityFragment).requireActivity().finishAffinity()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            4 -> {
                val fragment = target as ChatFragment
                try {
                    // The chat view gets the back press first, and navigation below runs whatever
                    // the view did with it.
                    fragment.chatView?.onBackPressed()
                    // When fromBottom is false, tab 0 is selected before the fragment is closed;
                    // when true, HomeActivity goes home. Both paths cast the host to HomeActivity,
                    // so in another host the cast fails and is only printed.
                    if (!fragment.fromBottom) {
                        (fragment.requireActivity() as HomeActivity).selectTab(0)
                        (fragment.requireActivity() as HomeActivity).closeFragment(fragment)
                    } else (fragment.requireActivity() as HomeActivity).goHome()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            5 -> {
                val fragment = target as MainEntryFragment
                try {
                    // In a host that is neither HomeActivity nor MainActivity, this branch does
                    // nothing.
                    if (fragment.requireActivity() is HomeActivity)
                        (fragment.requireActivity() as HomeActivity).goHome()
                    else if (fragment.requireActivity() is MainActivity) {
                        (fragment.requireActivity() as MainActivity).finishAffinity()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            6 -> {
                val fragment = target as ProfileFragment
                try {
                    if (fragment.requireActivity() is HomeActivity) (fragment.requireActivity() as HomeActivity).closeFragment(
                        fragment
                    )
                    else fragment.requireActivity().supportFragmentManager.popBackStack()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            7 -> {
                val fragment = target as HomeSubFragment
                try {
                    // The back stack is cleared before this fragment is closed, both through
                    // HomeActivity.
                    if (fragment.requireActivity() is HomeActivity) {
                        (fragment.requireActivity() as HomeActivity).clearBackStack()
                        (fragment.requireActivity() as HomeActivity).closeFragment(fragment)
                    } else fragment.requireActivity().supportFragmentManager.popBackStack()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            8 -> {
                val fragment = target as DefaultDataFragment
                try {
                    // Guest browsing counts as allowed unless the setting is present and not 1
                    val checkGuest =
                        fragment.defaultData.theme?.app_settings?.general_settings?.guest_browsing_allowed_bool.let { it != null && it.toInt() != 1 }
                    // With the setting at 0, checkGuest is true and the task finishes even inside
                    // HomeActivity. With 1 or no setting, checkGuest is false and HomeActivity
                    // only closes the fragment. Outside HomeActivity the task always finishes.
                    if (fragment.requireActivity() is HomeActivity && !checkGuest) (fragment.requireActivity() as HomeActivity).closeFragment(
                        fragment
                    )
                    else (fragment.requireActivity().finishAffinity())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            9 -> {
                val fragment = target as DetailFragment
                try {
                    if (fragment.requireActivity() is HomeActivity) {
                        // fromBottom true sends HomeActivity home instead of closing only this
                        // fragment.
                        if (fragment.fromBottom) (fragment.requireActivity() as HomeActivity).goHome()
                        else (fragment.requireActivity() as HomeActivity).closeFragment(fragment)
                    } else fragment.requireActivity().supportFragmentManager.popBackStack()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            10 -> {
                val fragment = target as ListFragment
                try {
                    if (fragment.requireActivity() is HomeActivity)
                        (fragment.requireActivity() as HomeActivity).closeFragment(fragment)
                    else
                        fragment.requireActivity().supportFragmentManager.popBackStack()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            11 -> {
                val fragment = target as BottomNavFragment
                try {
                    if (fragment.requireActivity() is HomeActivity) {
                        // A missing arguments bundle or missing fromBottom key reads as false, so
                        // the fragment is closed rather than going home.
                        if (fragment.arguments?.getBoolean("fromBottom") == true) (fragment.requireActivity() as HomeActivity).goHome()
                        else (fragment.requireActivity() as HomeActivity).closeFragment(fragment)
                    } else fragment.requireActivity().supportFragmentManager.popBackStack()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            12 -> {
                val fragment = target as BottomArgsFragment
                try {
                    if (fragment.requireActivity() is HomeActivity) {
                        // Same rule as kind 11, with fromBottom read from this fragment's own
                        // arguments.
                        if (fragment.arguments?.getBoolean("fromBottom") == true) (fragment.requireActivity() as HomeActivity).goHome()
                        else (fragment.requireActivity() as HomeActivity).closeFragment(fragment)
                    } else fragment.requireActivity().supportFragmentManager.popBackStack()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            13 -> {
                val fragment = target as SettingsFragment
                try {
                    if (fragment.requireActivity() is HomeActivity)
                        (fragment.requireActivity() as HomeActivity).closeFragment(fragment)
                    else
                        fragment.requireActivity().supportFragmentManager.popBackStack()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            14 -> {
                val fragment = target as ScreenFragment
                try {
                    if (fragment.requireActivity() is HomeActivity)
                        (fragment.requireActivity() as HomeActivity).closeFragment(fragment)
                    else
                        fragment.requireActivity().supportFragmentManager.popBackStack()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                // Any kind outside 0 to 14 lands here, including 15 from kindOf. The back press is
                // only logged through Sentry and no navigation happens, while target must still
                // cast to TransactionFragment.
                val fragment = target as TransactionFragment
                SentryLogcatAdapter.e(fragment.javaClass.name, "Back Pressed on Transaction")
            }
        }
    }

    /**
     * kindOf tests the types from top to bottom, so a fragment matching more than one listed type
     * gets the first match's number.
     */
    companion object {
        /** The kind of a screen: its own for each screen type above, 0 (navigateBack) for any other. */
        fun kindOf(fragment: BaseFragment<*, *, *>) = when (fragment) {
            is HomeChildFragment -> 2
            is ActivityFragment -> 3
            is ChatFragment -> 4
            is MainEntryFragment -> 5
            is ProfileFragment -> 6
            is HomeSubFragment -> 7
            is DefaultDataFragment -> 8
            is DetailFragment -> 9
            is ListFragment -> 10
            is BottomNavFragment -> 11
            is BottomArgsFragment -> 12
            is SettingsFragment -> 13
            is ScreenFragment -> 14
            is TransactionFragment -> 15
            else -> 0
        }
    }
}
