/*
 * REST endpoints under /mfDingGen/dingColumn that offer create, read, update, delete, paged
 * listing and batch update of column records, handing each request to IMfDingColumnService.
 * Boolean service results become R.ok() or R.fail(), while list returns the service's
 * TableDataInfo unwrapped. @Validated lets the @NotNull and @NotEmpty checks on path variables
 * take effect.
 */
package top.mf.ding.controller;

import java.util.Arrays;
import java.util.List;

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
import top.mf.ding.domain.bo.MfDingColumnBo;
import top.mf.ding.domain.page.PageQuery;
import top.mf.ding.domain.page.TableDataInfo;
import top.mf.ding.domain.vo.MfDingColumnVo;
import top.mf.ding.service.IMfDingColumnService;

/**
 * 字段信息
 *
 */
@Validated
@RestController
@RequestMapping("/mfDingGen/dingColumn")
public class MfDingColumnController {

    /**
     * Supplied once through the constructor; every endpoint delegates to it.
     */
    private final IMfDingColumnService iMfDingColumnService;



    /**
     * 批量更新
     * @param bo 数据
     * @return 结果
     */
    @PostMapping("batchUpdateData")
    public R<Void> batchUpdateData(@RequestBody List<MfDingColumnBo> bo) {
        // The service result is not checked, so this returns R.ok() whenever the call completes
        // without an exception.
        iMfDingColumnService.batchUpdateData(bo);
        return R.ok();
    }

    /**
     * 查询字段信息列表
     */
    @GetMapping("/list")
    public TableDataInfo<MfDingColumnVo> list(MfDingColumnBo bo, PageQuery pageQuery) {
        // Filter fields and paging parameters bind from query-string parameters rather than from a
        // request body.
        return iMfDingColumnService.queryPageList(bo, pageQuery);
    }



    /**
     * 获取字段信息详细信息
     *
     * @param id 主键
     */
    @GetMapping("/{id}")
    public R<MfDingColumnVo> getInfo(@NotNull(message = "主键不能为空")
                                     @PathVariable Long id) {
        // Whatever queryById returns, including null, is wrapped in R.ok().
        return R.ok(iMfDingColumnService.queryById(id));
    }

    /**
     * 新增字段信息
     */
    @PostMapping
    public R<Void> add(@RequestBody MfDingColumnBo bo) {
        return iMfDingColumnService.insertByBo(bo) ? R.ok() : R.fail();
    }

    /**
     * 修改字段信息
     */
    @PutMapping
    public R<Void> edit(@RequestBody MfDingColumnBo bo) {
        return iMfDingColumnService.updateByBo(bo) ? R.ok() : R.fail();
    }

    /**
     * 删除字段信息
     *
     * @param ids 主键串
     */
    @DeleteMapping("/{ids}")
    public R<Void> remove(@NotEmpty(message = "主键不能为空")
                          @PathVariable Long[] ids) {
        // Spring converts a comma-separated path such as /1,2,3 into the array {1, 2, 3}; the
        // resulting list and the true flag go to the service unchanged.
        return iMfDingColumnService.deleteWithValidByIds(Arrays.asList(ids), true) ? R.ok() : R.fail();
    }

    /**
     * Constructor injection lets the service field stay final.
     */
    public MfDingColumnController(IMfDingColumnService iMfDingColumnService) {
        this.iMfDingColumnService = iMfDingColumnService;
    }
}
