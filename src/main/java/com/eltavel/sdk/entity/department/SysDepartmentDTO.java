/*
 * Filter body shared by getDept and getDeptInfo, holding tenant, department type and name.
 */
package com.eltavel.sdk.entity.department;

import lombok.Data;

@Data
public class SysDepartmentDTO {
    private Integer tenantId;
    private String departmentType;
    private String departmentName;
}
