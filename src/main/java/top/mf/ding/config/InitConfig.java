/*
 * Empty holder class whose annotation scans the top.mf.ding package for components.
 */
package top.mf.ding.config;

import org.springframework.context.annotation.ComponentScan;

@ComponentScan("top.mf.ding")
public class InitConfig {

}
