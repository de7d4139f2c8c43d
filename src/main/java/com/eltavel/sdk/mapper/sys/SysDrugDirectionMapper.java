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

    /**
     * The list binds to the mapper parameter name "drugIds", not the Java name drugName, so the
     * query must refer to drugIds.
     */
    List<SysDrugInfoVo> selectDrugList(@Param("drugIds") List<String> drugName);

    /**
     * @description: 获取分销药品的配送网点信息
     **/
    List<SysDrugPharmacyVo> getDrugPharmacyList(
            @Param("startTime") String startTime,
            @Param("endTime") String endTime);
}
