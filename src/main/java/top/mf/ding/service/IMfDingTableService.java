package top.mf.ding.service;

import java.util.Collection;
import java.util.List;

import top.mf.ding.domain.bo.MfDingTableBo;
import top.mf.ding.domain.page.PageQuery;
import top.mf.ding.domain.page.TableDataInfo;
import top.mf.ding.domain.vo.MfDingTableVo;

/**
 * 钉钉表Service接口
 *
 */
public interface IMfDingTableService {

    /**
     * 查询钉钉表
     */
    MfDingTableVo queryById(Long id);

    /**
     * 查询钉钉表列表
     */
    TableDataInfo<MfDingTableVo> queryPageList(MfDingTableBo bo, PageQuery pageQuery);

    /**
     * 查询钉钉表列表
     */
    List<MfDingTableVo> queryList(MfDingTableBo bo);

    /**
     * 新增钉钉表
     */
    Boolean insertByBo(MfDingTableBo bo);

    /**
     * 修改钉钉表
     */
    Boolean updateByBo(MfDingTableBo bo);

    /**
     * 校验并批量删除钉钉表信息
     */
    Boolean deleteWithValidByIds(Collection<Long> ids, Boolean isValid);
}
