/*
 * Body of a paged list answer: build copies one MyBatis-Plus page's records and its total into a
 * response whose code matches R.SUCCESS, so a client reads rows and total beside code and msg.
 */
package top.mf.ding.domain.page;

import com.baomidou.mybatisplus.core.metadata.IPage;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import top.mf.ding.domain.R;

/**
 * 表格分页数据对象
 */
@Data
public class TableDataInfo<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 总记录数
     */
    private long total;

    /**
     * 列表数据
     */
    private List<T> rows;

    private int code;

    private String msg;

    public static <T> TableDataInfo<T> build(IPage<T> page) {
        TableDataInfo<T> rspData = new TableDataInfo<>();
        rspData.setCode(R.SUCCESS);
        rspData.setMsg("查询成功");
        rspData.setRows(page.getRecords());
        // total is the count of every matching row, not rows.size(): page 2 of size 1 over two
        // matches gives one row and a total of 2.
        rspData.setTotal(page.getTotal());
        return rspData;
    }
}
