package com.fenvolia.taskerm.action.input;

import selvevio.yamus.autoplay.ExecuteService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.fenvolia.taskerm.navigationbar.NavigationBarTasks;

/**
 * Supplies NavigationBarTasks for NavigationBarRunner. Each invoke builds a new instance
 * bound to the service given here.
 */
final class NavigationBarTasksFactory extends Lambda implements Function0 {
    final ExecuteService service;

    @Override
    public Object invoke() {
        return createNavigationBarTasks();
    }

    public final NavigationBarTasks createNavigationBarTasks() {
        return new NavigationBarTasks(this.service);
    }

    NavigationBarTasksFactory(ExecuteService service) {
        super(0);
        this.service = service;
    }
}
