/*
 * Declares the dashboard service: a treatment-data map keyed by name, the hlyy list and one
 * PortalsVo summary.
 */
package com.eltavel.sdk.service;

import com.eltavel.sdk.entity.HlyyEntity;
import com.eltavel.sdk.entity.portals.PortalsVo;

import java.util.List;
import java.util.Map;

/**
 * 大屏数据
 */
public interface PortalsService {

    Map<String, Object> queryTreatmentData();

    List<HlyyEntity> hlyy();

    PortalsVo queryPortals();
}
