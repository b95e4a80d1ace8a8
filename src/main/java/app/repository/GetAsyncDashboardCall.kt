/*
 * Suspending wrapper that requests the async dashboard with a token and store-less headers on each
 * invocation.
 */
package app.repository

import core.BaseRepository

class GetAsyncDashboardCall(private val repository: DefaultErrorRepository, private val token: String) {
    suspend operator fun invoke() = repository.api.getAsyncDashboard(token, BaseRepository.headers(repository, null, 3))
}
