/*
 * Declares four operations, insert, query, update and delete, each taking no arguments and
 * returning nothing.
 */
package com.galnetia.Snap.data.db;

public interface IDBManager {


    /**
     * 插入方法
     */
    void insert();


    /**
     * 查询方法
     */
    void query();


    /**
     * 更新方法
     */
    void update();


    /**
     * 删除方法
     */
    void delete();


}
