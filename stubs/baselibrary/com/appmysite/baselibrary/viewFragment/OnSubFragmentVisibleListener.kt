// Stand-in for the maker's callback of a screen shown again after the one above it closed.
package com.appmysite.baselibrary.viewFragment

interface OnSubFragmentVisibleListener {
    fun onVisibleAgain()
}
