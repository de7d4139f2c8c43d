/*
 * Service contract for SysDrugDirectionEntity. MyBatis-Plus IService supplies the generic
 * operations, and getDrugPharmacyList returns pharmacy view objects for a GetPharmacyListDto
 * filter.
 */
package com.eltavel.sdk.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.sdk.entity.system.GetPharmacyListDto;
import com.eltavel.sdk.entity.system.SysDrugDirectionEntity;
import com.eltavel.sdk.entity.system.SysDrugPharmacyVo;

import java.util.List;

public interface SysDrugDirectionService extends IService<SysDrugDirectionEntity> {
    /**
     * @param getPharmacyListDto
     * @return
     * @description: 获取分销药品的配送网点信息
     **/
    List<SysDrugPharmacyVo> getDrugPharmacyList(GetPharmacyListDto getPharmacyListDto);
}
