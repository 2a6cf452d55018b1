package com.fenvolia.taskerm.action.net;

/**
 * Argument 0 the network type (an index of mobile_network_type_sources), argument 1 the SIM
 * card's subscription id (the default one when empty).
 */
public final class SetMobileNetworkTypeInput {
    private Integer type;
    private String sim;

    public Integer getType() {
        return type;
    }

    public String getSim() {
        return sim;
    }
}
