/*
 * Keeps per-table column rows in step with a DingTalk Yida form's field definitions and turns the
 * selected rows into Java and SQL source, sent to the client as a zip.
 * headerExcelAndChildrenAndTableName fetches the form definition through getFormComponentInfo and
 * flattens it with collectColumns into new rows that have generated ids and parent links. It then
 * merges them with the stored rows: stale rows are deleted, matching rows are updated in place,
 * and the rest are inserted. genJava reads the selected stored rows, groups them by parentId,
 * fetches the definition again, and fills one Velocity context for the top class plus one for each
 * sub-table before rendering java.vm and sql.vm. Both methods need the table row's app type,
 * system token and form id, and both need field ids to be unique across top-level and nested
 * fields, because each is used as a map key.
 */
package top.mf.ding.service.impl;

import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONUtil;

import com.aliyun.dingtalkyida_1_0.Client;
import com.aliyun.dingtalkyida_1_0.models.GetFieldDefByUuidHeaders;
import com.aliyun.dingtalkyida_1_0.models.GetFieldDefByUuidRequest;
import com.aliyun.dingtalkyida_1_0.models.GetFieldDefByUuidResponse;
import com.aliyun.dingtalkyida_1_0.models.GetFieldDefByUuidResponseBody;
import com.aliyun.tea.TeaException;
import com.aliyun.teautil.Common;
import com.aliyun.teautil.models.RuntimeOptions;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.incrementer.IdentifierGenerator;
import com.google.gson.internal.LinkedTreeMap;

import io.github.mufengzz.yida.service.DingAccessTokenService;
import io.github.mufengzz.yida.service.DingClientService;
import io.github.mufengzz.yida.util.YidaUtil;

import lombok.SneakyThrows;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.util.Strings;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;
import org.springframework.stereotype.Service;

import top.mf.ding.domain.MfDingColumn;
import top.mf.ding.domain.MfDingTable;
import top.mf.ding.mapper.MfDingColumnMapper;
import top.mf.ding.mapper.MfDingTableMapper;
import top.mf.ding.service.DingTemplateExcelService;
import top.mf.ding.uitl.DingdingUtil;
import top.mf.ding.uitl.MybatisUtil;

@Service
public class DingTemplateExcelServiceImpl implements DingTemplateExcelService {


    MfDingTableMapper mfDingTableMapper = MybatisUtil.getMapper(MfDingTableMapper.class);

    MfDingColumnMapper mfDingColumnMapper = MybatisUtil.getMapper(MfDingColumnMapper.class);

    /**
     * Supplies ids for new column rows before they are inserted, so a child row can point at its
     * parent's id before anything is saved.
     */
    @Resource
    IdentifierGenerator identifierGenerator;

    /**
     * Source of the access token passed to each form-definition call.
     */
    @Resource
    DingAccessTokenService dingAccessTokenService;

    @Resource
    DingClientService dingClientService;

