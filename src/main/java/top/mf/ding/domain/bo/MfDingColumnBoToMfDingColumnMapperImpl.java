/*
 * Spring bean that copies an MfDingColumnBo into an MfDingColumn. One convert builds a new entity;
 * the other overwrites a supplied entity and returns it. Both copy the inherited searchValue,
 * timestamps and params along with the column fields, and both parse the String tableId into a
 * Long.
 */
package top.mf.ding.domain.bo;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.stereotype.Component;

import top.mf.ding.domain.MfDingColumn;

@Component
public class MfDingColumnBoToMfDingColumnMapperImpl implements MfDingColumnBoToMfDingColumnMapper {

    @Override
    public MfDingColumn convert(MfDingColumnBo source) {
        if ( source == null ) {
            return null;
        }

        MfDingColumn mfDingColumn = new MfDingColumn();

        mfDingColumn.setSearchValue( source.getSearchValue() );
        mfDingColumn.setCreateTime( source.getCreateTime() );
        mfDingColumn.setUpdateTime( source.getUpdateTime() );
        // Params go into a new LinkedHashMap, so the entity does not share the Bo's map; a null
        // map is skipped.
        Map<String, Object> map = source.getParams();
        if ( map != null ) {
            mfDingColumn.setParams( new LinkedHashMap<String, Object>( map ) );
        }
        mfDingColumn.setId( source.getId() );
        mfDingColumn.setComponentCh( source.getComponentCh() );
        mfDingColumn.setComponentFieldId( source.getComponentFieldId() );
        mfDingColumn.setJavaFieldName( source.getJavaFieldName() );
        if ( source.getTableId() != null ) {
            // Long.parseLong turns "12" into 12L but throws NumberFormatException for text like
            // "abc", aborting the conversion; a null tableId is skipped.
            mfDingColumn.setTableId( Long.parseLong( source.getTableId() ) );
        }
        mfDingColumn.setParentId( source.getParentId() );
        mfDingColumn.setHasSelect( source.getHasSelect() );
        mfDingColumn.setSimpleType( source.getSimpleType() );
        mfDingColumn.setOriginType( source.getOriginType() );

        return mfDingColumn;
    }

    @Override
    public MfDingColumn convert(MfDingColumnBo bo, MfDingColumn result) {
        // A null bo returns result unchanged; otherwise result must be non-null.
        if ( bo == null ) {
            return result;
        }

        result.setSearchValue( bo.getSearchValue() );
        result.setCreateTime( bo.getCreateTime() );
        result.setUpdateTime( bo.getUpdateTime() );
        // An existing params map in result is cleared and refilled, keeping the same map instance;
        // a null Bo map sets params to null.
        if ( result.getParams() != null ) {
            Map<String, Object> map = bo.getParams();
            if ( map != null ) {
                result.getParams().clear();
                result.getParams().putAll( map );
            }
            else {
                result.setParams( null );
            }
        }
        else {
            Map<String, Object> map = bo.getParams();
            if ( map != null ) {
                result.setParams( new LinkedHashMap<String, Object>( map ) );
            }
        }
        result.setId( bo.getId() );
        result.setComponentCh( bo.getComponentCh() );
        result.setComponentFieldId( bo.getComponentFieldId() );
        result.setJavaFieldName( bo.getJavaFieldName() );
        if ( bo.getTableId() != null ) {
            result.setTableId( Long.parseLong( bo.getTableId() ) );
        }
        else {
            // Unlike the one-argument convert, a null tableId here clears the value already in
            // result.
            result.setTableId( null );
        }
        result.setParentId( bo.getParentId() );
        result.setHasSelect( bo.getHasSelect() );
        result.setSimpleType( bo.getSimpleType() );
        result.setOriginType( bo.getOriginType() );

        return result;
    }
}
