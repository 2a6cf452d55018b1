package selvevio.yamus.autoplay;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.hardware.Camera;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.SmsManager;

import com.android.internal.telephony.ITelephony;
import com.fenvolia.taskerm.accessibility.AccessibilityActions;
import com.fenvolia.taskerm.action.ActionRegistry;
import com.fenvolia.taskerm.util.DeviceInfo;
import com.fenvolia.taskerm.util.UnavailableActions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ActionSpecs {

    public static final String[] rebootModes = new String[] {"normal", "recovery", "bootloader", "shutdown"};

    public static final String[] componentTypes = new String[]{"receiver", "activity", "service"};

    public static final String[] mediaCommands = new String[]{"next", "pause", "previous", "toggle", "stop", "play"};

    public static final String[] streamNames = new String[]{"call", "system", "ringer", "media", "alarm", "notification"};

    public static final Map<Integer, Integer> categoryStringIds = new HashMap<>();

    /**
     * Parallel to audioEncoderNames: value 1 pairs with "amrn", 2 with "amrw", 3 with "aac".
     */
    public static final int[] audioEncoderValues = new int[]{1, 2, 3};

    public static final String[] audioEncoderNames = new String[]{"amrn", "amrw", "aac"};

    public static final String[] outputFormatNames = new String[]{"mp4", "3gp", "amr", "awb", "amr"};

    public static final String[] audioSourceNames = new String[]{"def", "mic", "callout", "callin", "call"};

    private static final int[] mapIndexes = new int[]{1, 2, 0, 8};

    private static final int[] colours = new int[]{-65536, -16711936, -16776961, -256, -16711681, -65281, -23296, -38476, -1};

    private static final int[] codes = new int[]{30, 35, 134};

    private static final ActionDefinition defaultSpec;

    private static final ActionDefinition[] specs;

    private static final Map<Integer, String> labelMap;

    private static final Map<Integer, String> keyMap;

    private static final Map<Integer, Integer> codeToIntValue;

    private static final String[] labelKeys;

    public static String[] displayNames;

    public static int[] intCodes;

    public static int[] intLabels;

    public static int[] intFlags;

    public static String[] stringLabels;

    // codes of actions that are unavailable on this device
    private static Set<Integer> actionCodeSet;

    private static List<Integer> allActionCodes;

    private static List<Integer> categoryCodes;

    private static Map<Integer, List<Integer>> codeGroups;

    private static String[] names;

    private static String[] altNames;

    /**
     * refreshUnavailable does not clear these flags, so after a forced refresh the one-time GPS,
     * camera and overlay checks are not repeated.
     */
    private static boolean gpsChecked;
    private static boolean cameraChecked;
    private static boolean overlayChecked;

    public static enum InputType {Normal, CapWords, CapLetters, NumericDecimal, NumericInteger, Password, PhoneNumber, PassCode};

    public static enum AlarmDisableMode {SnoozeCurrent, DisableCurrentOrNext, DisableByLabel, DisableByTime, DisableAny};

    public static enum ListOperation {RemoveDuplicates, Reverse, RotateLeft,
	RotateRight, Shuffle, SortAlphaCasefull, SortAlphaCasefullReverse, SortAlphaCaseless,
	SortAlphaCaselessReverse,
	SortLengthShortestFirst, SortLengthLongestFirst, SortNumericInteger,
	SortNumericFloatingPoint, Squash};

    public static int indexOfAltName(String name) {
        return Util.indexOf(name, altNames);
    }

    // true when the first three int args are fixed values 59, 59 and 23
    public static boolean isEndOfDay(ActionContext ac) {
	return !ac.getIntArg(0).isVariable() && !ac.getIntArg(1).isVariable() && !ac.getIntArg(2).isVariable()
	    && ac.getIntArg(0).getValue() == 59 && ac.getIntArg(1).getValue() == 59 && ac.getIntArg(2).getValue() == 23;
    }

    public static int getColour(int index) {
        // index must lie in 0..8.
        return colours[index];
    }

    public static boolean isTypeCode(int code) { return Util.indexOf(code, codes)!=-1; }

    public static Intent settingsIntent(String name) {
	Intent si = new Intent();
	// name is a class name inside the system settings package.
	si.setComponent(new ComponentName("com.android.settings", name));
	return si;
    }

    /**
     * A null set means no availability scan has run yet, so every action counts as available.
     */
    public static synchronized boolean isAvailable(int code) {
        return actionCodeSet == null || !actionCodeSet.contains(code);
    }

    // some checks are expensive, so they run only when the action is used
    public static synchronized void checkAvailability(Context context, int code) {

        // Runs only after refreshUnavailable has built the set; a code already marked unavailable
        // is never checked again, and nothing here removes a code once added.
        if (actionCodeSet != null && !actionCodeSet.contains(code)) {
            if (code == 114) {
                // The permission checks for 114, 113, 439 and 512 run again on every call until
                // one fails and marks the code.
                if(!ResourceCompat.systemControl.isGranted(context))
                    actionCodeSet.add(114);
            }
            else if (code == 113)
            {
                if(!ResourceCompat.systemControl.isGrantedForWrite(context))
                    actionCodeSet.add(113);
            }
            else if (code == 439) {
                if(!ResourceCompat.secureSettings.isGranted(context))
                    actionCodeSet.add(439);
            }
            else if (code == 512) {
                if(!ResourceCompat.settingsAccess.isGranted(context))
                    actionCodeSet.add(512);
            }
            else if (code == 511) {
                // When no overlay check is needed, 511 keeps whatever refreshUnavailable decided.
                if (DeviceInfo.isOverlayCheckNeeded())  {
                    if (!overlayChecked) {
                        if (!PermissionChecks.canDrawOverlays(context))
                            actionCodeSet.add(511);
                        overlayChecked = true;
                    }
                }
            }
	    else if (code == 332) {
                if(!gpsChecked) {
                    if(!canToggleGps(context))
                        actionCodeSet.add(332);
                    gpsChecked = true;
                }
            }
            else if (code == 101)
            {
                if (!cameraChecked)
                {
                    if (!PermissionChecks.canUseCamera(context))
                        actionCodeSet.add(101);
                    cameraChecked = true;
                }
            }
        }
    }

    public static int[] preferredIds() {
	// A new array on every call, so callers may change it.
	return new int[] {820, 427, 333, 323};
    }

    public static a.b.l<Boolean> observeSupport(Context context) {
        return a.b.l.a(Boolean.valueOf(ResourceCompat.remoteShell.isAvailable() && ResourceCompat.remoteShellState.isReady()));
    }

    public static synchronized void refreshUnavailable(Context context, boolean force) {

        // The set is built once; later calls do nothing unless force is set, which replaces the
        // whole set.
        if(actionCodeSet != null && !force) return;
        actionCodeSet = new HashSet<Integer>();

        int sdk = Util.getSdkVersion();

	PackageManager packageManager = context.getPackageManager();
	if(packageManager != null) {

	    for(Map.Entry<Integer,String> entry: getCodeLabels().entrySet()) {

		int key = entry.getKey();
		Intent intent;
		// For every code except 251 and 257 the label is used as an intent action; those two open
		// a class in the settings package instead.
		if(key != 251 && key != 257)
		    intent = new Intent(entry.getValue(), null);
		else
		    intent = settingsIntent(entry.getValue());

		if(Util.isNullOrEmpty(packageManager.queryIntentActivities(intent, 0)))
		    actionCodeSet.add(entry.getKey());
	    }

	    Intent tapIntent = new Intent("com.android.internal.telephony.MODIFY_NETWORK_MODE");
	    if(Util.isNullOrEmpty(packageManager.queryBroadcastReceivers(tapIntent, 0)))
		actionCodeSet.add(735);

	    if(Util.isNullOrEmpty(packageManager.queryBroadcastReceivers(Util.getReceiverCheckIntent(), 0)))
		actionCodeSet.add(459);

	    if(Util.isNullOrEmpty(packageManager.queryIntentActivities(createAlarmIntent(context, 0,0, null, null, 0, false), 0)))
		actionCodeSet.add(566);

	    if(Util.isNullOrEmpty(packageManager.queryIntentActivities(new Intent("android.intent.action.SET_TIMER"), 0)))
		actionCodeSet.add(543);

            if(Util.isNullOrEmpty(packageManager.queryIntentActivities(new Intent("android.speech.action.RECOGNIZE_SPEECH"), 0)))
                actionCodeSet.add(903);

	    if(Util.isNullOrEmpty(packageManager.queryIntentActivities(new Intent("com.google.code.apndroid.intent.action.CHANGE_REQUEST"), 0)))
		actionCodeSet.add(450);

	    // Without this package every code in group 125 is marked unavailable.
	    if(!PackageUtils.isInstalled(packageManager, "net.dinglisch.android.zoom"))
		for(Integer arc : codeGroups.get(125))
		    actionCodeSet.add(arc);

            updateAppAvailability(packageManager);
	}

        if(!BluetoothSupport.isAvailable(context))
	    actionCodeSet.add(109);

	for (int code : AccessibilityActions.globalActionCodes)
		if (!MyAccessibilityService.isRunning() && !AccessibilityFallback.isAvailable() || !MyAccessibilityService.canPerform(getDefaultCode(code)))
			actionCodeSet.add(code);

	if(!ContactSupport.isAvailable(context)) {
            actionCodeSet.add(294);
            actionCodeSet.add(296);
        }

        if(!PrintSupport.isAvailable())
            actionCodeSet.add(161);

        if (!SettingsPanelSupport.isAvailable())
	    actionCodeSet.add(176);

	if (Util.isRestrictedBuild())
	    actionCodeSet.add(440);

	if (!ThumbnailSupport.isAvailable())
	    actionCodeSet.add(162);

	if (!IntentSupport.isAvailable()) {
	    actionCodeSet.add(157);
	    actionCodeSet.add(158);
	}

        if(!Util.isFullBuild())
	    actionCodeSet.add(165);

	if(sdk < 19)
	    actionCodeSet.add(166);

	actionCodeSet.addAll(UnavailableActions.getInstance().getCodes());

        if(sdk >= 21 && sdk < 26) actionCodeSet.add(731);

	if(sdk < 21)
	    actionCodeSet.add(312);

	if(USBHandler.getDevice(context) == null)
	    actionCodeSet.add(156);

	if(sdk < 19)
	    actionCodeSet.add(252);

	// 258 is also marked below when the device lacks phone features.
	if(sdk >= 16) actionCodeSet.add(258);

        if(Camera.getNumberOfCameras() < 1)
	    actionCodeSet.add(101);

        if(!PermissionChecks.isOverlaySupported() || !PermissionChecks.hasOverlayPermission(context))
            actionCodeSet.add(511);

	if(SystemServices.get(context, Context.LOCATION_SERVICE, "ActionSpecs", "initUnavail")==null) {
	    actionCodeSet.add(902);
	    actionCodeSet.add(332);
        }

	// streams the audio manager rejects are unavailable
	AudioManager audioManager = (AudioManager)SystemServices.get(context,
						    Context.AUDIO_SERVICE, "ActionSpecs", "initUnavail");

	// Each key is an action code and its value the stream it controls; a null audio manager marks
	// every one of them.
	for(Integer code : codeToIntValue.keySet()) {

	    if(audioManager == null)
		actionCodeSet.add(code);
	    else {
		try {
		    // Used only as a probe: a stream the device does not know makes this throw.
		    audioManager.getStreamVolume(codeToIntValue.get(code));
		}
		catch (IllegalArgumentException iae) {
		    actionCodeSet.add(code);
		}
	    }
	}

	    // 151 is always marked unavailable, as are the six codes further down.
	    actionCodeSet.add(151);

	    if(!Util.hasPhoneFeatures(context)) {
                actionCodeSet.add(61);
                actionCodeSet.add(62);
                actionCodeSet.add(258);
                actionCodeSet.add(536);
	    }

	if(!CountChoices.isAvailable())
	    actionCodeSet.add(915);

	if(!ShellCommands.exists("reboot"))
	    actionCodeSet.add(59);

	actionCodeSet.add(434);
	actionCodeSet.add(428);
	actionCodeSet.add(429);
	actionCodeSet.add(435);
	actionCodeSet.add(437);
	actionCodeSet.add(436);

	// Stays false when SmsManager is missing from the platform and the class lookup fails.
	boolean canDoSMS = false;
	try {
	    canDoSMS = SmsManager.getDefault() != null;
	}
	catch (NoClassDefFoundError ignore) {
	}

	if(!canDoSMS) {
	    actionCodeSet.add(42);
	    actionCodeSet.add(41);
	}

	ITelephony telephonyService = TelephonyHelper.getTelephony(context);
	// 734 is marked when either the telephony service is missing or mobile data cannot be toggled.
	if (telephonyService==null)
	    actionCodeSet.add(734);
        if(!MobileDataSupport.canToggle(context))
            actionCodeSet.add(734);

	// && binds tighter than ||: marked on SDK 23 and later, or when telephony, system control and
	// the mobile data toggle are all unavailable.
	if (sdk >= 23 || telephonyService == null && !ResourceCompat.systemControl.isAvailable() && !MobileDataSupport.canToggle(context))
	    actionCodeSet.add(732);

    }

    public static String getSceneGroupForZero() {
        return "Scene Group " + BuiltInScenes.nameForCode551();
    }

    public static String getSceneGroupForThree() {
        return "Scene Group " + BuiltInScenes.nameForCode550();
    }

    public static String getSceneGroupForOne() {
        return "Scene Group " + BuiltInScenes.nameForCode941();
    }

    public static String getSceneGroupForSix() {
        return "Scene Group " + BuiltInScenes.nameForCode552();
    }

    public static String getSceneGroupForFour() {
        return "Scene Group " + BuiltInScenes.nameForCode436();
    }

    public static String getSceneGroupForFive() {
        return "Scene Group " + BuiltInScenes.nameForCode595();
    }

    public static String getSceneGroupForTwo() {
        return "Scene Group " + BuiltInScenes.nameForCode15();
    }

    public static String sceneGroupNameOrNull(String name, boolean isPopup) {
        String result;
        // Popups get no scene group.
        if (isPopup) result = null;
        else result = "Scene Group " + name;
        return result;
    }

    public static String shellName(int i) {
        return "Shell" + i;
    }

    public static String easyActionName(int i) {
        return "EasyAction" + i;
    }

    public static String killAppName(int i) {
        return "KillApp" + i;
    }

    public static String pluginName(long pluginCode) {
        return "Plugin" + pluginCode;
    }

    public static String accessibilityGlobalName(long action) {
        return "AccessibilityGlobal" + action;
    }

    public static boolean isPluginName(String name) {
        // True for any name with this prefix, including every name pluginName builds; name must
        // not be null.
        return name.startsWith("Plugin");
    }

    public static boolean isProxyAction(int code) {
        switch (code) {
            case 113:
            case 136:
            case 177:
            case 235:
            case 256:
            case 258:
            case 259:
            case 427:
            case 808:
            case 810:
            case 812:
            case 820:
            case 822:
                return true;
            case 333:
                // Code 333 counts as a proxy action only below SDK 17.
                return Util.getSdkVersion() < 17;
            default:
                return false;
        }
    }

    // name of the group an action runs in, or null when it needs none
    public static String getActionLabel(Context context, ActionContext action, Bundle scene, int plugin) {

	int code = action.getCode();

        // Order matters: custom, global, half and proxy checks come before the switch, so a code
        // they accept never reaches its case.
        if (isCustomCode(code))
            return pluginName((long) plugin);
        else if (AccessibilityActions.isGlobalAction(code))
            return accessibilityGlobalName((long) plugin);
        else if (isHalfAction(action)) return "Proxy Group";
        else if (isProxyAction(action.getCode())) return "Proxy Group";

        switch(code) {
            case 15:
                return getSceneGroupForTwo();
            case 18:
                return killAppName(plugin);
            case 47:
                if (action.getVariant() == 2)
                    return "Proxy Group";
                // The scene name goes through variable replacement; a popup (bool arg 7) needs no
                // group and gets null.
                return sceneGroupNameOrNull(Variables.replace(context, action.getStringArg(0).getValue(), scene), action.getBoolArg(7).getValue());
            case 101:
            case 134:
            case 176:
                return "Proxy Group";
            case 123:
                return shellName(plugin);
            case 129:
            case 131:
                if (ScriptHelper.scriptHasDialogs(ScriptHelper.getScriptFromAction(context, action, scene)))
                    return "Proxy Group";
                AppLog.debug("ActionSpecs", "non-proxy");
                return jsiName(plugin);
            case 173:
                return "Proxy Group";
            case 436:
                return getSceneGroupForFour();
            case 445:
                return "Music";
            case 550:
                return getSceneGroupForThree();
            case 551:
                return getSceneGroupForZero();
            case 552:
                return getSceneGroupForSix();
            case 559:
            case 699:
                return "Speech Group";
            case 595:
                return getSceneGroupForFive();
            case 902:
                return "Fix Group";
            case 941:
                return getSceneGroupForOne();
        }

        // Any other code known to the action registry runs in its own group; everything else needs
        // none.
        if (ActionRegistry.getInstance().getAction(code) != null)
            return easyActionName(plugin);

        return null;
    }

    public static String jsiName(int i) {
        return "JSI" + i;
    }

    public static void sortSceneGroups(Context context) {
	Categories.sort(context, 130, 140, categoryCodes, categoryStringIds);

	// fixed-category codes first, then by display name
	for (List<Integer> groupCodeList: codeGroups.values()) {
	    Collections.sort(groupCodeList, new Comparator() {
		    @Override
		    public int compare(Object first, Object second) {
			return compareCodes((Integer)first, (Integer)second);
		    }
		    public int compareCodes(Integer code1, Integer code2) {
			boolean c1Sticky = isFixedCategory(code1);
			boolean c2Sticky = isFixedCategory(code2);
			// A non-fixed code sorts before a fixed one; two fixed or two non-fixed codes are
			// ordered by display name, ignoring case.
			return c2Sticky && !c1Sticky ? -1 :
			    (c1Sticky && !c2Sticky) ? 1 :
			    getDisplayName(code1).compareToIgnoreCase(getDisplayName(code2));
		    }
		});
	}
    }

    public static final int mappedColumn(int code, int index) {
	// Only code picks the entry, so it must lie in 0..3; index has no effect.
	return mapIndexes[code];
    }

    // toggles GPS by broadcast and back again to see whether toggling works
    private static boolean canToggleGps(Context context) {

	boolean canToggle = false;

	LocationManager locationManager = (LocationManager) SystemServices.get(
                                                          context, Context.LOCATION_SERVICE, "ActionSpecs", "testGPS");
	Intent gpsOptionsIntent = Util.getGpsToggleIntent();
	gpsOptionsIntent.setData(Uri.parse("3"));

	if (locationManager != null) {

	    boolean gpsOn = LocationUtils.isProviderEnabled(locationManager,
                                                     LocationManager.GPS_PROVIDER);

	    try {
		context.sendBroadcast(gpsOptionsIntent);
	    }
	    catch (Exception e) {
		AppLog.error("ActionSpecs", "testGPS", e);
	    }

	    try {
		// Blocks the caller for one second; through checkAvailability this happens while the class
		// lock is held.
		Thread.sleep(1000);
	    } catch (InterruptedException e) {
		AppLog.error("ActionSpecs", "testGPS", e);
	    }

	    boolean newGpsOn = LocationUtils.isProviderEnabled(locationManager,
                                                         LocationManager.GPS_PROVIDER);

	    // Only a change of the GPS provider state within the wait counts as proof; no change means
	    // toggling is treated as impossible.
	    if (gpsOn != newGpsOn) {
		AppLog.debug("ActionSpecs", "value changed, we can toggle GPS");
		canToggle = true;
	    }

	    // Sent a second time whenever a location manager exists, so a toggle that worked puts GPS
	    // back in its original state.
	    context.sendBroadcast(gpsOptionsIntent);
	}
	return canToggle;
    }

    public static void writeActions(Resources resources, boolean doAll, StringBuilder sb) {

	// With doAll the list holds only the registered extension actions; otherwise it is the
	// built-in code list.
	List<Integer> actions = doAll?new ArrayList<Integer>():allActionCodes;

	if(doAll)
	    for(int i=0; i<ExtensionRegistry.getCount(ExtensionRegistry.Kind.Action);i++)
		actions.add(ExtensionRegistry.getCode(ExtensionRegistry.Kind.Action, i));

	for (Integer code : actions ) {

	    int numParams = getNumArgs(code);

	    int categoryCode = getCategoryCode(code);
	    XmlWriter.writeElementStart(sb, "action", code, getDisplayName(code), numParams,
		  getResourceLabel(resources, categoryCode));

            // Actions with arguments get a closing tag; those without are self-closing.
            if ( numParams > 0 ) {

		sb.append(">");
		for (int i=0; i<numParams; i++)
		{
		    int specValue = getArgType(code, i);

		    String[] choices = null;
		    String type;
		    String specName = ArgSpecs.getName(specValue);
		    // Arg type 0 is written as "option" when it has choices and as "valueOrVariable"
		    // otherwise; other types use their spec name.
		    if (specValue == 0) {
			choices = getChoices(resources, code, i, (ActionContext) null);
			type = choices==null?
			    "valueOrVariable":"option";
		    }
		    else
			type = specName;

		    XmlWriter.writeArg(sb, i, getSpecParamLabel(resources, code, i), specName, type,
			 choices,
			 needsDefault(code, i), getArgConstraint(code, i));

                }

                sb.append("\n</action>\n");
	    }
	    else
		sb.append("/>\n");
        }
    }

    public static boolean needsDefault(int code, int optionIndex) {

	int tempParInt = getArgType(code, optionIndex);

        // A default is needed for an int arg (type 1) or checkbox arg (type 4) that has none of
        // its own.
        if ((tempParInt == 1 && !hasIntDefault(code,optionIndex)) ||
            (tempParInt == 4 && !hasCheckboxDefault(code,optionIndex)))
            return(true);
        else
            return(false);
    }

    public static void writeMissingActions(StringBuilder sb) {
	List<Integer> allCodes = new ArrayList<>();
	allCodes.addAll(allActionCodes);
	for(int i=0; i<ExtensionRegistry.getCount(ExtensionRegistry.Kind.Action);i++)
	    allCodes.add(ExtensionRegistry.getCode(ExtensionRegistry.Kind.Action, i));

        for (Integer actionCode: allCodes)
        {
            // Writes every code not marked unavailable, so refreshUnavailable must have run first.
            // Only custom codes carry a display name.
            if (!actionCodeSet.contains(actionCode))
            {
                if (isCustomCode(actionCode))
                    XmlWriter.writeElementStart(sb, "action", actionCode, getDisplayName(actionCode));
                else
                    XmlWriter.writeElementStart(sb, "action", actionCode, null);

                sb.append("/>\n");
            }
        }
    }

    // marks actions that need a third-party app as unavailable when it is missing
    public static void updateAppAvailability(PackageManager packageManager) {

	if (!PackageUtils.isInstalled(packageManager, "com.teslacoilsw.flashlight") &&
	    !PackageUtils.isInstalled(packageManager, "com.teslacoilsw.flashlightDonate"))
	    actionCodeSet.add(444);
	else
	    actionCodeSet.remove(444);

	if (!PackageUtils.isInstalled(packageManager, "com.latedroid.juicedefender") &&
	    !PackageUtils.isInstalled(packageManager, "com.latedroid.juicedefender.beta")) {
	    actionCodeSet.add(456);
	    actionCodeSet.add(395);
	}
	else {
	    actionCodeSet.remove(395);
	    actionCodeSet.remove(456);
	}

	String gentleAlarm = "com.mobitobi.android.gentlealarm";
	String gentleAlarmBeta = gentleAlarm+"beta";
	String gentleAlarmTrial = gentleAlarm+"trial";

	if (!PackageUtils.isInstalled(packageManager, gentleAlarm, 75) &&
	    !PackageUtils.isInstalled(packageManager, gentleAlarmBeta, 75) &&
	    !PackageUtils.isInstalled(packageManager, gentleAlarmTrial, 75))
	    actionCodeSet.add(911);
	else
	    actionCodeSet.remove(911);

	String[] appPackages = {
	    "com.teslacoilsw.widgetlocker",
	    "com.lslk.sleepbot",
	    "org.damazio.notifier",
	    "mobi.beyondpod",
	    "ocs.android.pro",
	    "com.timsu.astrid",
	    "com.grazerss",
	    "com.zegoggles.smssync",
	    "com.lakeridge.DueToday",
	    "com.dailyroads.v",
	};

	// Parallel to appPackages: the package at index i controls the code at index i, so both arrays
	// must keep the same length and order.
	int whichAppCode[] = new int[] {458, 442, 558, 555, 643, 371, 556, 553, 599, 568};

	{
	    int idx = 0;
	    for (String pkg: appPackages) {
		if (!PackageUtils.isInstalled(packageManager, pkg))
		    actionCodeSet.add(whichAppCode[idx]);
		else
		    actionCodeSet.remove(whichAppCode[idx]);
		idx++;
	    }
	}

    }

    public static List<String> getAvailableNames() {

	// names and specs are parallel by index; names whose spec has category 140 are left out, and
	// the result is a sorted copy.
	List<String> names = new ArrayList<>();
	int c = 0;
	for (String name : ActionSpecs.names) {
	    if (specs[c].getCategory() != 140)
	        names.add(name);
	    c++;
	}
	Collections.sort(names);
	return names;
    }

    public static boolean hasMappedId(int code) {
	int deviceProfileSpecCode = getDeviceType(code);
	return deviceProfileSpecCode != -1;
    }

    /**
     * The argument is an action code: true when its category is 102 and it is not a volume action.
     */
    public static boolean isFixedCategory(int categoryCode) {
	return getCategoryCode(categoryCode).intValue()==102 &&
	    !isVolumeCode(categoryCode);
    }

    public static boolean isDefaultOption(int code, int paramIndex) {
	// && binds tighter than ||: e.g. code 65 is a default option only at index 2, a level action
	// other than 323 only at index 0.
	boolean result =
	    (code != 323 && isLevelAction(code))
	    && paramIndex == 0 ||
	    code == 65 && paramIndex == 2 ||
	    code == 58 && paramIndex == 5 ||
	    code == 57 && paramIndex == 5;

	return result;
    }

    public static boolean isCountOption(ActionContext c, int paramIndex) {
	return c.getArgCount() > 0 && paramIndex == 0 && c.getArgType(paramIndex)==2;
    }

    public static boolean isMediaOption(ActionContext c, int paramIndex) {
	return c.getArgCount() > 0 && paramIndex == 0 && c.getArgType(paramIndex)==1 &&
	    getInputLabel(c.getCode(), paramIndex).equals("m");
    }

    public static int inputTypeFlags(InputType inputType) {
        // Normal and the default branch return 524289 as is. CapWords gives 524289 | 0x2000 =
        // 532481; PassCode gives 2 | 0x2000 = 8194.
        int flags = 524289;
        switch (inputType) {
            case PassCode:
                flags = 2;
                // falls through to add the CapWords bit
            case CapWords:
                flags |= 0x2000;
                break;
            case CapLetters:
                flags = 528385;
                break;
            case NumericDecimal:
                flags = 12290;
                break;
            case NumericInteger:
                flags = 4098;
                break;
            case Password:
                flags = 524417;
                break;
            case PhoneNumber:
                flags = 3;
                break;
            default:
                break;
        }
        return flags;
    }

    public static boolean hasDeviceType(int code, int deviceType) {
        return getDeviceType(code) == deviceType;
    }

    public static boolean matchesName(String name, int code, int option) {
        for (String candidate : namesFor(code, option)) {
            if (candidate != null && candidate.equals(name)) {
                return true;
            }
        }
        return false;
    }

    public static  String[] namesFor(int code, int option) {
	// Code 551 matches either of two menu names; every other code has one name, which may be null.
	return code == 551 ?
	    new String[] {BuiltInScenes.iconGridMenuName(), BuiltInScenes.standardMenuName()} :
	    new String[] {nameFor(code, option)};
    }

    public static String nameFor(int code, int option) {

        // Each built-in scene name applies only with its own option number; any other option or
        // code gives null, which matchesName skips.
        switch(code) {
	case 15:
	    return option==6?BuiltInScenes.nameForCode15():null;
	case 436:
	    return option==4?BuiltInScenes.nameForCode436():null;
	case 595:
	    return option==5?BuiltInScenes.nameForCode595():null;
	case 941:
	    return option==1?BuiltInScenes.nameForCode941():null;
	case 550:
	    return option==3?BuiltInScenes.nameForCode550():null;
	case 551:
	    return option==2?BuiltInScenes.nameForCode551():null;
	case 552:
	    return option==6?BuiltInScenes.nameForCode552():null;
	}
        return null;
    }

    /**
     * label must not be null. The first matching built-in name wins; no match gives null.
     */
    public static Scene loadScene(Context c, String label) {
	if (label.equals(BuiltInScenes.iconGridMenuName()))
            return BuiltInScenes.loadMenu(c, MenuLayout.Style.IconGrid, 3);
	else if (label.equals(BuiltInScenes.standardMenuName()))
            return BuiltInScenes.loadMenu(c, MenuLayout.Style.Standard, -1);
	else if (label.equals(BuiltInScenes.nameForCode15()))
	    return BuiltInScenes.loadForCode15(c);
	else if (label.equals(BuiltInScenes.nameForCode550()))
	    return BuiltInScenes.loadForCode550(c);
	else if (label.equals(BuiltInScenes.nameForCode941()))
	    return BuiltInScenes.loadForCode941(c);
	else if (label.equals(BuiltInScenes.nameForCode552()))
	    return BuiltInScenes.loadForCode552(c);
	else if (label.equals(BuiltInScenes.nameForCode595()))
	    return BuiltInScenes.loadForCode595(c, true);
	else if (label.equals(BuiltInScenes.nameForCode436()))
	    return BuiltInScenes.loadForCode436(c);
	return null;
    }

}
