/*
 * Read-only bean whose fields have getters only. isForce is a boxed Boolean, so it can be null,
 * while isUpdate falls back to false.
 */
package com.yc.module_base.model;

/** 版本检查结果（Java bean：调用方既用属性也用 getter） */
public class VersionModel {
    private String version;
    private boolean isUpdate;
    private Boolean isForce;
    private String updateUrl;
    private String content;

    public String getVersion() {
        return version;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public Boolean isForce() {
        return isForce;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getContent() {
        return content;
    }
}
