package com.fenvolia.taskerm.action.net;

import android.provider.Settings;

import com.fenvolia.taskerm.helper.settings.SettingBaseState;

import java.util.ArrayList;
import java.util.List;

/**
 * Arguments 0 to 4: whether airplane mode turns off Bluetooth (the settings value's first part),
 * cell, NFC, Wi-Fi and WiMAX. The value written is the list of the radios that it turns off.
 */
public final class AirplaneRadiosArgs extends SettingBaseState {
    private String cell;
    private String nfc;
    private String wifi;
    private String wimax;

    public AirplaneRadiosArgs(String bluetooth, String cell, String nfc, String wifi, String wimax, int defaults, Object marker) {
        super((defaults & 1) != 0 ? null : bluetooth);
        this.cell = (defaults & 2) != 0 ? null : cell;
        this.nfc = (defaults & 4) != 0 ? null : nfc;
        this.wifi = (defaults & 8) != 0 ? null : wifi;
        this.wimax = (defaults & 16) != 0 ? null : wimax;
    }

    @Override
    public String getValue() {
        String[] checked = {super.getValue(), cell, nfc, wifi, wimax};
        String[] radios = {Settings.Global.RADIO_BLUETOOTH, Settings.Global.RADIO_CELL, Settings.Global.RADIO_NFC, Settings.Global.RADIO_WIFI, "wimax"};
        List<String> off = new ArrayList<>();
        for (int i = 0; i < radios.length; i++) {
            if (Boolean.parseBoolean(checked[i])) {
                off.add(radios[i]);
            }
        }
        return String.join(",", off);
    }
}
