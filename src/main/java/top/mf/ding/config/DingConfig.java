/*
 * Registers a MyBatis-Plus IdentifierGenerator bean so that primary keys can still be generated
 * when the application supplies no generator of its own.
 */
package top.mf.ding.config;

import cn.hutool.core.net.NetUtil;

import com.baomidou.mybatisplus.core.incrementer.DefaultIdentifierGenerator;
import com.baomidou.mybatisplus.core.incrementer.IdentifierGenerator;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class DingConfig {
    //   MyBatis-Plus 主键生成器,仅在没有其他实现时才创建这个Bean,是个保底处理
    @Bean("defaultIdGenerator")
    @ConditionalOnMissingBean(IdentifierGenerator.class) // 仅当容器中没有其他IdentifierGenerator实现时创建此Bean
    public IdentifierGenerator defaultIdGenerator() {
        // The generator is built from the local host address that NetUtil returns.
        return new DefaultIdentifierGenerator(NetUtil.getLocalhost());
    }
}
