/*
 * REST endpoints under /mfDingGen/dingTable for table records. List, read, create, update and
 * delete go to IMfDingTableService, while refreshing a table's column configuration and generating
 * Java code go to DingTemplateExcelService. Boolean service results map to R.ok() or R.fail(), and
 * list returns the service's TableDataInfo directly. Both services are injected through the
 * constructor and held in final fields.
 */
package top.mf.ding.controller;

import java.util.Arrays;

import javax.servlet.http.HttpServletResponse;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import top.mf.ding.domain.R;
import top.mf.ding.domain.bo.MfDingTableBo;
import top.mf.ding.domain.page.PageQuery;
import top.mf.ding.domain.page.TableDataInfo;
import top.mf.ding.domain.vo.MfDingTableVo;
import top.mf.ding.service.DingTemplateExcelService;
import top.mf.ding.service.IMfDingTableService;

/**
 * 钉钉表信息
 *
 */
@Validated
@RestController
@RequestMapping("/mfDingGen/dingTable")
public class MfDingTableController {

    private final IMfDingTableService iMfDingTableService;
    private final DingTemplateExcelService dingTemplateExcelService;


    /**
     * 查询钉钉表信息列表
     */
    @GetMapping("/list")
    public TableDataInfo<MfDingTableVo> list(MfDingTableBo bo, PageQuery pageQuery) {
        // Filter and paging fields bind from query-string parameters rather than from a request
        // body.
        return iMfDingTableService.queryPageList(bo, pageQuery);
    }


    /**
     * 获取钉钉表信息详细信息
     *
     * @param id 主键
     */
    @GetMapping("/{id}")
    public R<MfDingTableVo> getInfo(@NotNull(message = "主键不能为空")
                                     @PathVariable Long id) {
        // Whatever queryById returns, including null, is wrapped in R.ok().
        return R.ok(iMfDingTableService.queryById(id));
    }

    /**
     * 新增钉钉表信息
     */
    @PostMapping
    public R<Void> add(@RequestBody MfDingTableBo bo) {
        return iMfDingTableService.insertByBo(bo) ? R.ok() : R.fail();
    }

    /**
     * 修改钉钉表信息
     */
    @PutMapping
    public R<Void> edit(@RequestBody MfDingTableBo bo) {
        return iMfDingTableService.updateByBo(bo) ? R.ok() : R.fail();
    }

    /**
     * 删除钉钉表信息
     *
     * @param ids 主键串
     */
    @DeleteMapping("/{ids}")
    public R<Void> remove(@NotEmpty(message = "主键不能为空")
                          @PathVariable Long[] ids) {
        // A path like /4,7 binds ids to {4, 7}; the list and the true flag pass to the service
        // unchanged.
        return iMfDingTableService.deleteWithValidByIds(Arrays.asList(ids), true) ? R.ok() : R.fail();
    }


    /**
     * 更新字段配置
     */
    @GetMapping("/updateColumn")
    public R<Void> updateColumn(Long tableId) {
        // tableId comes from a query parameter, for example ?tableId=5, and is null when omitted;
        // success is reported whenever the service call returns without throwing.
        dingTemplateExcelService.headerExcelAndChildrenAndTableName(tableId);
        return R.ok();
    }


    /**
     * 生成Java代码
     */
    @PostMapping("/genCode/{tableId}")
    public R<Void> genJava(@PathVariable("tableId") Long tableId, HttpServletResponse response) {
        // The raw servlet response goes to the service, which can write generated output to it
        // directly; R.ok() is returned afterward regardless.
        dingTemplateExcelService.genJava(tableId, response);
        return R.ok();
    }

    /**
     * Both services arrive through this constructor.
     */
    public MfDingTableController(IMfDingTableService iMfDingTableService, DingTemplateExcelService dingTemplateExcelService) {
        this.iMfDingTableService = iMfDingTableService;
        this.dingTemplateExcelService = dingTemplateExcelService;
    }
}
