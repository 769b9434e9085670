/*
 * Provides create, read, update and delete for form column records on top of a MyBatis-Plus
 * mapper. Writes turn the incoming Bo into an entity by copying same-named properties, then hand
 * it to the mapper. Both list queries share one filter builder, so the paged and unpaged results
 * always match on the same criteria. A successful insert copies the entity's id back onto the
 * caller's Bo.
 */
package top.mf.ding.service.impl;

import cn.hutool.core.bean.BeanUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.util.Collection;
import java.util.List;

import org.springframework.stereotype.Service;

import top.mf.ding.domain.MfDingColumn;
import top.mf.ding.domain.bo.MfDingColumnBo;
import top.mf.ding.domain.page.PageQuery;
import top.mf.ding.domain.page.TableDataInfo;
import top.mf.ding.domain.vo.MfDingColumnVo;
import top.mf.ding.mapper.MfDingColumnMapper;
import top.mf.ding.service.IMfDingColumnService;
import top.mf.ding.uitl.MybatisUtil;
import top.mf.ding.uitl.StringUtils;

/**
 * 表单列信息Service业务层处理
 *
 */
@Service
public class MfDingColumnServiceImpl implements IMfDingColumnService {

    /**
     * The mapper comes from MybatisUtil rather than Spring injection; each of its calls runs in a
     * SqlSession of its own.
     */
    private MfDingColumnMapper baseMapper = MybatisUtil.getMapper(MfDingColumnMapper.class);

    /**
     * Converts the whole list in one pass and passes the entities to the mapper's batch update; Bo
     * properties with no same-named entity property are dropped in the copy.
     */
    @Override
    public void batchUpdateData(List<MfDingColumnBo> list) {
        // 将Bo转为mfDingColumn Entity
        List<MfDingColumn> mfDingColumns = BeanUtil.copyToList(list, MfDingColumn.class);
        baseMapper.updateBatchById(mfDingColumns);

    }

    /**
     * 查询表单列信息
     */
    @Override
    public MfDingColumnVo queryById(Long id) {
        return baseMapper.selectVoById(id);
    }

    /**
     * 查询表单列信息列表
     */
    @Override
    public TableDataInfo<MfDingColumnVo> queryPageList(MfDingColumnBo bo, PageQuery pageQuery) {
        LambdaQueryWrapper<MfDingColumn> lqw = buildQueryWrapper(bo);
        // The Page from pageQuery is run through the SQLite pagination interceptor set up in
        // MybatisUtil, which adds the count query and the row limit.
        Page<MfDingColumnVo> result = baseMapper.selectVoPage(pageQuery.build(), lqw);
        return TableDataInfo.build(result);
    }

    /**
     * 查询表单列信息列表
     */
    @Override
    public List<MfDingColumnVo> queryList(MfDingColumnBo bo) {
        LambdaQueryWrapper<MfDingColumn> lqw = buildQueryWrapper(bo);
        return baseMapper.selectVoList(lqw);
    }

    private LambdaQueryWrapper<MfDingColumn> buildQueryWrapper(MfDingColumnBo bo) {
        bo.getParams();
        LambdaQueryWrapper<MfDingColumn> lqw = Wrappers.lambdaQuery();
        // Each condition is added only when its first argument is true, so blank strings and a
        // null parentId add no filter; an empty Bo matches every row, and a Bo with only
        // componentCh set gives one equality test on that column.
        lqw.eq(StringUtils.isNotBlank(bo.getComponentCh()), MfDingColumn::getComponentCh, bo.getComponentCh());
        lqw.eq(StringUtils.isNotBlank(bo.getComponentFieldId()), MfDingColumn::getComponentFieldId, bo.getComponentFieldId());
        // Unlike the other fields, javaFieldName uses LIKE, which MyBatis-Plus wraps as %value%,
        // so "name" also matches "userName".
        lqw.like(StringUtils.isNotBlank(bo.getJavaFieldName()), MfDingColumn::getJavaFieldName, bo.getJavaFieldName());
        lqw.eq(StringUtils.isNotBlank(bo.getTableId()), MfDingColumn::getTableId, bo.getTableId());
        // parentId is not a String, so the test is for null instead of blank.
        lqw.eq(bo.getParentId() != null, MfDingColumn::getParentId, bo.getParentId());
        return lqw;
    }

    /**
     * 新增表单列信息
     */
    @Override
    public Boolean insertByBo(MfDingColumnBo bo) {
        MfDingColumn add = BeanUtil.toBean(bo, MfDingColumn.class);
        validEntityBeforeSave(add);
        // insert returns the affected row count; anything above zero means the row was written.
        boolean flag = baseMapper.insert(add) > 0;
        if (flag) {
            // Only on success is the entity's id after the insert copied to the Bo, so the caller
            // can use it.
            bo.setId(add.getId());
        }
        return flag;
    }

    /**
     * 修改表单列信息
     */
    @Override
    public Boolean updateByBo(MfDingColumnBo bo) {
        MfDingColumn update = BeanUtil.toBean(bo, MfDingColumn.class);
        validEntityBeforeSave(update);
        // Returns false when no row has the entity's id.
        return baseMapper.updateById(update) > 0;
    }

    /**
     * 保存前的数据校验
     */
    private void validEntityBeforeSave(MfDingColumn entity) {
        //TODO 做一些数据校验,如唯一约束
    }

    /**
     * 批量删除表单列信息
     */
    @Override
    public Boolean deleteWithValidByIds(Collection<Long> ids, Boolean isValid) {
        // isValid is unboxed here, so it must not be null.
        if (isValid) {
            //TODO 做一些业务上的校验,判断是否需要校验
        }
        // Returns true if at least one id was deleted; ids with no row are passed over without
        // error.
        return baseMapper.deleteBatchIds(ids) > 0;
    }
}
