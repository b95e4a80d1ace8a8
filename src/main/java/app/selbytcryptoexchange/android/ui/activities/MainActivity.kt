package app.selbytcryptoexchange.android.ui.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.selbytcryptoexchange.android.R
import app.ui.lambdas.MainEntryFragment

/** The sign-in activity that the app opens when guests may not browse. */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.container, MainEntryFragment()).commit()
    }
}
