/*
 * The profile screen. Its name and email come from PaymentState's stored login and are refreshed
 * on every resume and every time the screen is shown again. Each row either starts AuthActivity or
 * opens a BottomSheetFragment keyed by a screen name. The compose view first gets
 * ProfileComposeLambda mode 0 and switches to mode 1 when the screen becomes visible again.
 */
package app.ui.lambdas

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.base.PlainScreen
import app.base.show
import app.selbytcryptoexchange.android.R
import app.selbytcryptoexchange.android.ui.activities.AuthActivity
import repository.ProfileRepository
import state.PaymentState
import viewmodel.ProfileViewModel

/** The signed-in user, and the account rows. */
class ProfileComposeFragment : PlainScreen<ProfileViewModel, ProfileRepository>(ProfileViewModel::class.java, ::ProfileRepository) {
    /**
     * Compose state, so refresh updates the header without setting the content again.
     */
    private val name = mutableStateOf("")
    private val email = mutableStateOf("")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.show(ProfileComposeLambda(this, 0))
        // The result of the access check is not used here. The screen is drawn in either case.
        isAccessAllowed(requireContext(), this)
    }

    /** Back from edit profile. */
    override fun onResume() {
        super.onResume()
        refresh()
    }

    /** Back from sign-in. */
    override fun onVisibleAgain() {
        super.onVisibleAgain()
        refresh()
        // The content is replaced each time the screen becomes visible again.
        binding.composeView.show(ProfileComposeLambda(this, 1))
    }

    private fun refresh() {
        val login = PaymentState.login(requireContext())
        // Missing keys show as empty text rather than null.
        name.value = login.getString("name", null) ?: ""
        email.value = login.getString("email", null) ?: ""
    }

    @Composable
    fun content() = Column(Modifier.padding(16.dp)) {
        Text(name.value, style = MaterialTheme.typography.h6)
        Text(email.value)
        // Editing the profile leaves for AuthActivity. The changes show through the refresh in
        // onResume on return.
        Row(R.string.edit_profile) { startActivity(Intent(requireContext(), AuthActivity::class.java)) }
        Row(R.string.language_title) { popup("language") }
        Row(R.string.notifications_title) { popup("settings") }
        Row(R.string.delete_title) { popup("delete") }
        Row(R.string.logout_title) { popup("logout") }
    }

    /**
     * A local clickable text row, not the Compose layout Row. The whole width is clickable.
     */
    @Composable
    private fun Row(label: Int, onClick: () -> Unit) =
        Text(stringResource(label), Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 14.dp))

    /**
     * The same key names the sheet's screen and serves as its fragment tag.
     */
    private fun popup(screen: String) = BottomSheetFragment.newInstance(screen).show(parentFragmentManager, screen)
}
