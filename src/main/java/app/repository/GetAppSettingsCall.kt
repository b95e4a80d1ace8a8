/*
 * Fetches app settings with a token; headers are built without a store id each call.
 */
package app.repository

import core.BaseRepository

class GetAppSettingsCall(private val repository: DefaultErrorRepository, private val token: String) {
    suspend operator fun invoke() = repository.api.getAppSettings(token, BaseRepository.headers(repository, null, 3))
}
