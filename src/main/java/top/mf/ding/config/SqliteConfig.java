/*
 * At startup, prepares the SQLite database at DingGenConstants.dbPath. When the file is missing,
 * run creates its parent directory, then opens a JDBC connection and hands it to initDatabase.
 * initDatabase uses tableExists to create mf_ding_table and mf_ding_column only when they are
 * absent, and then executes the optional sqlite.db.init-sql statement. Any failure is logged and
 * rethrown, so startup stops rather than continuing without the schema.
 */
package top.mf.ding.config;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.CommandLineRunner;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.annotation.Order;

import top.mf.ding.constant.DingGenConstants;

@Configuration
@Order(1)
public class SqliteConfig implements CommandLineRunner {

    private static final Logger log = LoggerFactory.getLogger(SqliteConfig.class);

    /**
     * Defaults to an empty string when the property is unset, and in that case no custom SQL runs.
     */
    @Value("${sqlite.db.init-sql:}")
    private String initSql;

    @Override
    public void run(String... args) throws Exception {
        log.info("开始检查SQLite数据库...");

        // 拼接完整路径
        Path fullDbPath = Paths.get(DingGenConstants.dbPath);
        File dbFile = fullDbPath.toFile();

        // 检查数据库文件是否存在
        boolean needInit = !dbFile.exists();
        // needInit only decides whether to create the directory; the table checks below run on
        // every start, whether or not the file existed.
        if (needInit) {
            log.info("数据库文件不存在，准备创建: {}", fullDbPath.toAbsolutePath());

            // 确保父目录存在
            File parentDir = dbFile.getParentFile();
            // getParentFile is null for a bare file name. For ./mf-db/database.db it is ./mf-db,
            // which mkdirs creates along with any missing ancestors.
            if (parentDir != null && !parentDir.exists()) {
                // mkdirs also returns false if the directory appeared between the exists check and
                // this call, which is why the else branch only warns.
                boolean created = parentDir.mkdirs();
                if (created) {
                    log.info("成功创建数据库目录: {}", parentDir.getAbsolutePath());
                } else {
                    log.warn("数据库目录可能已存在或创建失败: {}", parentDir.getAbsolutePath());
                }
            }
        } else {
            log.info("数据库文件已存在: {}", fullDbPath.toAbsolutePath());
        }

        // 连接数据库并初始化表结构
        String jdbcUrl = "jdbc:sqlite:" + DingGenConstants.dbPath;
        // Opening the connection makes the SQLite driver create an empty database file if none
        // exists, so the file needs no separate creation step.
        try (Connection connection = DriverManager.getConnection(jdbcUrl)) {
            log.info("成功连接到SQLite数据库: {}", jdbcUrl);

            // 初始化表结构
            initDatabase(connection);

            log.info("数据库初始化完成");

            // 验证数据库状态
            if (connection.isValid(5)) {
                log.info("SQLite数据库状态正常");
            }

        } catch (Exception e) {
            log.error("SQLite数据库初始化失败", e);
            // Rethrowing makes the runner fail, which aborts application startup instead of
            // letting it run without tables.
            throw e;
        }
    }

    /**
     * One Statement is shared by both CREATE TABLE calls and the custom SQL, while tableExists
     * opens its own statements on the same connection.
     */
    private void initDatabase(Connection connection) throws Exception {
        try (Statement statement = connection.createStatement()) {

            // 检查并创建 mf_ding_table 表
            if (!tableExists(connection, "mf_ding_table")) {
                log.info("表 mf_ding_table 不存在，开始创建...");
                String createDingTableSql = "CREATE TABLE mf_ding_table (\n"
                        + "  id INTEGER NOT NULL PRIMARY KEY,\n"
                        + "  table_name TEXT,\n"
                        + "  app_key TEXT,\n"
                        + "  app_secret TEXT,\n"
                        + "  app_type TEXT,\n"
                        + "  system_token TEXT,\n"
                        + "  formId TEXT,\n"
                        + "  create_time TEXT,\n"
                        + "  update_time TEXT,\n"
                        + "  class_name TEXT\n"
                        + ");";
                statement.executeUpdate(createDingTableSql);
                log.info("表 mf_ding_table 创建成功");
            } else {
                log.info("表 mf_ding_table 已存在，跳过创建");
            }

            // 检查并创建 mf_ding_column 表
            if (!tableExists(connection, "mf_ding_column")) {
                log.info("表 mf_ding_column 不存在，开始创建...");
                String createDingColumnSql = "CREATE TABLE mf_ding_column (\n"
                        + "  id INTEGER NOT NULL PRIMARY KEY,\n"
                        + "  component_ch TEXT,\n"
                        + "  component_field_id BLOB,\n"
                        + "  java_field_name TEXT,\n"
                        + "  table_id INTEGER,\n"
                        + "  parent_id INTEGER,\n"
                        + "  create_time TEXT,\n"
                        + "  update_time TEXT,\n"
                        + "  has_select INTEGER DEFAULT 1,\n"
                        + "  origin_type TEXT,\n"
                        + "  simple_type TEXT\n"
                        + ");";
                statement.executeUpdate(createDingColumnSql);
                log.info("表 mf_ding_column 创建成功");
            } else {
                log.info("表 mf_ding_column 已存在，跳过创建");
            }

            // 执行自定义初始化SQL
            if (initSql != null && !initSql.trim().isEmpty()) {
                statement.executeUpdate(initSql);
                log.info("执行自定义初始化SQL完成");
            }

            log.info("数据库表结构初始化完成");
        }
    }

    /**
     * Both callers pass fixed literal names, and the name is inlined into the SQL text.
     */
    private boolean tableExists(Connection connection, String tableName) throws Exception {
        String query = "SELECT name FROM sqlite_master WHERE type='table' AND name='" + tableName + "';";
        try (Statement statement = connection.createStatement();
             ResultSet resultSet = statement.executeQuery(query)) {
            // True when sqlite_master holds at least one matching table row.
            return resultSet.next();
        }
    }
}
