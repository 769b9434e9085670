/*
 * Persistent record that MyBatis-Plus maps to table mf_ding_column, with id as the primary key; it
 * links one form component to a Java field name, an owning table and an optional parent record. It
 * extends BaseEntity. Its equals and hashCode first defer to the superclass and then cover all
 * nine of its own fields, so two columns are equal only when the inherited state matches too.
 * canEqual lets a subclass refuse equality with this class, which keeps equals symmetric across
 * the hierarchy.
 */
package top.mf.ding.domain;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

/**
 * 对象 mf_ding_column
 */
@TableName("mf_ding_column")
public class MfDingColumn extends BaseEntity {

    /**
     * Fixed serialization version; objects serialized earlier stay readable only while this value
     * and the field layout stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    @TableId(value = "id")
    private Long id;

    /**
     * 中文字段
     */
    private String componentCh;

    /**
     * 钉钉表单字段id
     */
    private String componentFieldId;

    /**
     * java表字段名
     */
    private String javaFieldName;

    /**
     * 表Id
     */
    private Long tableId;

    /**
     * 父id
     */
    private Long parentId;

    /**
     * 是否下拉框
     */
    private Boolean hasSelect;

    /**
     * 数据类型
     */
    private String simpleType;

    /**
     * 钉钉组件类型
     */
    private String originType;
    
    public Long getId() {
        return id;
    }

    public String getComponentCh() {
        return componentCh;
    }

    public String getComponentFieldId() {
        return componentFieldId;
    }

    public String getJavaFieldName() {
        return javaFieldName;
    }

    public Long getTableId() {
        return tableId;
    }

    public Long getParentId() {
        return parentId;
    }

    public Boolean getHasSelect() {
        return hasSelect;
    }

    public String getSimpleType() {
        return simpleType;
    }

    public String getOriginType() {
        return originType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setComponentCh(String componentCh) {
        this.componentCh = componentCh;
    }

    public void setComponentFieldId(String componentFieldId) {
        this.componentFieldId = componentFieldId;
    }

    public void setJavaFieldName(String javaFieldName) {
        this.javaFieldName = javaFieldName;
    }

    public void setTableId(Long tableId) {
        this.tableId = tableId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public void setHasSelect(Boolean hasSelect) {
        this.hasSelect = hasSelect;
    }

    public void setSimpleType(String simpleType) {
        this.simpleType = simpleType;
    }

    public void setOriginType(String originType) {
        this.originType = originType;
    }

    @Override
    public String toString() {
        // Lists every own field through its getter, but none of the state inherited from
        // BaseEntity, so two objects can print the same and still be unequal.
        return "MfDingColumn(id=" + getId() + ", componentCh=" + getComponentCh() + ", componentFieldId=" + getComponentFieldId() + ", javaFieldName=" + getJavaFieldName() + ", tableId=" + getTableId() + ", parentId=" + getParentId() + ", hasSelect=" + getHasSelect() + ", simpleType=" + getSimpleType() + ", originType=" + getOriginType() + ")";
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof MfDingColumn)) return false;
        final MfDingColumn other = (MfDingColumn) o;
        // Asks the other object whether it accepts this class, so a subclass that narrows canEqual
        // cannot be equal to a plain MfDingColumn in one direction only.
        if (!other.canEqual(this)) return false;
        // Inherited BaseEntity state must match before the own fields are compared; skipping this
        // would break agreement with hashCode, which also starts from super.hashCode().
        if (!super.equals(o)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // Null-safe check used for each field below: two nulls count as equal, but a null and a
        // value do not.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$tableId = this.getTableId();
        final Object other$tableId = other.getTableId();
        if (this$tableId == null ? other$tableId != null : !this$tableId.equals(other$tableId)) return false;
        final Object this$parentId = this.getParentId();
        final Object other$parentId = other.getParentId();
        if (this$parentId == null ? other$parentId != null : !this$parentId.equals(other$parentId)) return false;
        final Object this$hasSelect = this.getHasSelect();
        final Object other$hasSelect = other.getHasSelect();
        // hasSelect is a Boolean object, so null is distinct from false here.
        if (this$hasSelect == null ? other$hasSelect != null : !this$hasSelect.equals(other$hasSelect)) return false;
        final Object this$componentCh = this.getComponentCh();
        final Object other$componentCh = other.getComponentCh();
        if (this$componentCh == null ? other$componentCh != null : !this$componentCh.equals(other$componentCh))
            return false;
        final Object this$componentFieldId = this.getComponentFieldId();
        final Object other$componentFieldId = other.getComponentFieldId();
        if (this$componentFieldId == null ? other$componentFieldId != null : !this$componentFieldId.equals(other$componentFieldId))
            return false;
        final Object this$javaFieldName = this.getJavaFieldName();
        final Object other$javaFieldName = other.getJavaFieldName();
        if (this$javaFieldName == null ? other$javaFieldName != null : !this$javaFieldName.equals(other$javaFieldName))
            return false;
        final Object this$simpleType = this.getSimpleType();
        final Object other$simpleType = other.getSimpleType();
        if (this$simpleType == null ? other$simpleType != null : !this$simpleType.equals(other$simpleType))
            return false;
        final Object this$originType = this.getOriginType();
        final Object other$originType = other.getOriginType();
        if (this$originType == null ? other$originType != null : !this$originType.equals(other$originType))
            return false;
        return true;
    }

    /**
     * Overridden so that subclasses can narrow it; equals calls it on the other object, not on
     * this one.
     */
    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof MfDingColumn;
    }

    @Override
    public int hashCode() {
        // Each field is folded in as result * 59 + fieldHash, with 43 standing in for null. For
        // example, if super.hashCode() is 0 and id is 1L, the id step gives 0 * 59 + 1 = 1, and a
        // null tableId then gives 1 * 59 + 43 = 102.
        final int PRIME = 59;
        // Starting from the superclass hash keeps hashCode consistent with equals, which also
        // compares inherited state.
        int result = super.hashCode();
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $tableId = this.getTableId();
        result = result * PRIME + ($tableId == null ? 43 : $tableId.hashCode());
        final Object $parentId = this.getParentId();
        result = result * PRIME + ($parentId == null ? 43 : $parentId.hashCode());
        final Object $hasSelect = this.getHasSelect();
        result = result * PRIME + ($hasSelect == null ? 43 : $hasSelect.hashCode());
        final Object $componentCh = this.getComponentCh();
        result = result * PRIME + ($componentCh == null ? 43 : $componentCh.hashCode());
        final Object $componentFieldId = this.getComponentFieldId();
        result = result * PRIME + ($componentFieldId == null ? 43 : $componentFieldId.hashCode());
        final Object $javaFieldName = this.getJavaFieldName();
        result = result * PRIME + ($javaFieldName == null ? 43 : $javaFieldName.hashCode());
        final Object $simpleType = this.getSimpleType();
        result = result * PRIME + ($simpleType == null ? 43 : $simpleType.hashCode());
        final Object $originType = this.getOriginType();
        result = result * PRIME + ($originType == null ? 43 : $originType.hashCode());
        return result;
    }
}
