/*
 * Lazily builds one shared SqlSessionFactory for a SQLite file database behind a Hikari pool, with
 * every mapper in top.mf.ding.mapper registered and MyBatis-Plus pagination enabled. getMapper
 * hands out mappers bound to a new SqlSessionManager over that factory. The factory is built on
 * the first getMapper call and reused after that.
 */
package top.mf.ding.uitl;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.core.MybatisConfiguration;
import com.baomidou.mybatisplus.core.MybatisSqlSessionFactoryBuilder;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;
import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import java.io.File;

import javax.sql.DataSource;

import org.apache.ibatis.mapping.Environment;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.session.SqlSessionManager;
import org.apache.ibatis.transaction.jdbc.JdbcTransactionFactory;

import top.mf.ding.constant.DingGenConstants;

public class MybatisUtil {

    /**
     * Stays null until the first getSqlSession call builds it under the class lock.
     */
    private static  SqlSessionFactory sqlSessionFactory = null;

    /**
     * The returned mapper runs each call in a session of its own, committed and closed after it,
     * so one mapper can serve concurrent requests.
     */
    public static  <T> T getMapper(Class<T> classes){
        SqlSession session = getSqlSession();
        T mapper = session.getMapper(classes);
        return mapper;
    }

    private static SqlSession getSqlSession() {
        // Fast path once the factory exists, with no locking.
        if (sqlSessionFactory != null) {
            return SqlSessionManager.newInstance(sqlSessionFactory);
        }

        synchronized (MybatisUtil.class) {
            // Checked again inside the lock so that when several threads race past the first
            // check, only the first one builds the data source and factory.
            if (sqlSessionFactory != null) {
                return SqlSessionManager.newInstance(sqlSessionFactory);
            }

            // 1. 创建DataSource
            DataSource dataSource = createSqliteDataSource();

            // 2. 创建SqlSessionFactory
            sqlSessionFactory = buildSqlSessionFactory(dataSource);
        }

        // 3. 返回SqlSession

        return SqlSessionManager.newInstance(sqlSessionFactory);
    }



    /**
     * addMappers registers the mapper interfaces of the package with the configuration before the
     * factory is built from it.
     */
    private static SqlSessionFactory  buildSqlSessionFactory(DataSource dataSource) {
        // 创建配置
        MybatisConfiguration configuration = new MybatisConfiguration();

        // 添加mapper和xml映射
        configuration.addMappers("top.mf.ding.mapper");
        // 分页插件
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        // DbType.SQLITE makes the pagination interceptor emit SQLite's LIMIT syntax.
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.SQLITE));
        configuration.addInterceptor(interceptor);

        // 设置事务工厂
        Environment environment = new Environment("dev", new JdbcTransactionFactory(), dataSource);
        // JdbcTransactionFactory commits and rolls back on the JDBC connection itself.
        configuration.setEnvironment(environment);

        // 创建SqlSessionFactory
        return new MybatisSqlSessionFactoryBuilder().build(configuration);
    }

    /**
     * 创建SQLite数据源（使用Hikari连接池）
     */
    private static DataSource createSqliteDataSource() {
        File file = new File(DingGenConstants.dbPath);
        File dbDir = file.getParentFile();
        // Creates the missing parent folders so SQLite can create the database file on first
        // connect.
        if(!dbDir.exists()){
            dbDir.mkdirs();
        }

        HikariConfig config = new HikariConfig();

        // 使用文件数据库
        config.setJdbcUrl("jdbc:sqlite:"+DingGenConstants.dbPath);
        config.setDriverClassName("org.sqlite.JDBC");
        // At most five pooled connections to the one SQLite file.
        config.setMaximumPoolSize(5);

        config.setConnectionTestQuery("SELECT 1");
        // Connections are retired after 60 seconds of life and idle ones may be closed after 45
        // seconds.
        config.setMaxLifetime(60000);
        config.setIdleTimeout(45000);

        return new HikariDataSource(config);
    }
}
