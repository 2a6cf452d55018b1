package com.fenvolia.taskerm.action.input;

import selvevio.yamus.autoplay.ExecuteService;
import selvevio.yamus.autoplay.SceneLookup;
import selvevio.yamus.autoplay.SceneStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the data store for NavigationBarRunner by returning the SceneStore instance for
 * the given service.
 */
final class TaskerDataFactory extends Lambda implements Function0 {
    final ExecuteService service;

    @Override
    public Object invoke() {
        return createTaskerData();
    }

    public final SceneLookup createTaskerData() {
        return SceneStore.getInstance(this.service);
    }

    TaskerDataFactory(ExecuteService service) {
        super(0);
        this.service = service;
    }
}
