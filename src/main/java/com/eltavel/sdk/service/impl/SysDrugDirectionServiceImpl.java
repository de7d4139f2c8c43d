/*
 * Lists pharmacy drug rows for a time range and fills in each row's missing third-party code from
 * a second lookup keyed by drug id. getDrugPharmacyList queries the rows, looks up only the ids
 * that lack a code, and patches those rows in place before returning the same list.
 */
package com.eltavel.sdk.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.eltavel.sdk.entity.system.GetPharmacyListDto;
import com.eltavel.sdk.entity.system.SysDrugDirectionEntity;
import com.eltavel.sdk.entity.system.SysDrugInfoVo;
import com.eltavel.sdk.entity.system.SysDrugPharmacyVo;
import com.eltavel.sdk.mapper.sys.SysDrugDirectionMapper;
import com.eltavel.sdk.service.SysDrugDirectionService;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class SysDrugDirectionServiceImpl extends ServiceImpl<SysDrugDirectionMapper, SysDrugDirectionEntity> implements SysDrugDirectionService {

    private Logger logger = LoggerFactory.getLogger(SysDrugDirectionServiceImpl.class);

    @Resource
    private SysDrugDirectionMapper sysDrugDirectionMapper;

    @Override
    public List<SysDrugPharmacyVo> getDrugPharmacyList(GetPharmacyListDto dto) {
        String startTime = dto.getStartTime();
        String endTime = dto.getEndTime();
        List<SysDrugPharmacyVo> list = sysDrugDirectionMapper.getDrugPharmacyList(startTime,endTime);
        // Only rows with an empty thirdCode need a lookup, so only their ids are sent to
        // selectDrugList.
        List<String> drugIds = list.stream()
                .filter(vo -> StrUtil.isEmpty(vo.getThirdCode()))
                .map(SysDrugPharmacyVo::getDrugsId)
                .collect(Collectors.toList());
        List<SysDrugInfoVo> drugInfoList= sysDrugDirectionMapper.selectDrugList(drugIds);
        // Entries with a null thirdCode are dropped because Collectors.toMap rejects null values,
        // and each drugId must appear only once, or toMap throws IllegalStateException.
        Map<String, String> drugInfoMap=drugInfoList.stream()
                .filter(vo -> vo.getThirdCode() != null)
                .collect(Collectors.toMap(SysDrugInfoVo::getDrugId, SysDrugInfoVo::getThirdCode));
        list.forEach(vo ->{
            if (StrUtil.isEmpty(vo.getThirdCode())) {
                // A row whose id has no entry in the map gets null as its thirdCode.
                vo.setThirdCode(drugInfoMap.get(vo.getDrugsId()));
            }
        });
// 有 thirdCode 的保持不变，没有 thirdCode 的补充
        return list;
    }

}
