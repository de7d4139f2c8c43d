/*
 * Body for sysDictValueById; current and size go with a call whose reply is a Page.
 */
package com.eltavel.sdk.entity.drug;

import lombok.Data;

@Data
public class SysDictValueDTO {
    private Integer tenantId;
    private String type;
    private Long current;
    private Long size;
}
