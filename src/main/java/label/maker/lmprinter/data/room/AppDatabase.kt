/*
 * Keeps one lazily built Room database over the draft and preference entities and hands out a DAO
 * for each. getInstance builds it on the first call with double-checked locking and registers both
 * migrations, so a database at version 1 or 2 is upgraded step by step to version 3.
 * destroyInstance closes the database and clears the reference, so the next getInstance call
 * builds a new one.
 */
package label.maker.lmprinter.data.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import label.maker.lmprinter.ui.draft.model.DraftModel

@Database(
    entities = [DraftModel::class, PrefDataModel::class],
    version = 3,
)
abstract class AppDatabase : RoomDatabase() {

    companion object {
        /**
         * Volatile, so a thread that passes the unlocked null check sees an instance that another
         * thread has fully published.
         */
        @Volatile
        private var instance: AppDatabase? = null

        fun getInstance(ctx: Context): AppDatabase {
            if (instance == null)
                synchronized(AppDatabase::class) {
                    // The null check is repeated inside the lock because another thread may have
                    // built the database while this one waited.
                    if (instance == null) instance =
                        Room.databaseBuilder(
                            ctx.applicationContext,
                            AppDatabase::class.java,
                            "client.db"
                        )
                            .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
                            .build()
                }
            return instance!!
        }

        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Version 2 adds the preference table with an id primary key and a non-null
                // integer isPremium flag.
                database.execSQL("CREATE TABLE 'pref_data' ('id' INTEGER, 'isPremium' INTEGER NOT NULL, PRIMARY KEY('id'))")
            }
        }

        private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Version 3 adds a non-null size column to drafts, and existing rows get the JSON
                // default of width 1920 and height 1080.
                database.execSQL("ALTER TABLE 'draft_template' ADD COLUMN 'size' TEXT NOT NULL DEFAULT '{\"width\":1920,\"height\":1080}'")
            }
        }

        fun destroyInstance() {
            instance?.close()
            instance = null
        }

    }

    abstract fun daoDrafts(): DraftsDao

    abstract fun daoPref(): PrefDataDao

}
