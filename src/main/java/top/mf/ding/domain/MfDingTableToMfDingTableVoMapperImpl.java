/*
 * Spring component that copies the eight fields of an MfDingTable entity into an MfDingTableVo one
 * to one, with no type changes. A new Vo is built for a non-null source, and a null source yields
 * null. The two-argument form overwrites every field of the given target, null values included,
 * and returns that same target.
 */
package top.mf.ding.domain;

import org.springframework.stereotype.Component;

import top.mf.ding.domain.vo.MfDingTableVo;

@Component
public class MfDingTableToMfDingTableVoMapperImpl implements MfDingTableToMfDingTableVoMapper {

    @Override
    public MfDingTableVo convert(MfDingTable source) {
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
    public MfDingTableVo convert(MfDingTable source, MfDingTableVo target) {
        // A null source returns the target unchanged; a non-null source with a null target throws
        // NullPointerException at the first setter.
        if ( source == null ) {
            return target;
        }

        target.setId( source.getId() );
        target.setTableName( source.getTableName() );
        target.setAppKey( source.getAppKey() );
        target.setAppSecret( source.getAppSecret() );
        target.setAppType( source.getAppType() );
        target.setSystemToken( source.getSystemToken() );
        target.setFormid( source.getFormid() );
        target.setClassName( source.getClassName() );

        return target;
    }
}
