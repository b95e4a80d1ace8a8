/*
 * Requests default data with the given token, building headers without a store id when invoked.
 */
package app.repository

import core.BaseRepository

class GetDefaultDataCall(private val repository: DefaultErrorRepository, private val token: String) {
    suspend operator fun invoke() = repository.api.getDefaultData(token, BaseRepository.headers(repository, null, 3))
}
