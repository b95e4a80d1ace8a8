/*
 * Shows a bottom sheet whose content comes from ScreenContentLambda, called with this fragment and
 * selector 0. Each display function builds a Popup from a title, a message and a confirm label. In
 * every Popup, Cancel only dismisses. The confirm action differs: it dismisses the sheet, clears
 * the login and navigates home, or finishes the task's activities. newInstance is the way to
 * create the sheet with its screen name set.
 */
package app.ui.lambdas

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.base.show
import app.selbytcryptoexchange.android.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import state.PaymentState
import viewmodel.NavigationViewModel

/** The popups: argument bottom_sheet_screen names which; an unknown one shows nothing. */
class BottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * The view is a ComposeView rather than an inflated layout. Its content comes from
     * ScreenContentLambda with selector 0.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply { show(ScreenContentLambda(this@BottomSheetFragment, 0)) }

    @Composable
    fun displayLanguageChangePopup() = Popup(R.string.language_title, R.string.language_message, R.string.ok) { dismiss() }

    @Composable
    fun displayDeleteAccount() = Popup(R.string.delete_title, R.string.delete_message, R.string.delete) { dismiss() }

    /** Clears the stored login and goes home. */
    @Composable
    fun displayLogout() = Popup(R.string.logout_title, R.string.logout_message, R.string.logout) {
        // clear removes every key in the login preferences. apply writes asynchronously, so the
        // navigation that follows does not wait on the disk write.
        PaymentState.login(requireContext()).edit().clear().apply()
        // Navigation goes through the NavigationViewModel scoped to the activity, with
        // HomeFragment's simple class name as the target.
        ViewModelProvider(requireActivity())[NavigationViewModel::class.java].navigateTo(HomeFragment::class.java.simpleName)
        dismiss()
    }

    @Composable
    fun displayExitPopup() = Popup(R.string.exit_title, R.string.exit_message, R.string.exit) { requireActivity().finishAffinity() }

    @Composable
    fun displayNotificationPopup() = Popup(R.string.notifications_title, R.string.notifications_message, R.string.ok) { dismiss() }

    @Composable
    private fun Popup(title: Int, message: Int, confirm: Int, onConfirm: () -> Unit) = Column(Modifier.padding(24.dp)) {
        Text(stringResource(title), style = MaterialTheme.typography.h6)
        Text(stringResource(message), Modifier.padding(vertical = 12.dp))
        Row {
            TextButton({ dismiss() }) { Text(stringResource(R.string.cancel)) }
            Button(onConfirm) { Text(stringResource(confirm)) }
        }
    }

    companion object {
        /**
         * Storing the name in the arguments keeps it when the fragment is recreated.
         */
        fun newInstance(screen: String) = BottomSheetFragment().apply { arguments = bundleOf("bottom_sheet_screen" to screen) }
    }
}