    /**
     * Builds <className>.java and <className>.sql from the rows of one table whose hasSelect is
     * true and writes both into a zip on the response. Top-level rows must carry parentId 0 and no
     * row may have a null parentId, because groupingBy rejects null keys.
     */
    @Override
    public void genJava(Long tableId, HttpServletResponse response) {
        //表上相关信息
        MfDingTable mfDingTable = mfDingTableMapper.selectById(tableId);

        //组件列表
        List<MfDingColumn> mfDingColumns = mfDingColumnMapper.selectList(new LambdaQueryWrapper<MfDingColumn>()
                .eq(MfDingColumn::getTableId, tableId)
                .eq(MfDingColumn::getHasSelect, true));

        //组件的全部列表
        Map<Long, MfDingColumn> columnIdMap = mfDingColumns.stream().collect(Collectors.toMap(d -> d.getId(), d -> d));

        //组件按class分组
        Map<Long, List<MfDingColumn>> parentIdMap = mfDingColumns.stream()
                .collect(Collectors.groupingBy(d -> d.getParentId()));


        //钉钉组件属性列表
        String accessToken = dingAccessTokenService.getDingAccessToken();
        // The definitions are fetched live, so a stored row whose field has since left the form
        // finds no entry in resMap and is dropped by getContext.
        GetFieldDefByUuidResponseBody formComponentInfo = getFormComponentInfo(accessToken, mfDingTable.getAppType(), mfDingTable.getSystemToken(), mfDingTable.getFormid());
        List<GetFieldDefByUuidResponseBody.GetFieldDefByUuidResponseBodyResult> result = formComponentInfo.getResult();
        // Flattens one level only: each top-level field is added, and its children, which arrive
        // as a JSON string, are parsed and appended after it, so sub-table fields can be looked up
        // by their own field id.
        ArrayList<GetFieldDefByUuidResponseBody.GetFieldDefByUuidResponseBodyResult> resList = new ArrayList<>();
        for (GetFieldDefByUuidResponseBody.GetFieldDefByUuidResponseBodyResult res : result) {
            resList.add(res);
            if (res.getChildren()!=null) {
                List<GetFieldDefByUuidResponseBody.GetFieldDefByUuidResponseBodyResult> list = JSONUtil.toList(res.getChildren(), GetFieldDefByUuidResponseBody.GetFieldDefByUuidResponseBodyResult.class);
                resList.addAll(list);
            }
        }
        // Collectors.toMap throws IllegalStateException if two fields, nested ones included, share
        // a field id.
        Map<String, GetFieldDefByUuidResponseBody.GetFieldDefByUuidResponseBodyResult> resMap = resList.stream().collect(Collectors.toMap(d -> d.getFieldId(), d -> d));


        //创建基础类代码，
        List<MfDingColumn> topColumns = parentIdMap.getOrDefault(0L, new ArrayList<>());
        // With no selected top-level rows, the list is empty and the root class is rendered with
        // no columns.
        VelocityContext rootContext = getContext(topColumns, resMap, mfDingTable.getClassName(),mfDingTable.getTableName());

        //创建子表代码，
        parentIdMap.remove(0L);
        ArrayList<VelocityContext> velocityContexts = new ArrayList<>();
        // Each remaining group is a sub-table. One whose own column is not selected (hasSelect)
        // has no entry in columnIdMap and is left out, as its List field is.
        parentIdMap.forEach((parentId, children) -> {
            MfDingColumn mfDingColumn = columnIdMap.get(parentId);
            if (mfDingColumn == null) return;
            // The sub-table class name is its field name with the first letter upper-cased, e.g.
            // javaFieldName items gives Items, which matches the List<Items> type getContext
            // writes for the parent's TableField.
            VelocityContext context = getContext(children, resMap, StrUtil.upperFirst(mfDingColumn.getJavaFieldName()), mfDingColumn.getComponentCh());
            velocityContexts.add(context);
        });

        //创建class子对象贴到父对象中
        rootContext.put("children", velocityContexts);

        //获取java模版和sql模版相关
        String javaTemplate = FileUtil.readString("classPath:vm/java.vm", "utf-8");
        // Both templates are evaluated against the same root context, so java.vm and sql.vm see
        // the same className, columns and children; "gen_" is only the log tag Velocity uses in
        // its messages.
        StringWriter javaStr = new StringWriter();
        Velocity.evaluate(rootContext, javaStr, "gen_", javaTemplate);
        String sqlTemplate = FileUtil.readString("classPath:vm/sql.vm", "utf-8");
        StringWriter sqlStr = new StringWriter();
        Velocity.evaluate(rootContext, sqlStr, "gen_", sqlTemplate);

        // Rendering is finished before any header is set, so a template error escapes as an
        // exception before anything is written to the response.
        try {
            // 设置响应头
            response.setContentType("application/zip");
            // The download name is className plus _generated.zip, e.g. className Order gives
            // Order_generated.zip.
            response.setHeader("Content-Disposition", "attachment; filename=" + mfDingTable.getClassName() + "_generated.zip");

            // 创建ZIP输出流
            try (ZipOutputStream zipOut = new ZipOutputStream(response.getOutputStream())) {

                // 添加Java文件到ZIP
                ZipEntry javaEntry = new ZipEntry(mfDingTable.getClassName() + ".java");
                // Each entry has to be opened with putNextEntry and closed before the next one
                // starts, so the Java entry is finished before the SQL entry begins.
                zipOut.putNextEntry(javaEntry);
                zipOut.write(javaStr.toString().getBytes(StandardCharsets.UTF_8));
                zipOut.closeEntry();

                // 添加SQL文件到ZIP
                ZipEntry sqlEntry = new ZipEntry(mfDingTable.getClassName() + ".sql");
                zipOut.putNextEntry(sqlEntry);
                zipOut.write(sqlStr.toString().getBytes(StandardCharsets.UTF_8));
                zipOut.closeEntry();

                // 完成ZIP写入
                zipOut.finish();

            }
            System.out.println("文件已成功打包并发送给前端");
        } catch (IOException e) {
            // IOExceptions from the response stream are printed and not rethrown, so genJava
            // returns normally to its caller.
            e.printStackTrace();
            // 输出错误信息
            System.err.println("生成ZIP文件时发生错误: " + e.getMessage());
        }
    }

