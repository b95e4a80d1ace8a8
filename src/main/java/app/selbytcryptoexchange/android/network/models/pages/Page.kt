package app.selbytcryptoexchange.android.network.models.pages

/** A custom page or a post: only the title is shown. */
data class Page(val id: Int, val title: String)
