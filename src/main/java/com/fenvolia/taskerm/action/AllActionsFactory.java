/*
 * Supplies, through its zero-argument invoke, a newly built AllActions that holds one new instance
 * of each action and setting class listed below. The class holds no state, so the single shared
 * INSTANCE can be invoked any number of times, and each call builds a separate set of 49 objects.
 * The seven classes from helper.settings (location mode, notification pulse, power mode, ringer
 * mode, SMS app, stay on, torch) are passed in the same list as the action classes. To add an
 * action, import its class and add one more constructor argument here.
 */
package com.fenvolia.taskerm.action;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.fenvolia.taskerm.action.app.CameraAction;
import com.fenvolia.taskerm.action.audio.AppInfoAction;
import com.fenvolia.taskerm.action.audio.InterruptModeAction;
import com.fenvolia.taskerm.action.audio.NotificationChannelInfoAction;
import com.fenvolia.taskerm.action.display.DarkModeAction;
import com.fenvolia.taskerm.action.display.DisplayDensityAction;
import com.fenvolia.taskerm.action.display.ForceRotationAction;
import com.fenvolia.taskerm.action.display.ImmersiveModeAction;
import com.fenvolia.taskerm.action.display.PokeDisplayAction;
import com.fenvolia.taskerm.action.display.StatusBarIconsAction;
import com.fenvolia.taskerm.action.display.TurnOffDisplayAction;
import com.fenvolia.taskerm.action.googledrive.GoogleDriveDownloadAction;
import com.fenvolia.taskerm.action.googledrive.GoogleDriveListAction;
import com.fenvolia.taskerm.action.googledrive.GoogleDriveSignInAction;
import com.fenvolia.taskerm.action.googledrive.GoogleDriveTrashAction;
import com.fenvolia.taskerm.action.googledrive.GoogleDriveUploadFileAction;
import com.fenvolia.taskerm.action.input.AuthenticationDialogAction;
import com.fenvolia.taskerm.action.input.DialogInputAction;
import com.fenvolia.taskerm.action.input.GetVoiceAction;
import com.fenvolia.taskerm.action.input.InputMethodSelectAction;
import com.fenvolia.taskerm.action.input.KeyboardAction;
import com.fenvolia.taskerm.action.input.NavigationBarAction;
import com.fenvolia.taskerm.action.location.GetCurrentLocationAction;
import com.fenvolia.taskerm.action.location.PickLocationAction;
import com.fenvolia.taskerm.action.net.AirplaneRadiosAction;
import com.fenvolia.taskerm.action.net.BluetoothConnectionAction;
import com.fenvolia.taskerm.action.net.BluetoothInfoAction;
import com.fenvolia.taskerm.action.net.HttpAuthAction;
import com.fenvolia.taskerm.action.net.HttpRequestAction;
import com.fenvolia.taskerm.action.net.MobileDataDirectAction;
import com.fenvolia.taskerm.action.net.NfcStatusAction;
import com.fenvolia.taskerm.action.net.NfcTagAction;
import com.fenvolia.taskerm.action.net.PingAction;
import com.fenvolia.taskerm.action.net.SetMobileNetworkTypeAction;
import com.fenvolia.taskerm.action.system.AdbWifiAction;
import com.fenvolia.taskerm.action.system.AskPermissionsAction;
import com.fenvolia.taskerm.action.system.QueryNextAlarmAction;
import com.fenvolia.taskerm.action.system.SetAssistantAction;
import com.fenvolia.taskerm.action.system.ShortcutAction;
import com.fenvolia.taskerm.action.wavenet.SayWavenetAction;
import com.fenvolia.taskerm.action.setting.NotificationSettingsAction;
import com.fenvolia.taskerm.helper.settings.LocationModeSetting;
import com.fenvolia.taskerm.helper.settings.NotificationPulseSetting;
import com.fenvolia.taskerm.helper.settings.PowerModeSetting;
import com.fenvolia.taskerm.helper.settings.RingerModeSetting;
import com.fenvolia.taskerm.helper.settings.SmsAppSetting;
import com.fenvolia.taskerm.helper.settings.StayOnSetting;
import com.fenvolia.taskerm.helper.settings.TorchSetting;
import com.fenvolia.taskerm.action.app.LoadLastAppAction;

/**
 * Builds the registry of every action.
 */
final class AllActionsFactory extends Lambda implements Function0 {
    /**
     * The one shared factory; sharing it needs no locking, because invoke reads and writes no
     * fields.
     */
    static final AllActionsFactory INSTANCE = new AllActionsFactory();

    /**
     * Package-private, so code outside this package reaches the factory only through INSTANCE.
     */
    AllActionsFactory() {
        // Kotlin's Lambda takes the function's arity; zero matches Function0, whose invoke takes
        // no arguments.
        super(0);
    }

    /**
     * The raw Function0 interface makes the return type Object, so a caller has to cast the result
     * to AllActions.
     */
    @Override
    public Object invoke() {
        // Each argument is constructed here on every call, so no action object is shared between
        // two AllActions results; the arguments reach the constructor in the order written.
        return new AllActions(
                new AdbWifiAction(),
                new AirplaneRadiosAction(),
                new AppInfoAction(),
                new AskPermissionsAction(),
                new AuthenticationDialogAction(),
                new BluetoothConnectionAction(),
                new BluetoothInfoAction(),
                new CameraAction(),
                new DarkModeAction(),
                new DialogInputAction(),
                new DisplayDensityAction(),
                new ForceRotationAction(),
                new GetCurrentLocationAction(),
                new GetVoiceAction(),
                new GoogleDriveDownloadAction(),
                new GoogleDriveListAction(),
                new GoogleDriveSignInAction(),
                new GoogleDriveTrashAction(),
                new GoogleDriveUploadFileAction(),
                new HttpAuthAction(),
                new HttpRequestAction(),
                new ImmersiveModeAction(),
                new InputMethodSelectAction(),
                new InterruptModeAction(),
                new KeyboardAction(),
                new LoadLastAppAction(),
                new LocationModeSetting(),
                new MobileDataDirectAction(),
                new NotificationPulseSetting(),
                new NavigationBarAction(),
                new NfcStatusAction(),
                new NfcTagAction(),
                new NotificationChannelInfoAction(),
                new NotificationSettingsAction(),
                new PickLocationAction(),
                new PingAction(),
                new PokeDisplayAction(),
                new PowerModeSetting(),
                new QueryNextAlarmAction(),
                new RingerModeSetting(),
                new SayWavenetAction(),
                new SetAssistantAction(),
                new SetMobileNetworkTypeAction(),
                new ShortcutAction(),
                new SmsAppSetting(),
                new StatusBarIconsAction(),
                new StayOnSetting(),
                new TorchSetting(),
                new TurnOffDisplayAction());
    }
}
