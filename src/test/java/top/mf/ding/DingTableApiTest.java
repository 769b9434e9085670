/*
 * Exercises the table and column endpoints through HTTP: the schema created at start-up, filtered
 * and paged lists, partial updates, deletes, concurrent list calls, and edits of ids that do not
 * exist.
 */
package top.mf.ding;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

class DingTableApiTest extends ApiTestSupport {

    @Test
    void startUpMakesBothTables() throws Exception {
        // Opens the SQLite file directly, relative to the working directory, and expects exactly
        // these two tables, so any extra table fails the test.
        Set<String> tables = new HashSet<>();
        try (Connection connection = DriverManager.getConnection("jdbc:sqlite:./mf-db/database.db");
             ResultSet resultSet = connection.createStatement().executeQuery("SELECT name FROM sqlite_master WHERE type = 'table'")) {
            while (resultSet.next()) {
                tables.add(resultSet.getString(1));
            }
        }
        assertEquals(Set.of("mf_ding_table", "mf_ding_column"), tables);
    }

    @Test
    void tableJob() {
        // Both names contain 报销, so the substring filter below matches two rows.
        Long first = addTable("报销单", "APP_T", "FORM-T1", "Expense");
        Long second = addTable("报销明细单", "APP_T", "FORM-T2", "ExpenseItem");

        Map<?, ?> all = call(HttpMethod.GET, "/mfDingGen/dingTable/list?tableName={n}", null, "报销");
        assertEquals(2, all.get("total"));
        assertEquals(2, rows(all).size());
        // Page 2 of size 1 holds only the second row while total still counts both.
        Map<?, ?> page = call(HttpMethod.GET, "/mfDingGen/dingTable/list?tableName={n}&pageNum=2&pageSize=1", null, "报销");
        assertEquals(2, page.get("total"));
        assertEquals(List.of(second), rows(page).stream().map(r -> r.get("id")).toList());
        // FORM-T1 and FORM-T2 begin with FORM-T yet nothing matches, so formid is matched exactly,
        // unlike tableName.
        assertEquals(0, call(HttpMethod.GET, "/mfDingGen/dingTable/list?tableName={n}&formid=FORM-T", null, "报销").get("total"));

        // Only id and className are sent; the check on formid below shows that fields left out are
        // not cleared.
        assertEquals(200, call(HttpMethod.PUT, "/mfDingGen/dingTable", Map.of("id", first, "className", "Reimbursement")).get("code"));
        Map<?, ?> edited = (Map<?, ?>) call(HttpMethod.GET, "/mfDingGen/dingTable/" + first, null).get("data");
        assertEquals("Reimbursement", edited.get("className"));
        assertEquals("FORM-T1", edited.get("formid"));

        // Several ids separated by commas are deleted in one call.
        assertEquals(200, call(HttpMethod.DELETE, "/mfDingGen/dingTable/" + first + "," + second, null).get("code"));
        assertEquals(0, call(HttpMethod.GET, "/mfDingGen/dingTable/list?tableName={n}", null, "报销").get("total"));
    }

    @Test
    void columnJob() {
        for (String fieldId : List.of("textField_a", "textField_b", "textField_c")) {
            // tableId is sent as a string and still stored as the number 7001; no table row with
            // that id has to exist.
            call(HttpMethod.POST, "/mfDingGen/dingColumn", Map.of("componentCh", fieldId, "componentFieldId", fieldId,
                    "tableId", "7001", "parentId", 0, "simpleType", "String", "originType", "TextField"));
        }
        // A column under another table, which the 7001 list must not return.
        call(HttpMethod.POST, "/mfDingGen/dingColumn", Map.of("componentFieldId", "textField_other", "tableId", "7002"));
        Map<String, Map<String, Object>> columns = columnsByFieldId(7001L);
        assertEquals(Set.of("textField_a", "textField_b", "textField_c"), columns.keySet());
        // hasSelect is true when the request omits it.
        assertEquals(true, columns.get("textField_a").get("hasSelect"));

        call(HttpMethod.POST, "/mfDingGen/dingColumn/batchUpdateData", List.of(
                Map.of("id", columns.get("textField_a").get("id"), "javaFieldName", "alpha"),
                Map.of("id", columns.get("textField_b").get("id"), "javaFieldName", "beta")));
        columns = columnsByFieldId(7001L);
        assertEquals("alpha", columns.get("textField_a").get("javaFieldName"));
        assertEquals("beta", columns.get("textField_b").get("javaFieldName"));
        // The column left out of the batch keeps its null Java name, and componentCh is untouched
        // in the ones updated.
        assertEquals(null, columns.get("textField_c").get("javaFieldName"));
        assertEquals("textField_a", columns.get("textField_a").get("componentCh"));

        Object id = columns.get("textField_c").get("id");
        assertEquals("textField_c", ((Map<?, ?>) call(HttpMethod.GET, "/mfDingGen/dingColumn/" + id, null).get("data")).get("componentFieldId"));
        assertEquals(200, call(HttpMethod.DELETE, "/mfDingGen/dingColumn/" + id, null).get("code"));
        assertEquals(Set.of("textField_a", "textField_b"), columnsByFieldId(7001L).keySet());
    }

    @Test
    void concurrentListsEachGetTheirRows() throws Exception {
        Long tableId = addTable("并发表", "APP_T", "FORM-T3", "Concurrent");
        // 320 requests on 16 threads alternate two list endpoints: even ones expect the single
        // table with FORM-T3, odd ones the zero columns of a table never synced, so any filter or
        // paging state leaking between requests shows up as a wrong total.
        ExecutorService pool = Executors.newFixedThreadPool(16);
        List<Future<Object>> totals = new ArrayList<>();
        for (int i = 0; i < 320; i++) {
            String url = i % 2 == 0 ? "/mfDingGen/dingTable/list?formid=FORM-T3" : "/mfDingGen/dingColumn/list?tableId=" + tableId;
            totals.add(pool.submit(() -> call(HttpMethod.GET, url, null).get("total")));
        }
        pool.shutdown();
        for (int i = 0; i < totals.size(); i++) {
            assertEquals(i % 2 == 0 ? 1 : 0, totals.get(i).get());
        }
    }

    @Test
    void editOrDeleteOfAnUnknownIdFails() {
        // Assumes no rows have ids 1 and 2; an update or delete that touches no row answers code
        // 500.
        assertEquals(500, call(HttpMethod.PUT, "/mfDingGen/dingTable", Map.of("id", 1, "className", "Nothing")).get("code"));
        assertEquals(500, call(HttpMethod.PUT, "/mfDingGen/dingColumn", Map.of("id", 1, "javaFieldName", "nothing")).get("code"));
        assertEquals(500, call(HttpMethod.DELETE, "/mfDingGen/dingTable/1,2", null).get("code"));
    }
}
