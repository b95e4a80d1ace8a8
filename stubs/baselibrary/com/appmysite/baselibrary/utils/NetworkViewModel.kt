// Stand-in for the maker's shared connection state: the host activity sets the connection feed.
package com.appmysite.baselibrary.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

class NetworkViewModel : ViewModel() {
    var networkConnection: LiveData<Boolean>? = null
}
