/*
 * The static block runs once per test JVM, when the first subclass is initialized, so one
 * DingTalkStandIn process and one forms folder serve every test class. It launches that process,
 * reads its port, and points the JDK's HTTPS proxy and trust settings at it. The helpers then
 * drive the program only through its REST endpoints via TestRestTemplate, and tests change what
 * DingTalk returns by writing JSON files into FORMS.
 */
package top.mf.ding;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;

/**
 * Starts the DingTalk stand-in as the README does and gives the program the same settings that a
 * user passes; the forms that the stand-in serves are written by the tests.
 */
@SpringBootTest(classes = MfDingGenApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        args = {"--yida.app-key=testKey", "--yida.app-secret=testSecret"})
abstract class ApiTestSupport {

    // The process reads FORMS/<appType>/<formUuid>.json on each request, so rewriting a file
    // changes the next sync without a restart.
    static final Path FORMS;

    static {
        try {
            // Without a basedir system property the stubs folder is looked up one level above the
            // working directory.
            Path dingtalk = Path.of(System.getProperty("basedir", ".."), "stubs", "dingtalk");
            String keystore = dingtalk.resolve("api.dingtalk.com.p12").toString();
            FORMS = Files.createTempDirectory("forms");
            // Runs the current JDK's java launcher in single-file source mode; port 0 lets the
            // process pick a free port, and the key and secret match the --yida settings above, so
            // token requests succeed.
            Process standIn = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                    dingtalk.resolve("DingTalkStandIn.java").toString(), "0", keystore, FORMS.toString(), "testKey", "testSecret")
                    .redirectError(ProcessBuilder.Redirect.INHERIT).start();
            // The process's accept loop never ends, so without this hook it would outlive the test
            // JVM.
            Runtime.getRuntime().addShutdownHook(new Thread(standIn::destroy));
            // Blocks until the process prints its first line, which is the port it listens on.
            String port = new BufferedReader(new InputStreamReader(standIn.getInputStream())).readLine();
            // The proxy is given both as one URL property and as the standard JDK host and port
            // pair.
            System.setProperty("ding.https-proxy", "http://127.0.0.1:" + port);
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", port);
            // The trust store is the same PKCS12 file the process takes its self-signed
            // certificate from, so TLS to the proxied host is accepted.
            System.setProperty("javax.net.ssl.trustStore", keystore);
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        } catch (Exception e) {
            // An exception here fails class initialization, so every subclass fails rather than
            // running against no server.
            throw new IllegalStateException("the DingTalk stand-in did not start", e);
        }
    }

    static final ObjectMapper JSON = new ObjectMapper();

    @Autowired
    TestRestTemplate rest;

    // Status codes are not checked: error answers come back as maps too, such as Spring's error
    // body that has "status" instead of "code".
    Map<?, ?> call(HttpMethod method, String url, Object body, Object... uriVariables) {
        return rest.exchange(url, method, new HttpEntity<>(body), Map.class, uriVariables).getBody();
    }

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> rows(Map<?, ?> page) {
        return (List<Map<String, Object>>) page.get("rows");
    }

    /**
     * Adds a table that names a form of the stand-in and gives its id, the newest of that form.
     */
    Long addTable(String tableName, String appType, String formid, String className) {
        call(HttpMethod.POST, "/mfDingGen/dingTable", Map.of("tableName", tableName, "appType", appType,
                "systemToken", "TOKEN", "formid", formid, "className", className));
        // No paging parameters are sent, so every table with this formid comes back; taking the
        // last row relies on the list keeping insertion order.
        List<Map<String, Object>> tables = rows(call(HttpMethod.GET, "/mfDingGen/dingTable/list?formid={f}", null, formid));
        return (Long) tables.get(tables.size() - 1).get("id");
    }

    Map<String, Map<String, Object>> columnsByFieldId(Long tableId) {
        // Collectors.toMap throws IllegalStateException on a repeated componentFieldId, so
        // duplicate columns make a test fail here.
        return rows(call(HttpMethod.GET, "/mfDingGen/dingColumn/list?tableId={t}", null, tableId)).stream()
                .collect(Collectors.toMap(c -> (String) c.get("componentFieldId"), c -> c));
    }

    // Builds a field in the shape the form fields API answers: the label keyed by zh_CN, and props
    // holding a dataSource list of text/value options only when options are given.
    static Map<String, Object> field(String fieldId, String componentName, String label, Object... props) {
        return Map.of("fieldId", fieldId, "componentName", componentName, "label", Map.of("zh_CN", label),
                "props", props.length == 0 ? Map.of() : Map.of("dataSource", List.of(props)));
    }

    static Map<String, Object> tableField(String fieldId, String label, List<?> children) throws Exception {
        // children is stored as a JSON string, not a nested array, so the program has to parse it
        // a second time.
        return Map.of("fieldId", fieldId, "componentName", "TableField", "label", Map.of("zh_CN", label),
                "props", Map.of(), "children", JSON.writeValueAsString(children));
    }

    // Overwriting an existing file replaces the form that the next request for this app and form
    // sees.
    static void writeForm(String appType, String formUuid, List<?> fields) throws Exception {
        Files.createDirectories(FORMS.resolve(appType));
        JSON.writeValue(FORMS.resolve(appType).resolve(formUuid + ".json").toFile(), fields);
    }
}
