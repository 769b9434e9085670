/*
 * Tests updateColumn, which reads a form's fields from DingTalk and writes them as column rows: a
 * first sync, a resync after both the user and the form changed, and a form that the server does
 * not know.
 */
package top.mf.ding;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.aliyun.tea.TeaException;

import io.github.mufengzz.yida.service.DingAccessTokenService;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;

import top.mf.ding.service.impl.DingTemplateExcelServiceImpl;

class ColumnSyncTest extends ApiTestSupport {

    /**
     * Gives a real access token for calling the static getFormComponentInfo directly in the last
     * test.
     */
    @Autowired
    DingAccessTokenService dingAccessTokenService;

    private Map<?, ?> sync(Long tableId) {
        // updateColumn is a GET even though it writes columns.
        return call(HttpMethod.GET, "/mfDingGen/dingTable/updateColumn?tableId={t}", null, tableId);
    }

    @Test
    void syncFillsTheColumnsFromTheForm() throws Exception {
        // Eight fields: one of unknown component type, and a table field holding two children.
        writeForm("APP_SYNC", "FORM-S1", List.of(
                field("textField_name", "TextField", "名称"),
                field("selectField_kind", "SelectField", "类型", Map.of("text", "甲", "value", "a")),
                field("dateField_day", "DateField", "日期"),
                field("employeeField_who", "EmployeeField", "负责人"),
                field("unknownField_x", "NoSuchField", "未知"),
                tableField("tableField_lines", "明细", List.of(
                        field("textField_goods", "TextField", "商品"),
                        field("numberField_qty", "NumberField", "数量")))));
        Long tableId = addTable("同步表", "APP_SYNC", "FORM-S1", "SyncOne");
        // A newly added table has no columns until the first sync.
        assertEquals(Set.of(), columnsByFieldId(tableId).keySet());

        assertEquals(200, sync(tableId).get("code"));

        Map<String, Map<String, Object>> columns = columnsByFieldId(tableId);
        // Seven of the eight fields come back: the NoSuchField component is dropped, and child
        // fields are stored beside top-level ones.
        assertEquals(Set.of("textField_name", "selectField_kind", "dateField_day", "employeeField_who",
                "tableField_lines", "textField_goods", "numberField_qty"), columns.keySet());
        Map<String, Object> lines = columns.get("tableField_lines");
        // Top-level columns carry parentId 0; each child points to the id of its table field's
        // column.
        assertEquals(0, lines.get("parentId"));
        assertEquals(lines.get("id"), columns.get("textField_goods").get("parentId"));
        assertEquals(lines.get("id"), columns.get("numberField_qty").get("parentId"));
        assertEquals("名称", columns.get("textField_name").get("componentCh"));
        // Type mapping as seen here: SelectField becomes String, DateField Date, EmployeeField
        // List<String>, NumberField Double, and TableField keeps its own name, while originType
        // keeps the component name.
        assertEquals("String", columns.get("selectField_kind").get("simpleType"));
        assertEquals("Date", columns.get("dateField_day").get("simpleType"));
        assertEquals("List<String>", columns.get("employeeField_who").get("simpleType"));
        assertEquals("Double", columns.get("numberField_qty").get("simpleType"));
        assertEquals("TableField", lines.get("simpleType"));
        assertEquals("NumberField", columns.get("numberField_qty").get("originType"));
        for (Map<String, Object> column : columns.values()) {
            // Synced columns start with an empty, not null, Java name and selected for generation.
            assertEquals("", column.get("javaFieldName"));
            assertEquals(true, column.get("hasSelect"));
        }
    }

    @Test
    void resyncKeepsNamesAndSelectionAndFollowsTheChangedForm() throws Exception {
        writeForm("APP_SYNC", "FORM-S2", List.of(
                field("textField_keep", "TextField", "旧标签"),
                field("textField_drop", "TextField", "删除"),
                tableField("tableField_rows", "行", List.of(field("textField_cell", "TextField", "格")))));
        Long tableId = addTable("再同步表", "APP_SYNC", "FORM-S2", "SyncTwo");
        sync(tableId);
        Map<String, Map<String, Object>> before = columnsByFieldId(tableId);
        // The user's edits that a resync must keep: a name and a cleared selection on one column,
        // a name on a child.
        call(HttpMethod.POST, "/mfDingGen/dingColumn/batchUpdateData", List.of(
                Map.of("id", before.get("textField_keep").get("id"), "javaFieldName", "keep", "hasSelect", false),
                Map.of("id", before.get("textField_cell").get("id"), "javaFieldName", "cell")));

        // The changed form relabels one field, drops one, adds a date field and adds a second
        // child.
        writeForm("APP_SYNC", "FORM-S2", List.of(
                field("textField_keep", "TextField", "新标签"),
                field("dateField_new", "DateField", "新增"),
                tableField("tableField_rows", "行", List.of(field("textField_cell", "TextField", "格"),
                        field("textField_newCell", "TextField", "新格")))));
        sync(tableId);

        Map<String, Map<String, Object>> after = columnsByFieldId(tableId);
        // The dropped field's column is gone, and the new ones are present.
        assertEquals(Set.of("textField_keep", "dateField_new", "tableField_rows", "textField_cell", "textField_newCell"), after.keySet());
        Map<String, Object> keep = after.get("textField_keep");
        // The same id shows the column is updated in place rather than deleted and recreated.
        assertEquals(before.get("textField_keep").get("id"), keep.get("id"));
        assertEquals("新标签", keep.get("componentCh"));
        assertEquals("keep", keep.get("javaFieldName"));
        assertEquals(false, keep.get("hasSelect"));
        assertEquals("cell", after.get("textField_cell").get("javaFieldName"));
        // The table field keeps its id, so the existing child and the new child both hang under
        // the old parent.
        assertEquals(before.get("tableField_rows").get("id"), after.get("tableField_rows").get("id"));
        assertEquals(after.get("tableField_rows").get("id"), after.get("textField_cell").get("parentId"));
        assertEquals(after.get("tableField_rows").get("id"), after.get("textField_newCell").get("parentId"));
        assertEquals("Date", after.get("dateField_new").get("simpleType"));
        // Only new columns take the defaults; kept ones keep the user's values.
        assertEquals(true, after.get("dateField_new").get("hasSelect"));
    }

    @Test
    void aFormTheServerDoesNotKnowFailsAndWritesNoColumns() {
        // No file exists for FORM-NONE, so the DingTalk call answers with an error.
        Long tableId = addTable("无表单", "APP_SYNC", "FORM-NONE", "NoForm");
        Map<?, ?> answer = sync(tableId);
        // The failure reaches Spring's default error body, which has "status" rather than the R
        // "code".
        assertEquals(500, answer.get("status"));
        // A failed sync leaves no partial columns behind.
        assertEquals(Set.of(), columnsByFieldId(tableId).keySet());
        // The static helper surfaces the server's error as the Tea SDK's TeaException.
        assertThrows(TeaException.class, () -> DingTemplateExcelServiceImpl.getFormComponentInfo(
                dingAccessTokenService.getDingAccessToken(), "APP_SYNC", "TOKEN", "FORM-NONE"));
    }
}
