/*
 * One fundPayType label with its Long count, listed in PortalsVo.
 */
package com.eltavel.sdk.entity.portals;

import lombok.Data;

@Data
public class FundPayTypeVo {
    private String fundPayType;
    private Long count;
}
