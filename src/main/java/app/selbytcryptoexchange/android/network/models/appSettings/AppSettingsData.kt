package app.selbytcryptoexchange.android.network.models.appSettings

/** bottom_menu names the screens of the bottom bar; list_layout 0 shows lists as grids. */
data class AppSettingsData(val wishlist_enabled: Boolean, val list_layout: Int, val page_columns: Int, val bottom_menu: List<String>)
