/*
 * Copies an MfDingColumn entity into an MfDingColumnBo, either into a new instance or over an
 * existing target, as the Spring component behind MfDingColumnToMfDingColumnBoMapper. Both paths
 * carry the inherited searchValue, createTime, updateTime and params along with the column's own
 * fields, and turn the numeric tableId into a decimal string.
 */
package top.mf.ding.domain;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.stereotype.Component;

import top.mf.ding.domain.bo.MfDingColumnBo;

@Component
public class MfDingColumnToMfDingColumnBoMapperImpl implements MfDingColumnToMfDingColumnBoMapper {

    @Override
    public MfDingColumnBo convert(MfDingColumn source) {
        if ( source == null ) {
            return null;
        }

        MfDingColumnBo mfDingColumnBo = new MfDingColumnBo();

        mfDingColumnBo.setSearchValue( source.getSearchValue() );
        mfDingColumnBo.setCreateTime( source.getCreateTime() );
        mfDingColumnBo.setUpdateTime( source.getUpdateTime() );
        Map<String, Object> map = source.getParams();
        if ( map != null ) {
            // The params map is copied into a new LinkedHashMap, so later edits to the Bo's map do
            // not reach the entity's map; the copy keeps the source's iteration order.
            mfDingColumnBo.setParams( new LinkedHashMap<String, Object>( map ) );
        }
        mfDingColumnBo.setId( source.getId() );
        mfDingColumnBo.setComponentCh( source.getComponentCh() );
        mfDingColumnBo.setComponentFieldId( source.getComponentFieldId() );
        mfDingColumnBo.setJavaFieldName( source.getJavaFieldName() );
        // For example, tableId 42L becomes "42"; a null tableId leaves the new Bo's tableId unset.
        if ( source.getTableId() != null ) {
            mfDingColumnBo.setTableId( String.valueOf( source.getTableId() ) );
        }
        mfDingColumnBo.setParentId( source.getParentId() );
        mfDingColumnBo.setHasSelect( source.getHasSelect() );
        mfDingColumnBo.setSimpleType( source.getSimpleType() );
        mfDingColumnBo.setOriginType( source.getOriginType() );

        return mfDingColumnBo;
    }

    @Override
    public MfDingColumnBo convert(MfDingColumn source, MfDingColumnBo target) {
        // A null source returns the target unchanged; a non-null source with a null target throws
        // NullPointerException at the first setter.
        if ( source == null ) {
            return target;
        }

        target.setSearchValue( source.getSearchValue() );
        target.setCreateTime( source.getCreateTime() );
        target.setUpdateTime( source.getUpdateTime() );
        // An existing target map is cleared and refilled in place, so any holder of that map sees
        // the new entries; if the source has no map, the target's map is dropped to null.
        if ( target.getParams() != null ) {
            Map<String, Object> map = source.getParams();
            if ( map != null ) {
                target.getParams().clear();
                target.getParams().putAll( map );
            }
            else {
                target.setParams( null );
            }
        }
        else {
            // When the target has no map, a copy is made only if the source has one; otherwise the
            // target's params stay null.
            Map<String, Object> map = source.getParams();
            if ( map != null ) {
                target.setParams( new LinkedHashMap<String, Object>( map ) );
            }
        }
        target.setId( source.getId() );
        target.setComponentCh( source.getComponentCh() );
        target.setComponentFieldId( source.getComponentFieldId() );
        target.setJavaFieldName( source.getJavaFieldName() );
        if ( source.getTableId() != null ) {
            target.setTableId( String.valueOf( source.getTableId() ) );
        }
        else {
            // Unlike the new-instance path, a null source tableId here erases any value the target
            // already had.
            target.setTableId( null );
        }
        target.setParentId( source.getParentId() );
        target.setHasSelect( source.getHasSelect() );
        target.setSimpleType( source.getSimpleType() );
        target.setOriginType( source.getOriginType() );

        return target;
    }
}
