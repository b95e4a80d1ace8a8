/*
 * Exposes only an ApiInterface, used by the settings, dashboard and default-data calls.
 */
package app.repository

import core.BaseRepository
import app.selbytcryptoexchange.android.network.ApiInterface

class DefaultErrorRepository(val api: ApiInterface) : BaseRepository()
