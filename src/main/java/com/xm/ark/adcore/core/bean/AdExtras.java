/*
 * Declares an empty ad extras type with no fields or behavior.
 */
package com.xm.ark.adcore.core.bean;

public class AdExtras {
}