    /**
     * Turns one group of rows into the variables for one class: className, tableNameCh, tableName
     * and a list of column maps, each holding comment, javaFieldName, componentFieldId, javaType,
     * sqlFieldName, sqlType and, for fields with a dataSource, options. A row whose
     * componentFieldId has no live definition is skipped.
     */
    private VelocityContext getContext(List<MfDingColumn> mfDingColumns, Map<String, GetFieldDefByUuidResponseBody.GetFieldDefByUuidResponseBodyResult> resMap, String className,String tableName) {


        List<Map<String, Object>> columns = new ArrayList<>();
        for (MfDingColumn mfDingColumn : mfDingColumns) {
            HashMap<String, Object> columnMap = new HashMap<>();
            String componentFieldId = mfDingColumn.getComponentFieldId();
            GetFieldDefByUuidResponseBody.GetFieldDefByUuidResponseBodyResult def = resMap.get(componentFieldId);
            if (def == null) continue;
            String fieldId = def.getFieldId();
            columnMap.put("comment", mfDingColumn.getComponentCh());
            columnMap.put("javaFieldName", mfDingColumn.getJavaFieldName());
            columnMap.put("componentFieldId", fieldId);
            // A sub-table field is typed as a List of the class built for its children, e.g.
            // javaFieldName items gives List<Items>; every other field uses the simpleType stored
            // by collectColumns.
            if ("TableField".equals(def.getComponentName())) {
                String javaFieldName = mfDingColumn.getJavaFieldName();
                columnMap.put("javaType", StrUtil.format("List<{}>", StrUtil.upperFirst(javaFieldName)));
            } else {
                columnMap.put("javaType", mfDingColumn.getSimpleType());
            }
            //如果是下拉，那么直接把下拉的选项都塞到注解中
            Object props = def.getProps();
            // Only props that come back as a Gson LinkedTreeMap are searched for a dataSource
            // list; any other shape leaves the options key unset.
            if (props instanceof LinkedTreeMap) {
                LinkedTreeMap<String, Object> propsMap = (LinkedTreeMap) props;
                Object dataSourceObject = propsMap.get("dataSource");
                List<LinkedTreeMap> dataSource = null;
                if (dataSourceObject instanceof List) {
                    dataSource = (List<LinkedTreeMap>) dataSourceObject;
                }
                if (dataSource != null) {
                    // The option values are joined with commas, e.g. values A, B and C give
                    // "A,B,C"; an empty dataSource still stores an empty string under options.
                    List<Object> value = dataSource.stream().map(d -> d.get("value")).collect(Collectors.toList());
                    String join = Strings.join(value, ',');
                    columnMap.put("options", join);
                }
            }

            //设置sql类型和名称
            columnMap.put("sqlFieldName", StrUtil.toUnderlineCase(mfDingColumn.getJavaFieldName()));
            // The SQL type comes from the component name, not from the stored simpleType:
            // DateField maps to Date and so to datetime, and every other component ends up as
            // varchar(255). sqlFieldName is javaFieldName in snake case, e.g. orderNo gives
            // order_no.
            String componentType = dingComponentNameToTableType(def.getComponentName());
            columnMap.put("sqlType", getSqlType(componentType));
            columns.add(columnMap);
        }


        // tableName is derived from className, e.g. OrderItem gives order_item, so a sub-table's
        // SQL table name follows its class name.
        VelocityContext context = new VelocityContext();
        context.put("className", className);
        context.put("tableNameCh", tableName);
        context.put("columns", columns);
        context.put("tableName", StrUtil.toUnderlineCase(className));
        return context;
    }

