/*
 * Two operations keyed by a stored table id: refreshing its column rows, and streaming generated
 * code.
 */
package top.mf.ding.service;

import javax.servlet.http.HttpServletResponse;

public interface DingTemplateExcelService {
    void headerExcelAndChildrenAndTableName(Long tableId);

    void genJava(Long tableId, HttpServletResponse response);
}
