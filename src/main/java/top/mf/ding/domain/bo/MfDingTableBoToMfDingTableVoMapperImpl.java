/*
 * Spring bean that copies the eight table fields of an MfDingTableBo into an MfDingTableVo one by
 * one, with no type changes, either into a new Vo or over a supplied one.
 */
package top.mf.ding.domain.bo;

import org.springframework.stereotype.Component;

import top.mf.ding.domain.vo.MfDingTableVo;

@Component
public class MfDingTableBoToMfDingTableVoMapperImpl implements MfDingTableBoToMfDingTableVoMapper {

    /**
     * Returns null for a null source; otherwise a new Vo with every listed field copied, nulls
     * included.
     */
    @Override
    public MfDingTableVo convert(MfDingTableBo source) {
        if ( source == null ) {
            return null;
        }

        MfDingTableVo mfDingTableVo = new MfDingTableVo();

        mfDingTableVo.setId( source.getId() );
        mfDingTableVo.setTableName( source.getTableName() );
        mfDingTableVo.setAppKey( source.getAppKey() );
        mfDingTableVo.setAppSecret( source.getAppSecret() );
        mfDingTableVo.setAppType( source.getAppType() );
        mfDingTableVo.setSystemToken( source.getSystemToken() );
        mfDingTableVo.setFormid( source.getFormid() );
        mfDingTableVo.setClassName( source.getClassName() );

        return mfDingTableVo;
    }

    @Override
    public MfDingTableVo convert(MfDingTableBo bo, MfDingTableVo result) {
        // A null bo leaves result unchanged and returns it; otherwise each field of result is
        // overwritten, so null fields in bo clear result's values.
        if ( bo == null ) {
            return result;
        }

        result.setId( bo.getId() );
        result.setTableName( bo.getTableName() );
        result.setAppKey( bo.getAppKey() );
        result.setAppSecret( bo.getAppSecret() );
        result.setAppType( bo.getAppType() );
        result.setSystemToken( bo.getSystemToken() );
        result.setFormid( bo.getFormid() );
        result.setClassName( bo.getClassName() );

        return result;
    }
}
