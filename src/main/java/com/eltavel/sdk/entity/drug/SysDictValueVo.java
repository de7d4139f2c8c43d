/*
 * One dictionary entry, the element type of the Page returned by sysDictValueById.
 */
package com.eltavel.sdk.entity.drug;

import lombok.Data;

@Data
public class SysDictValueVo {
    private String type;
    private String label;
    private String value;
}
