/*
 * Relative SQLite file path, resolved against the process working directory.
 */
package top.mf.ding.constant;

public interface DingGenConstants {

    String dbPath = "./mf-db/database.db";
}