    /**
     * Only "Date" maps to datetime; "String" and every other value, list types included, fall back
     * to varchar(255).
     */
    private static String getSqlType(String javaType) {
        switch (javaType) {
            case "String":
                return "varchar(255)";
            case "Date":
                return "datetime";
            default:
                return "varchar(255)";
        }
    }

    /**
     * componentName must be non-null, because a switch on a null String throws
     * NullPointerException; names not listed, including differently cased ones, map to String.
     */
    private static String dingComponentNameToTableType(String componentName) {
        String typeStr;
        switch (componentName) {
            case "ImageField":
                typeStr = "String";
                break;//ImageField
            case "TextField":
                typeStr = "String";
                break;//TextField
            case "DigitalSignatureField":
                typeStr = "String";
                break;//DigitalSignatureField
            case "TextareaField":
                typeStr = "String";
                break;//TextareaField
            case "Attachment":
                typeStr = "String";
                break;//Attachment
            case "DateField":
                typeStr = "Date";
                break;//DateField
            case "EmployeeField":
                typeStr = "List<DingPerson>";
                break;//EmployeeField
            case "NumberField":
                typeStr = "String";
                break;//NumberField
            case "TableField":
                typeStr = "TableField";
                break;//TableField
            case "checkboxField":
                typeStr = "List<String>";
                break;//checkboxField
            default:
                typeStr = "String";
        }
        return typeStr;
    }


    /**
     * Syncs one table's stored column rows with the live form definition. A field that still
     * exists keeps its stored row id, javaFieldName and hasSelect, because the stored object
     * itself is what gets written back.
     */
    @Override
    public void headerExcelAndChildrenAndTableName(Long tableId) {
        MfDingTable mfDingTable = mfDingTableMapper.selectById(tableId);
        String accessToken = dingAccessTokenService.getDingAccessToken();
        GetFieldDefByUuidResponseBody formComponentInfo = getFormComponentInfo(accessToken, mfDingTable.getAppType(), mfDingTable.getSystemToken(), mfDingTable.getFormid());
        List<GetFieldDefByUuidResponseBody.GetFieldDefByUuidResponseBodyResult> result = formComponentInfo.getResult();

        ArrayList<MfDingColumn> currentColumnList = new ArrayList<>();
        // The walk starts at parentId 0, the value genJava treats as top level.
        collectColumns(result, currentColumnList, tableId, 0L);

        List<MfDingColumn> originColumnList = mfDingColumnMapper.selectList(new LambdaQueryWrapper<MfDingColumn>().eq(MfDingColumn::getTableId, tableId));
        // Keyed by field id; a field id that repeats anywhere in the form makes toMap throw
        // IllegalStateException before any row is changed.
        Map<String, MfDingColumn> currentMap = currentColumnList.stream().collect(Collectors.toMap(d -> d.getComponentFieldId(), d -> d));
        for (MfDingColumn mfDingColumn : originColumnList) {
            boolean exists = currentMap.containsKey(mfDingColumn.getComponentFieldId());
            if (!exists) {
                // A stored row whose field is gone from the form is deleted by its id.
                mfDingColumnMapper.deleteById(mfDingColumn.getId());
                continue;
            }
            MfDingColumn currentColumn = currentMap.get(mfDingColumn.getComponentFieldId());
            // Only the label and the two types are refreshed from the live definition.
            mfDingColumn.setComponentCh(currentColumn.getComponentCh());
            mfDingColumn.setOriginType(currentColumn.getOriginType());
            mfDingColumn.setSimpleType(currentColumn.getSimpleType());
            mfDingColumnMapper.updateById(mfDingColumn);
            // The kept id replaces the one generated for this field, so new sub-fields hang under it.
            currentColumnList.stream().filter(d -> currentColumn.getId().equals(d.getParentId())).forEach(d -> d.setParentId(mfDingColumn.getId()));
            // Example: stored row 5 matches sub-table field A, which was generated as id 100 with
            // child B at parentId 100; B is re-pointed to 5 and A is removed, so only B is
            // inserted, under 5. Removal must come after re-pointing, or the children would keep
            // the discarded id.
            currentColumnList.remove(currentColumn);
        }
        // What is left has no stored row and is inserted with the ids and empty javaFieldName set
        // by collectColumns.
        for (MfDingColumn mfDingColumn : currentColumnList) {
            mfDingColumnMapper.insert(mfDingColumn);
        }
    }

