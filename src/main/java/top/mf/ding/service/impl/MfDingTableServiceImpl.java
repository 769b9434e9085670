/*
 * Provides create, read, update and delete for form table records, including their app key, app
 * secret, system token and form id, through a MyBatis-Plus mapper. Writes copy the Bo into an
 * entity by property name before calling the mapper. The paged and plain list queries share one
 * wrapper builder that filters only on fields the Bo fills in.
 */
package top.mf.ding.service.impl;

import cn.hutool.core.bean.BeanUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.util.Collection;
import java.util.List;

import org.springframework.stereotype.Service;

import top.mf.ding.domain.MfDingTable;
import top.mf.ding.domain.bo.MfDingTableBo;
import top.mf.ding.domain.page.PageQuery;
import top.mf.ding.domain.page.TableDataInfo;
import top.mf.ding.domain.vo.MfDingTableVo;
import top.mf.ding.mapper.MfDingTableMapper;
import top.mf.ding.service.IMfDingTableService;
import top.mf.ding.uitl.MybatisUtil;
import top.mf.ding.uitl.StringUtils;

/**
 * 钉钉表单信息Service业务层处理
 *
 */
@Service
public class MfDingTableServiceImpl implements IMfDingTableService {

    /**
     * The mapper comes from MybatisUtil; each of its calls runs in a SqlSession of its own.
     */
    private MfDingTableMapper baseMapper = MybatisUtil.getMapper(MfDingTableMapper.class);

    /**
     * 查询钉钉表单信息
     */
    @Override
    public MfDingTableVo queryById(Long id) {
        return baseMapper.selectVoById(id);
    }

    /**
     * 查询钉钉表单信息列表
     */
    @Override
    public TableDataInfo<MfDingTableVo> queryPageList(MfDingTableBo bo, PageQuery pageQuery) {
        LambdaQueryWrapper<MfDingTable> lqw = buildQueryWrapper(bo);
        // pageQuery.build() yields the Page that the SQLite pagination interceptor turns into a
        // count query plus a limited select.
        Page<MfDingTableVo> result = baseMapper.selectVoPage(pageQuery.build(), lqw);
        return TableDataInfo.build(result);
    }

    /**
     * 查询钉钉表单信息列表
     */
    @Override
    public List<MfDingTableVo> queryList(MfDingTableBo bo) {
        LambdaQueryWrapper<MfDingTable> lqw = buildQueryWrapper(bo);
        return baseMapper.selectVoList(lqw);
    }

    private LambdaQueryWrapper<MfDingTable> buildQueryWrapper(MfDingTableBo bo) {
        bo.getParams();
        LambdaQueryWrapper<MfDingTable> lqw = Wrappers.lambdaQuery();
        // tableName is a contains match (%value%), while the fields below need an exact match; a
        // blank field adds no condition at all.
        lqw.like(StringUtils.isNotBlank(bo.getTableName()), MfDingTable::getTableName, bo.getTableName());
        lqw.eq(StringUtils.isNotBlank(bo.getAppKey()), MfDingTable::getAppKey, bo.getAppKey());
        lqw.eq(StringUtils.isNotBlank(bo.getAppSecret()), MfDingTable::getAppSecret, bo.getAppSecret());
        lqw.eq(StringUtils.isNotBlank(bo.getSystemToken()), MfDingTable::getSystemToken, bo.getSystemToken());
        lqw.eq(StringUtils.isNotBlank(bo.getFormid()), MfDingTable::getFormid, bo.getFormid());
        return lqw;
    }

    /**
     * 新增钉钉表单信息
     */
    @Override
    public Boolean insertByBo(MfDingTableBo bo) {
        MfDingTable add = BeanUtil.toBean(bo, MfDingTable.class);
        validEntityBeforeSave(add);
        // A row count above zero from insert means the record was stored.
        boolean flag = baseMapper.insert(add) > 0;
        if (flag) {
            // Copies the id held by the entity after the insert back onto the Bo, only when the
            // insert succeeded.
            bo.setId(add.getId());
        }
        return flag;
    }

    /**
     * 修改钉钉表单信息
     */
    @Override
    public Boolean updateByBo(MfDingTableBo bo) {
        MfDingTable update = BeanUtil.toBean(bo, MfDingTable.class);
        validEntityBeforeSave(update);
        // False when no row matches the entity's id.
        return baseMapper.updateById(update) > 0;
    }

    /**
     * 保存前的数据校验
     */
    private void validEntityBeforeSave(MfDingTable entity) {
        //TODO 做一些数据校验,如唯一约束
    }

    /**
     * 批量删除钉钉表单信息
     */
    @Override
    public Boolean deleteWithValidByIds(Collection<Long> ids, Boolean isValid) {
        // isValid is unboxed, so a null value cannot be passed.
        if (isValid) {
            //TODO 做一些业务上的校验,判断是否需要校验
        }
        // True when at least one of the given ids removed a row.
        return baseMapper.deleteBatchIds(ids) > 0;
    }
}
