package com.fenvolia.taskerm.action.input;

import selvevio.yamus.autoplay.ExecuteService;
import selvevio.yamus.autoplay.SceneLookup;
import selvevio.yamus.autoplay.SceneStore;

import b.f.a.a_2;
import b.f.b.l;

/**
 * Supplies the data store for NavigationBarInputAction by returning the SceneStore instance for
 * the given service.
 */
final class TaskerDataFactory extends l implements a_2 {
    final ExecuteService $service;

    @Override
    public Object invoke() {
        return createTaskerData();
    }

    public final SceneLookup createTaskerData() {
        return SceneStore.getInstance(this.$service);
    }

    TaskerDataFactory(ExecuteService service) {
        super(0);
        this.$service = service;
    }
}