    /**
     * Depth-first walk that appends one row for each component known to YidaUtil. A parent is
     * always added before its children, and each child points at the id generated for its parent.
     */
    private void collectColumns(List<GetFieldDefByUuidResponseBody.GetFieldDefByUuidResponseBodyResult> result, List<MfDingColumn> columnList, Long tableId, Long parentId) {
        for (GetFieldDefByUuidResponseBody.GetFieldDefByUuidResponseBodyResult getFieldDefByUuidResponseBodyResult : result) {
            String children = getFieldDefByUuidResponseBodyResult.getChildren();
            // The label is read as a map and its zh_CN entry becomes componentCh.
            String label = ((Map<String, String>) getFieldDefByUuidResponseBodyResult.getLabel()).get("zh_CN");
            String fieldId = getFieldDefByUuidResponseBodyResult.getFieldId();
            String componentName = getFieldDefByUuidResponseBodyResult.getComponentName();
            Class<?> componentClass = YidaUtil.getComponentClass(componentName);
            String typeStr = componentName;
            // A component with no class from YidaUtil is skipped along with all its children,
            // since the recursion below is never reached.
            if (componentClass==null){
                continue;
            }
            // The type is refined only when the component class has exactly one declared field: a
            // basic type gives its simple name, and a List of a basic type gives List<Name>, e.g.
            // List<String>; in any other case simpleType stays the component name.
            Field[] declaredFields = componentClass.getDeclaredFields();
            if (declaredFields.length==1){
                Field field = declaredFields[0];
                Type fieldType = field.getGenericType();
                Class<?> fieldClass = field.getType();
                if (isBasicType(fieldClass)) {
                    typeStr =   fieldClass.getSimpleName();
                } else if (List.class.isAssignableFrom(fieldClass) && fieldType instanceof ParameterizedType) {
                    ParameterizedType parameterizedType = (ParameterizedType) fieldType;
                    Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
                    if (actualTypeArguments.length > 0) {
                        Type actualType = actualTypeArguments[0];
                        if (actualType instanceof Class<?>) {
                            Class<?> genericClass = (Class<?>) actualType;
                            if (isBasicType(genericClass)) {
                                typeStr = "List<"+genericClass.getSimpleName()+">";
                            }
                        }
                    }
                }
            }
            // The id is taken before insert so that rows created in the recursive call can
            // reference it as their parent.
            Long id = identifierGenerator.nextId(this).longValue();
            MfDingColumn mfDingColumn = new MfDingColumn();
            mfDingColumn.setId(id);
            mfDingColumn.setComponentCh(label);
            mfDingColumn.setComponentFieldId(fieldId);
            // javaFieldName starts empty; nothing in this walk derives it.
            mfDingColumn.setJavaFieldName("");
            mfDingColumn.setOriginType(componentName);
            mfDingColumn.setSimpleType(typeStr);
            mfDingColumn.setTableId(tableId);
            mfDingColumn.setParentId(parentId);
            columnList.add(mfDingColumn);

            // Children arrive as a JSON string and are parsed into the same result type, then
            // walked with this row's id as their parent.
            if (children != null) {
                List<GetFieldDefByUuidResponseBody.GetFieldDefByUuidResponseBodyResult> list = JSONUtil.toList(children, GetFieldDefByUuidResponseBody.GetFieldDefByUuidResponseBodyResult.class);
                collectColumns(list, columnList, tableId, id);
            }
        }

    }


