package com.fenvolia.taskerm.action.net;

import io.reactivex.functions.Function;

import com.fenvolia.taskerm.util.AppItem;
import com.fenvolia.taskerm.util.ResultPair;

/**
 * The package of the app picked, or "" when none was.
 */
final class NfcAppMapper implements Function<ResultPair<String, AppItem>, String> {
    public static final NfcAppMapper INSTANCE = new NfcAppMapper();

    @Override
    public String apply(ResultPair<String, AppItem> picked) {
        return picked.getFirst() == null ? "" : picked.getFirst();
    }
}
