/*
 * Syncs a form, names every column, deselects one, and checks that genCode answers a zip holding
 * one Java class and one SQL script built from the selected columns only.
 */
package top.mf.ding;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;

class GenCodeTest extends ApiTestSupport {

    @Test
    void genCodeAnswersAZipOfTheSelectedFields() throws Exception {
        // A select with two options, a memo field to be deselected, and a table field with two
        // children.
        writeForm("APP_GEN", "FORM-G1", List.of(
                field("textField_name", "TextField", "客户名称"),
                field("selectField_level", "SelectField", "等级", Map.of("text", "普通", "value", "normal"), Map.of("text", "重要", "value", "vip")),
                field("dateField_sign", "DateField", "签约日期"),
                field("textField_memo", "TextField", "备注"),
                tableField("tableField_items", "明细", List.of(
                        field("textField_goods", "TextField", "商品"),
                        field("numberField_qty", "NumberField", "数量")))));
        Long tableId = addTable("客户", "APP_GEN", "FORM-G1", "Customer");
        // Columns exist only after this sync.
        call(HttpMethod.GET, "/mfDingGen/dingTable/updateColumn?tableId={t}", null, tableId);
        Map<String, Map<String, Object>> columns = columnsByFieldId(tableId);
        Map<String, String> names = Map.of("textField_name", "customerName", "selectField_level", "level",
                "dateField_sign", "signDate", "textField_memo", "memo", "tableField_items", "items",
                "textField_goods", "goods", "numberField_qty", "quantity");
        // Every column gets a Java name; all but textField_memo are selected.
        call(HttpMethod.POST, "/mfDingGen/dingColumn/batchUpdateData", names.entrySet().stream()
                .map(e -> Map.of("id", columns.get(e.getKey()).get("id"), "javaFieldName", e.getValue(),
                        "hasSelect", !e.getKey().equals("textField_memo")))
                .toList());

        // genCode is a POST with no body, and its answer is read as raw bytes.
        ResponseEntity<byte[]> answer = rest.postForEntity("/mfDingGen/dingTable/genCode/" + tableId, null, byte[].class);

        // The zip file name comes from the table's className.
        assertEquals("attachment; filename=Customer_generated.zip", answer.getHeaders().getFirst("Content-Disposition"));
        Map<String, String> files = new HashMap<>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(answer.getBody()))) {
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                files.put(entry.getName(), new String(zip.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        // Exactly two entries, both named after className.
        assertEquals(2, files.size());
        String java = files.get("Customer.java");
        String sql = files.get("Customer.sql");
        assertTrue(java.contains("public class Customer {"), java);
        assertTrue(java.contains("private String customerName;"), java);
        assertTrue(java.contains("private Date signDate;"), java);
        // The select's option values appear joined by a comma.
        assertTrue(java.contains("normal,vip"), java);
        // The table field becomes a List of a nested static class whose name is its Java name with
        // the first letter raised: items gives Items.
        assertTrue(java.contains("private List<Items> items;"), java);
        assertTrue(java.contains("public static class Items {"), java);
        assertTrue(java.contains("private Double quantity;"), java);
        // SQL names are snake case: Customer gives customer and signDate gives sign_date; the
        // Double child is still a varchar(255) column.
        assertTrue(sql.contains("CREATE TABLE customer ("), sql);
        assertTrue(sql.contains("sign_date datetime"), sql);
        assertTrue(sql.contains("CREATE TABLE items ("), sql);
        assertTrue(sql.contains("quantity varchar(255)"), sql);
        // A deselected column appears in neither file.
        assertFalse(java.contains("memo") || sql.contains("memo"), java + sql);
    }
}
