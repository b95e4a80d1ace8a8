package app.repository

import app.selbytcryptoexchange.android.network.ApiInterface
import core.BaseRepository

/** The product calls; open, so the reviews and payments repositories send them too. */
open class ProductDetailsRepository(val api: ApiInterface) : BaseRepository()
