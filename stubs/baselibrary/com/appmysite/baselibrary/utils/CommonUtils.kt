// Stand-in for the maker's utilities: only the log call this app makes.
package com.appmysite.baselibrary.utils

import android.util.Log

object CommonUtils {
    fun showLogs(message: String) {
        Log.d("AMS", message)
    }
}
