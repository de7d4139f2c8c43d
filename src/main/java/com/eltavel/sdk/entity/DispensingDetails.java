/*
 * One dispensed product line; Lombok @Data generates its accessors and equality.
 */
package com.eltavel.sdk.entity;

import lombok.Data;

@Data
public class DispensingDetails {
    private String productid;
    private String commonname;
    private String packspecs;
    private String factory;
    private Integer quantity;
}
