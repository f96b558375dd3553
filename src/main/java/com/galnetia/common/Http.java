/*
 * Names the two HTTP request methods as shared string constants.
 */
package com.galnetia.common;

/**
 * @desc 网络请求类型
 *
 */
public interface Http {
    String POST = "POST";
    String GET  = "GET";
}
