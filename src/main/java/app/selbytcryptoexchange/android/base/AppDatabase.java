package app.selbytcryptoexchange.android.base;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The local database: the cart. Built only through app.base.DatabaseProvider, which keeps the one
 * instance here.
 */
@Database(entities = {CartLine.class}, version = 2, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public static volatile AppDatabase instance;

    /** Version 1 had no cart. */
    public static final Migration migration = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `cart_lines` (`productId` INTEGER NOT NULL, `name` TEXT, "
                    + "`price` REAL NOT NULL, `quantity` INTEGER NOT NULL, PRIMARY KEY(`productId`))");
        }
    };

    public abstract CartDao cartDao();
}
