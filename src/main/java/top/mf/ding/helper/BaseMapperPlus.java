package top.mf.ding.helper;

import cn.hutool.core.bean.BeanUtil;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import org.springframework.core.GenericTypeResolver;

/**
 * BaseMapper that also answers with view objects: V is the mapper's second type argument.
 */
public interface BaseMapperPlus<T, V> extends BaseMapper<T> {

    @SuppressWarnings("unchecked")
    private Class<V> currentVoClass() {
        // Index 1 is V of BaseMapperPlus<T, V>; the concrete mapper must bind both type arguments
        // to classes.
        return (Class<V>) GenericTypeResolver.resolveTypeArguments(this.getClass(), BaseMapperPlus.class)[1];
    }

    default V selectVoById(Serializable id) {
        T obj = this.selectById(id);
        return obj == null ? null : BeanUtil.toBean(obj, this.currentVoClass());
    }

    default List<V> selectVoList(Wrapper<T> wrapper) {
        return BeanUtil.copyToList(this.selectList(wrapper), this.currentVoClass());
    }

    /**
     * The page of view objects keeps the number, size and total of the page that was queried.
     */
    default Page<V> selectVoPage(Page<T> page, Wrapper<T> wrapper) {
        // selectPage fills the given page in place with records and total, which are read from it
        // below.
        this.selectPage(page, wrapper);
        Page<V> voPage = new Page<>(page.getCurrent(), page.getSize(), page.getTotal());
        voPage.setRecords(BeanUtil.copyToList(page.getRecords(), this.currentVoClass()));
        return voPage;
    }

    default void updateBatchById(Collection<T> entityList) {
        // One update per entity, in iteration order, with no batching.
        entityList.forEach(this::updateById);
    }
}
