/*
 * MyBatis-Plus mapper over AdmissionEntity rows that adds nothing to the inherited generic CRUD
 * operations.
 */
package com.eltavel.sdk.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.sdk.entity.ve.AdmissionEntity;

public interface OutAdmissionMapper extends BaseMapper<AdmissionEntity> {
}
