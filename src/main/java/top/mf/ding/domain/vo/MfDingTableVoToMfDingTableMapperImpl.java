/*
 * Spring bean that copies an MfDingTableVo into an MfDingTable field by field, with the same eight
 * fields and no type conversion. One convert creates a new entity; the other overwrites a supplied
 * one and returns it.
 */
package top.mf.ding.domain.vo;

import org.springframework.stereotype.Component;

import top.mf.ding.domain.MfDingTable;

@Component
public class MfDingTableVoToMfDingTableMapperImpl implements MfDingTableVoToMfDingTableMapper {

    /**
     * A null source yields null, not an empty entity.
     */
    @Override
    public MfDingTable convert(MfDingTableVo source) {
        if ( source == null ) {
            return null;
        }

        MfDingTable mfDingTable = new MfDingTable();

        mfDingTable.setId( source.getId() );
        mfDingTable.setTableName( source.getTableName() );
        mfDingTable.setAppKey( source.getAppKey() );
        mfDingTable.setAppSecret( source.getAppSecret() );
        mfDingTable.setAppType( source.getAppType() );
        mfDingTable.setSystemToken( source.getSystemToken() );
        mfDingTable.setFormid( source.getFormid() );
        mfDingTable.setClassName( source.getClassName() );

        return mfDingTable;
    }

    @Override
    public MfDingTable convert(MfDingTableVo vo, MfDingTable result) {
        // With a null vo, result is returned untouched and may itself be null; otherwise every
        // field is overwritten, including with nulls.
        if ( vo == null ) {
            return result;
        }

        result.setId( vo.getId() );
        result.setTableName( vo.getTableName() );
        result.setAppKey( vo.getAppKey() );
        result.setAppSecret( vo.getAppSecret() );
        result.setAppType( vo.getAppType() );
        result.setSystemToken( vo.getSystemToken() );
        result.setFormid( vo.getFormid() );
        result.setClassName( vo.getClassName() );

        return result;
    }
}
