/*
 * An unchangeable package-and-name pair whose two getters are marked as output variables under the
 * prefix app. The class is not final, and App extends it with more outputs.
 */
package com.fenvolia.taskerm.util;

import com.fenvolia.taskerm.inputoutput.TaskerOutputObject;
import com.fenvolia.taskerm.inputoutput.TaskerOutputVariable;

/**
 * An app's package and name, as App Info gives them.
 */
@TaskerOutputObject(varPrefix = "app")
public class AppBasic {
    private final String packageName;
    private final String name;

    public AppBasic(String packageName, String name) {
        this.packageName = packageName;
        this.name = name;
    }

    @TaskerOutputVariable(name = "package")
    public String getPackageName() {
        return packageName;
    }

    @TaskerOutputVariable(name = "name")
    public String getName() {
        return name;
    }
}
