/*
 * Contract for stored form-component column records: lookup by id, paged and unpaged queries
 * driven by a filter object, insert and update from a business object, and deletion of a set of
 * ids with a flag that turns validation on or off.
 */
package top.mf.ding.service;

import java.util.Collection;
import java.util.List;

import top.mf.ding.domain.bo.MfDingColumnBo;
import top.mf.ding.domain.page.PageQuery;
import top.mf.ding.domain.page.TableDataInfo;
import top.mf.ding.domain.vo.MfDingColumnVo;

/**
 * 钉钉组件字段Service接口
 *
 */
public interface IMfDingColumnService {

    /**
     * Takes a whole list of column business objects at once and, unlike insertByBo and updateByBo,
     * returns no Boolean.
     */
    void batchUpdateData(List<MfDingColumnBo> myDingColumns);

    /**
     * 查询钉钉组件字段
     */
    MfDingColumnVo queryById(Long id);

    /**
     * 查询钉钉组件字段列表
     */
    TableDataInfo<MfDingColumnVo> queryPageList(MfDingColumnBo bo, PageQuery pageQuery);

    /**
     * 查询钉钉组件字段列表
     */
    List<MfDingColumnVo> queryList(MfDingColumnBo bo);

    /**
     * 新增钉钉组件字段
     */
    Boolean insertByBo(MfDingColumnBo bo);

    /**
     * 修改钉钉组件字段
     */
    Boolean updateByBo(MfDingColumnBo bo);

    /**
     * 校验并批量删除钉钉组件字段信息
     */
    Boolean deleteWithValidByIds(Collection<Long> ids, Boolean isValid);
}
