/*
 * Hosts account screens in one container. It starts with EditProfileStyles, and addFragment stacks
 * others over it with back-stack entries, so back removes them one at a time.
 */
package app.selbytcryptoexchange.android.ui.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.selbytcryptoexchange.android.R
import app.ui.lambdas.EditProfileStyles

/** The account activity: edit profile, and the popups it opens. */
class AuthActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Skipped after recreation, when the fragment manager restores the screen already added.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.container, EditProfileStyles()).commit()
    }

    fun addFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().add(R.id.container, fragment).addToBackStack(null).commit()
    }
}
