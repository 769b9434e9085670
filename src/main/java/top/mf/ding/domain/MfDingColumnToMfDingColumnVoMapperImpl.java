/*
 * Spring component that converts an MfDingColumn entity to an MfDingColumnVo. It copies only the
 * column's own fields, leaving out the inherited search, time and params state, and renders
 * tableId as a decimal string.
 */
package top.mf.ding.domain;

import org.springframework.stereotype.Component;

import top.mf.ding.domain.vo.MfDingColumnVo;

@Component
public class MfDingColumnToMfDingColumnVoMapperImpl implements MfDingColumnToMfDingColumnVoMapper {

    @Override
    public MfDingColumnVo convert(MfDingColumn source) {
        if ( source == null ) {
            return null;
        }

        MfDingColumnVo mfDingColumnVo = new MfDingColumnVo();

        mfDingColumnVo.setId( source.getId() );
        mfDingColumnVo.setComponentCh( source.getComponentCh() );
        mfDingColumnVo.setComponentFieldId( source.getComponentFieldId() );
        mfDingColumnVo.setJavaFieldName( source.getJavaFieldName() );
        // A null tableId leaves the new Vo's tableId unset; otherwise a value such as 7L becomes
        // "7".
        if ( source.getTableId() != null ) {
            mfDingColumnVo.setTableId( String.valueOf( source.getTableId() ) );
        }
        mfDingColumnVo.setParentId( source.getParentId() );
        mfDingColumnVo.setHasSelect( source.getHasSelect() );
        mfDingColumnVo.setSimpleType( source.getSimpleType() );
        mfDingColumnVo.setOriginType( source.getOriginType() );

        return mfDingColumnVo;
    }

    @Override
    public MfDingColumnVo convert(MfDingColumn source, MfDingColumnVo target) {
        // With no source there is nothing to copy, so the given target comes back untouched; a
        // null target with a non-null source fails at the first setter.
        if ( source == null ) {
            return target;
        }

        target.setId( source.getId() );
        target.setComponentCh( source.getComponentCh() );
        target.setComponentFieldId( source.getComponentFieldId() );
        target.setJavaFieldName( source.getJavaFieldName() );
        if ( source.getTableId() != null ) {
            target.setTableId( String.valueOf( source.getTableId() ) );
        }
        else {
            // Explicitly clears the target's tableId, so a stale value never survives a mapping
            // from a source without one.
            target.setTableId( null );
        }
        target.setParentId( source.getParentId() );
        target.setHasSelect( source.getHasSelect() );
        target.setSimpleType( source.getSimpleType() );
        target.setOriginType( source.getOriginType() );

        return target;
    }
}
