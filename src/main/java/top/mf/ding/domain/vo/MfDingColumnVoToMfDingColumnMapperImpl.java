/*
 * Spring bean that copies an MfDingColumnVo into an MfDingColumn, either into a new entity or over
 * a supplied one. Only the column fields are set, since the Vo has no base-entity fields, and
 * tableId is parsed from String to Long.
 */
package top.mf.ding.domain.vo;

import org.springframework.stereotype.Component;

import top.mf.ding.domain.MfDingColumn;

@Component
public class MfDingColumnVoToMfDingColumnMapperImpl implements MfDingColumnVoToMfDingColumnMapper {

    @Override
    public MfDingColumn convert(MfDingColumnVo source) {
        if ( source == null ) {
            return null;
        }

        MfDingColumn mfDingColumn = new MfDingColumn();

        mfDingColumn.setId( source.getId() );
        mfDingColumn.setComponentCh( source.getComponentCh() );
        mfDingColumn.setComponentFieldId( source.getComponentFieldId() );
        mfDingColumn.setJavaFieldName( source.getJavaFieldName() );
        if ( source.getTableId() != null ) {
            // Long.parseLong turns "7" into 7L but throws NumberFormatException for text such as
            // "x1", so a malformed tableId fails the whole conversion; a null tableId is skipped.
            mfDingColumn.setTableId( Long.parseLong( source.getTableId() ) );
        }
        mfDingColumn.setParentId( source.getParentId() );
        mfDingColumn.setHasSelect( source.getHasSelect() );
        mfDingColumn.setSimpleType( source.getSimpleType() );
        mfDingColumn.setOriginType( source.getOriginType() );

        return mfDingColumn;
    }

    @Override
    public MfDingColumn convert(MfDingColumnVo vo, MfDingColumn result) {
        // A null vo returns result unchanged.
        if ( vo == null ) {
            return result;
        }

        result.setId( vo.getId() );
        result.setComponentCh( vo.getComponentCh() );
        result.setComponentFieldId( vo.getComponentFieldId() );
        result.setJavaFieldName( vo.getJavaFieldName() );
        if ( vo.getTableId() != null ) {
            result.setTableId( Long.parseLong( vo.getTableId() ) );
        }
        else {
            // A null tableId clears result's value, whereas the one-argument convert simply leaves
            // it unset.
            result.setTableId( null );
        }
        result.setParentId( vo.getParentId() );
        result.setHasSelect( vo.getHasSelect() );
        result.setSimpleType( vo.getSimpleType() );
        result.setOriginType( vo.getOriginType() );

        return result;
    }
}
