package top.mf.ding.uitl;

import cn.hutool.core.util.StrUtil;

/**
 * 字符串工具类, Hutool's StrUtil under the name the services use.
 */
public class StringUtils extends StrUtil {
}
