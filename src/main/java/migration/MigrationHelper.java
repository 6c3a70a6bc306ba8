package migration;

import android.database.Cursor;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;

/**
 * The pieces of a greenDAO schema upgrade that keeps the rows: BookDatabase copies each table
 * into a temp table, recreates the tables and copies the shared columns back.
 */
public class MigrationHelper {
    /** The listener that recreates all tables; held weakly, so the DAO classes are the fallback. */
    public static WeakReference<ReCreateAllTableListener> weakListener;

    public interface ReCreateAllTableListener {
        void createAllTables(Database db, boolean ifNotExists);

        void dropAllTables(Database db, boolean ifExists);
    }

    /** Whether the table exists, among the temporary tables when isTemp. */
    public static boolean tableExists(Database db, boolean isTemp, String tableName) {
        String master = isTemp ? "sqlite_temp_master" : "sqlite_master";
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + master + " WHERE type = ? AND name = ?",
                new String[]{"table", tableName});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    /** Calls the static methodName(Database, boolean) of each DAO class (createTable, dropTable). */
    public static void invokeDaoMethod(Database db, String methodName, boolean isExists, Class... daoClasses) {
        for (Class daoClass : daoClasses) {
            try {
                daoClass.getDeclaredMethod(methodName, Database.class, boolean.class).invoke(null, db, isExists);
            } catch (ReflectiveOperationException e) {
                Log.e("MigrationHelper", methodName + " failed on " + daoClass.getSimpleName(), e);
            }
        }
    }

    /** One column of a table, as PRAGMA table_info tells it. Columns are equal by name. */
    public static class TableInfo {
        public String name;
        public boolean notNull;
        public String defaultValue;

        public static List<TableInfo> getColumns(Database db, String tableName) {
            List<TableInfo> columns = new ArrayList<>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(`" + tableName + "`)", null);
            try {
                int nameIndex = cursor.getColumnIndex("name");
                int notNullIndex = cursor.getColumnIndex("notnull");
                int defaultIndex = cursor.getColumnIndex("dflt_value");
                while (cursor.moveToNext()) {
                    TableInfo info = new TableInfo();
                    info.name = cursor.getString(nameIndex);
                    info.notNull = cursor.getInt(notNullIndex) == 1;
                    info.defaultValue = cursor.getString(defaultIndex);
                    columns.add(info);
                }
            } finally {
                cursor.close();
            }
            return columns;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof TableInfo && name.equals(((TableInfo) o).name);
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }
    }
}
