/*
 * Only a holder: its private constructor blocks instances, and BaseDatabase adds no behaviour to
 * VersionInfo, so either type can be passed where a VersionInfo is expected.
 */
package com.lib.fram.database;

import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds BaseDatabase, the name the BaseEntity / BaseDao tables use for VersionData.VersionInfo.
 */
public final class DbManager {

    private DbManager() {
    }

    /** Same as VersionData.VersionInfo: getDatabase() gives the open database. */
    public static class BaseDatabase extends VersionData.VersionInfo {
        public BaseDatabase(SQLiteOpenHelper openHelper) {
            super(openHelper);
        }
    }
}
