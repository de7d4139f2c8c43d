/*
 * Data-access interface for SysDrugDirectionEntity rows. MyBatis-Plus BaseMapper supplies the
 * generic CRUD methods, and two added queries return drug-info and pharmacy view objects.
 */
package com.eltavel.sdk.mapper.sys;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.sdk.entity.system.SysDrugDirectionEntity;
import com.eltavel.sdk.entity.system.SysDrugInfoVo;
import com.eltavel.sdk.entity.system.SysDrugPharmacyVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface SysDrugDirectionMapper extends BaseMapper<SysDrugDirectionEntity> {

    List<SysDrugInfoVo> selectDrugList(@Param("drugIds") List<String> drugIds);

    /**
     * @description: 获取分销药品的配送网点信息
     **/
    List<SysDrugPharmacyVo> getDrugPharmacyList(
            @Param("startTime") String startTime,
            @Param("endTime") String endTime);
}
