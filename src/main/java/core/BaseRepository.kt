package core

/** Base of every repository; builds the headers of the API calls. */
abstract class BaseRepository {
    companion object {
        /** Kind 2 is a store-scoped call and carries [storeId]; kind 3 carries none. */
        @JvmStatic
        fun headers(repository: BaseRepository, storeId: String?, kind: Int): Map<String, String> =
            if (kind == 2 && storeId != null) mapOf("Accept" to "application/json", "store_id" to storeId)
            else mapOf("Accept" to "application/json")
    }
}
