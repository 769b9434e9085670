package top.mf.ding.domain.page;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.io.Serializable;

import lombok.Data;

/**
 * 分页查询实体类
 */
@Data
public class PageQuery implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 当前页数
     */
    private Integer pageNum;

    /**
     * 分页大小
     */
    private Integer pageSize;

    /**
     * Without pageNum and pageSize one page holds every row, and the count query still gives the total.
     */
    public <T> Page<T> build() {
        // pageNum counts from 1, so pageNum 2 with pageSize 1 gives the second matching row.
        return new Page<>(pageNum == null ? 1 : pageNum, pageSize == null ? Integer.MAX_VALUE : pageSize);
    }
}
