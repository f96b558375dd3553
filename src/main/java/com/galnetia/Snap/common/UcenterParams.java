/*
 * Mutable statics, not final, holding product code "snap" and OS value 1.
 */
package com.galnetia.Snap.common;

/**
 * Description : ucenter 接口需要设置的产品码和操作系统
 */
public class UcenterParams {
    public static String appCode = "snap";
    public static int os = 1;
}
