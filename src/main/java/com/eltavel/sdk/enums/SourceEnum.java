/*
 * Source codes; NEW_ONLINE carries the value 5, read through the Lombok getValue getter.
 */
package com.eltavel.sdk.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum SourceEnum {

    NEW_ONLINE(5);

    private final Integer value;
}