    /**
     * Identity checks against String, the primitives and their wrappers, and three date types;
     * subclasses and any other type, such as BigDecimal, give false.
     */
    private boolean isBasicType(Class<?> clazz) {
        return clazz == String.class || clazz == Integer.class || clazz == int.class || clazz == Long.class || clazz == long.class ||
                clazz == Double.class || clazz == double.class || clazz == Float.class || clazz == float.class ||
                clazz == Boolean.class || clazz == boolean.class || clazz == Byte.class || clazz == byte.class ||
                clazz == Short.class || clazz == short.class || clazz == Character.class || clazz == char.class ||
                clazz == Date.class || clazz == java.sql.Date.class || clazz == Timestamp.class;
    }


    /**
     * 获取表单组件信息
     *
     * @param accessToken 访问令牌
     * @param appType     应用类型
     * @param systemToken 系统令牌
     * @param formUuid    表单唯一标识
     * @return GetFieldDefByUuidResponseBody
     */
    @SneakyThrows
    public static GetFieldDefByUuidResponseBody getFormComponentInfo(String accessToken, String appType, String systemToken, String formUuid) {
        // A failed call is thrown on as a TeaException that keeps its cause.
        GetFieldDefByUuidResponseBody body;
        // DingdingUtil.createClient is called again on each request.
        Client client = DingdingUtil.createClient();
        GetFieldDefByUuidHeaders getFieldDefByUuidHeaders = new GetFieldDefByUuidHeaders();
        getFieldDefByUuidHeaders.xAcsDingtalkAccessToken = accessToken;
        // Besides the app type, system token and form uuid from the table row, the request always
        // sends the fixed user id "10001".
        GetFieldDefByUuidRequest getFieldDefByUuidRequest = new GetFieldDefByUuidRequest()
                .setAppType(appType)
                .setSystemToken(systemToken)
                .setFormUuid(formUuid)
                .setUserId("10001");
        try {
            GetFieldDefByUuidResponse fieldDefByUuidWithOptions = client.getFieldDefByUuidWithOptions(getFieldDefByUuidRequest, getFieldDefByUuidHeaders, new RuntimeOptions());
            body = fieldDefByUuidWithOptions.getBody();
            System.out.println(body);
        } catch (TeaException err) {
            err.printStackTrace();
            if (!Common.empty(err.code) && !Common.empty(err.message)) {
                // err 中含有 code 和 message 属性，可帮助开发定位问题
            }
            // The API error is rethrown unchanged after its stack trace is printed.
            throw err;

        } catch (Exception e) {
            e.printStackTrace();
            // Any other exception is wrapped in a TeaException with the original as its cause, so
            // callers only ever see that one type.
            TeaException err = new TeaException(e.getMessage(), e);
            if (!Common.empty(err.code) && !Common.empty(err.message)) {
                // err 中含有 code 和 message 属性，可帮助开发定位问题
            }
            throw err;
        }

        // Reached only when the call succeeded; callers read the field list from getResult on this
        // body.
        return body;

    }


}
