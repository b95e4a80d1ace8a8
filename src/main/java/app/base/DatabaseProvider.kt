/*
 * Lazily builds the Room database named local-database, with its migration and a destructive
 * fallback, and keeps it in AppDatabase.instance, locking on the AppDatabase class so concurrent
 * first calls build it once.
 */
package app.base

import android.content.Context

import androidx.room.Room

import app.selbytcryptoexchange.android.base.AppDatabase

class DatabaseProvider {

    fun getDatabase(context: Context): AppDatabase {
        if (AppDatabase.instance == null) {
            synchronized(AppDatabase::class.java) {
                // Re-checked inside the lock, since another thread may have built it while this
                // one waited.
                if (AppDatabase.instance == null) AppDatabase.instance = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "local-database"
                )
                    .addMigrations(AppDatabase.migration)
                    .fallbackToDestructiveMigration()
                    .build()
            }
        }
        return AppDatabase.instance!!
    }
}
