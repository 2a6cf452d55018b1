/*
 * Extends AppBasic's package and name with version name and code, install and update times and
 * target SDK. Each value has a getter annotated as an output variable, and the class shares
 * AppBasic's prefix app. The annotation's name, such as version_name, sets the output's name, not
 * the Java getter's name.
 */
package com.fenvolia.taskerm.util;

import com.fenvolia.taskerm.inputoutput.TaskerOutputObject;
import com.fenvolia.taskerm.inputoutput.TaskerOutputVariable;

/**
 * All the details of an app that App Info gives.
 */
@TaskerOutputObject(varPrefix = "app")
public final class App extends AppBasic {
    private final String versionName;
    private final long versionCode;
    private final long installTime;
    private final long updateTime;
    private final int targetSdk;

    /**
     * Every field is final and set only here, so an instance never changes after it is built.
     */
    public App(String packageName, String name, String versionName, long versionCode, long installTime, long updateTime, int targetSdk) {
        super(packageName, name);
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.installTime = installTime;
        this.updateTime = updateTime;
        this.targetSdk = targetSdk;
    }

    /**
     * The output name comes from this annotation, so renaming the getter keeps the output and
     * renaming the annotation changes it.
     */
    @TaskerOutputVariable(name = "version_name")
    public String getVersionName() {
        return versionName;
    }

    @TaskerOutputVariable(name = "version_code")
    public long getVersionCode() {
        return versionCode;
    }

    @TaskerOutputVariable(name = "install_time")
    public long getInstallTime() {
        return installTime;
    }

    @TaskerOutputVariable(name = "update_time")
    public long getUpdateTime() {
        return updateTime;
    }

    @TaskerOutputVariable(name = "target_sdk")
    public int getTargetSdk() {
        return targetSdk;
    }
}
