package selvevio.yamus.autoplay;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.AlarmClock;
import android.text.TextUtils;

import selvevio.yamus.autoplay.AudioStreamChoices.Orientation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ActionSpecs {

	public static final String[] rebootModes = {"normal", "recovery", "bootloader", "shutdown"};
	public static final String[] componentTypes = {"receiver", "activity", "service"};
	public static final String[] mediaCommands = {"next", "pause", "previous", "toggle", "stop", "play"};

	public static final String[] AUDIO_CODECS = {"amrn", "amrw", "aac"};

	public static final String[] OUTPUT_FORMAT_NAMES = {"MP4", "3GPP", "AMR Narrowband", "AMR Wideband",
			"AMR Narrowband"};

	private static final ActionDefinition[] specs;
	private static final Map<Integer, Integer> integerByCode;
	private static final Map<Integer, String> stringByCode;
	private static final String[] stringTable;

	public static String[] descriptions;
	public static String[] labels;
	public static int[] codes;

	private static int[] codeTable;
	private static int[] indexTable;
	private static int[] valueTable;
	private static Set<Integer> codeSet;
	private static List<Integer> codeList;
	private static Map<Integer, List<Integer>> groupedCodes;
	private static String[] actionNames;

	/**
	 * Only these code and argument-index pairs produce a scene. buildView and getDeviceType use
	 * the same pairs and must stay in step with this method.
	 */
	public static AudioStreamChoices buildScreen(Context c, int code, int actionIndex)
	{
		AudioStreamChoices scene = null;

		switch (code)
		{
			case 550:
				if (actionIndex == 3)	{
					scene = SceneFactory.createScene550(c);
				}

				break;
			case 551:
				if (actionIndex == 2)	{
					scene = SceneFactory.createScene551(c, MenuElement.Layout.Standard, -1);
				}

				break;
			case 552:
				if (actionIndex == 6)	{
					scene = SceneFactory.createScene552(c);
				}

				break;
			case 941:
				if (actionIndex == 1)
					scene = SceneFactory.createScene941(c);
				break;
			case 595:
				if (actionIndex == 5)
					scene = SceneFactory.createScene595(c, true);
				break;
			case 436:
				if (actionIndex == 4)
					scene = SceneFactory.createScene436(c);
				break;
			case 15:
				if (actionIndex == 6)
					scene = SceneFactory.createScene15(c);
				break;
		}

		return scene;
	}

	public static ArgumentView buildView(Resources resources, int code, int actionIndex, AudioStreamChoices scene) {
		ArgumentView view = null;

		switch (code) {
			case 550:
				if (actionIndex == 3)
					view = SceneFactory.createView550(resources, scene);
				break;
			case 551:
				if (actionIndex == 2)
					view = SceneFactory.createView551(resources, scene);
				break;
			case 552:
				if (actionIndex == 6)
					view = SceneFactory.createView552(resources, scene);
				break;
			case 941:
				if (actionIndex == 1)
					view = SceneFactory.createView941(resources, scene);
				break;
			case 595:
				if (actionIndex == 5)
					view = SceneFactory.createView595(resources, scene);
				break;
			case 436:
				if (actionIndex == 4)
					view = SceneFactory.createView436(resources, scene);
				break;
			case 15:
				if (actionIndex == 6)
					view = SceneFactory.createView15(resources, scene);
				break;
		}

		if (view == null)
			return null;

		view.setLabel(getDisplayName(code));
		return view;
	}


	public static void populateScreen(Context c, SceneLookup props, AudioStreamChoices scene, ActionContext action, int actionCode, Bundle data)
	{
		String code = nameFor(action.getCode(), actionCode);
		String screenName = scene.getName();

		// True when the scene is the built-in one named for this action, which lets setup helpers
		// adjust the layout.
		boolean newScene = screenName.equals(code);

		if (code.equals(SceneFactory.getMenuSceneName()))
		{
			setupMenu(scene, ExecuteService.evaluateArg(c, 0, action, data),
					ExecuteService.evaluateArg(c, 1, action, data), action);
		}
		else if (code.equals(SceneFactory.getTextSceneName()))
		{
			setupText(scene, newScene, ExecuteService.evaluateArg(c, 0, action, data, false),
					ExecuteService.evaluateArg(c, 1, action, data, false),
					ExecuteService.evaluateArg(c, 2, action, data));
		}
		else if (code.equals(SceneFactory.getWebSceneName()))
		{
			setupWeb(scene, newScene, ExecuteService.evaluateArg(c, 0, action, data));
		}
		else if (code.equals(SceneFactory.getTitleSceneName()))
		{
			boolean cancelButton = action.getBool(2).isTrue();
			boolean hasTitle = action.getBool(4).isTrue();
			setupTitle(scene, newScene, ExecuteService.evaluateArg(c, 0, action, data), cancelButton, hasTitle, ExecuteService.evaluateArg(c, 5, action, data));
		}
		else if (code.equals(SceneFactory.getTextEditSceneName()))
		{
			setupTextEdit(scene, newScene, ExecuteService.evaluateArg(c, 0, action, data),
					InputType.values()[action.getInt(2).getValue()],
					ExecuteService.evaluateArg(c, 3, action, data), ExecuteService.evaluateArg(c, 4, action, data));
		}
		else if (code.equals(SceneFactory.getParameterSceneName()))
		{
			setupParameter(scene, newScene, ExecuteService.evaluateArg(c, 0, action, data),
					ExecuteService.evaluateArg(c, 1, action, data),
					action.getBool(2).isTrue(), ExecuteService.evaluateArg(c, 3, action, data));
		}
		else if (code.equals(SceneFactory.getButtonsSceneName()))
		{
			setupButtons(props, scene, newScene, ExecuteService.evaluateArg(c, 0, action, data),
					action.getInt(1).getValue(), ExecuteService.evaluateArg(c, 2, action, data),
					ExecuteService.evaluateArg(c, 3, action, data), ExecuteService.evaluateArg(c, 4, action, data), ExecuteService.evaluateArg(c, 5, action, data));
		}
	}

	private static void setupButtons(SceneLookup props, AudioStreamChoices scene, boolean newScene,
									 String text, int layout,
									 String buttonA, String buttonB, String buttonC, String target)
	{
		scene.setElementText("Text1", text);

		List<String> enabledButtons = new ArrayList<String>();

		if (buttonA.length() > 0)
			enabledButtons.add(buttonA);

		if (buttonB.length() > 0)
			enabledButtons.add(buttonB);

		if (buttonC.length() > 0)
			enabledButtons.add(buttonC);

		boolean nullView = false;

		ButtonElement[] buttonRefs = {(ButtonElement) scene.getElement("Button1"),
				(ButtonElement) scene.getElement("Button2"),
				(ButtonElement) scene.getElement("Button3")
		};

		for (ButtonElement button : buttonRefs)
			if (button == null)
				nullView = true;

		// If any of the three buttons is missing, this returns after Text1 is set, with visibility
		// and target left unchanged.
		if (nullView)
			return;

		boolean[] activeButtons = new boolean[3];

		switch (enabledButtons.size())
		{
			case 1:
				// a single button stretches across the whole button row
				activeButtons[0] = true;
				// Button1 is stretched from its own left edge to Button3's right edge.
				buttonRefs[0].setWidth(buttonRefs[2].getRight()
						- buttonRefs[0].getLeft());
				break;
			case 2:
				// two buttons use the outer slots, split at the middle button's centre
				int horizontalMargin = buttonRefs[0].getLeft();
				int buttonMid = buttonRefs[1].getLeft()
						+ buttonRefs[1].getWidth() / 2;

				activeButtons[0] = true;
				// With Button1 left at 10 and Button2 at left 100 and width 60, the middle is 130.
				// Button1 gets width 110 and ends at 120, and Button3 starts at 140, so the gap is
				// twice the outer margin.
				buttonRefs[0].setWidth(buttonMid - 2 * horizontalMargin);

				activeButtons[2] = true;
				buttonRefs[2].setLeft(buttonMid + horizontalMargin);
				// Button3 runs to the scene's right edge less the same margin as on the left.
				buttonRefs[2].setWidth(scene.getWidth() - buttonRefs[2].getLeft() - horizontalMargin);
				break;
			case 3:
				Arrays.fill(activeButtons, true);
				break;
		}

		int buttonIndex = 0;

		// Only active slots consume a label from enabledButtons, in order, so the first two labels
		// land in slots 0 and 2 when there are two. With no labels, every slot is hidden.
		for (int i = 0; i < activeButtons.length; i++)
		{
			if (activeButtons[i])
			{
				String description = enabledButtons.get(buttonIndex++);
				if (props.contains(description))
				{
					// Layout 0 shows the icon only, 1 shows text only, 2 shows both with the icon
					// on the left, and values above 2 show text only.
					boolean hasDrawable = (layout == 0) || (layout == 2);
					boolean hasText = layout > 0;

					if (hasDrawable)
					{
						IconSpec buttonDrawable = props
								.getIcon(description);
						if (buttonDrawable != null)
							buttonRefs[i].setIcon(7, buttonDrawable);
					}

					buttonRefs[i].setText(description);

					if (!hasText)
						buttonRefs[i].hideLabel();

					if (hasDrawable && hasText)
						buttonRefs[i].setIconPosition(MyButton.IconPosition.Left);
				}
			}
			buttonRefs[i].setVisible(activeButtons[i]);
		}

		scene.setTarget(target);
	}

	private static void setupTextEdit(AudioStreamChoices scene, boolean newScene, String text, InputType keyboardStyle, String hint, String target)
	{
		TextEditElement textEdit = (TextEditElement) scene
				.getElement("TextEdit1");
		if (textEdit != null)
		{
			setupText(scene, newScene, text, textEdit);
			textEdit.setInputType(keyboardStyle);

			if (hint.length() > 0)
			{
				// The hint is written as the field's text and then flagged, so it replaces the
				// text set above.
				textEdit.setText(hint);
				textEdit.markAsHint();
			}
		}

		scene.setTarget(target);
	}

	private static void setupMenu(AudioStreamChoices scene, String listTitle, String target, ActionContext action)
	{
		List<MenuItem> list = action.getMenuItems();

		MenuElement menu = (MenuElement) scene
				.getElement("Menu");

		boolean crrIndexScreen = false;
		boolean newScene = true;

		if (!scene.getName().equals(SceneFactory.getIndexMenuSceneName()))
		{
			if (!scene.getName().equals(SceneFactory.getSimpleMenuSceneName()))
			{
				// a custom item layout showing both index and label counts as an index menu
				AudioStreamChoices itemLayout = menu.getItemLayout();
				if (itemLayout.hasElement("Index") && itemLayout.hasElement("Label"))
				{
					crrIndexScreen = true;
					newScene = false;
				}
			}
		}
		else
		{
			crrIndexScreen = true;
			newScene = false;
		}

		// Exactly one of the two flags is true here, so an empty title always hands its space to
		// the menu.
		setupText(scene, crrIndexScreen | newScene, listTitle, menu);

		// With no stored items, the menu's current items are saved on the action so later runs
		// reuse them.
		if (list == null)
		{
			list = menu.getItems();
			action.setMenuItems(list);
		}
		else
			menu.setItems(list);

		if (newScene)
			SceneFactory.layoutSimpleMenu(scene, list.size());
		else if (crrIndexScreen)
			SceneFactory.layoutIndexMenu(scene, list.size());

		scene.setTarget(target);
		// Both orientations are relaid after the item count changed the layout.
		scene.relayout(Orientation.Land);
		scene.relayout(Orientation.Port);
	}

	private static void setupParameter(AudioStreamChoices scene, boolean newScene, String text, String parameter, boolean horizontal, String target)
	{
		TextEditElement dialogText = (TextEditElement) scene
				.getElement("TextEdit1");

		setupText(scene, newScene, text, dialogText);

		// The variable is only set when horizontal is true and is never cleared here.
		if (horizontal)
			scene.setVariable("%bpar", "1");

		scene.setTarget(target);
	}

	private static void setupText(AudioStreamChoices scene, boolean newScene, String title, String contents, String target)
	{
		SceneElement lblTitle = scene.getElement("Text1");

		setupText(scene, newScene, title, lblTitle);
		scene.setElementText("Text1", contents);
		scene.setTarget(target);
	}

	private static void setupWeb(AudioStreamChoices scene, boolean newScene, String web)
	{
		WebElement webView = (WebElement) scene.getElement("Web1");

		SceneElement heading = scene.getElement("Title");
		SceneElement illustration = scene.getElement("Footer");

		// fit the web view between title and footer
		if ((illustration != null) && (heading != null))
		{
			for (int i = 0; i < 2; i++)
			{
				Orientation o = Orientation.values()[i];

				if (webView != null)
				{
					webView.setTop(o, heading.getBottom(o));
					webView.setHeight(o, illustration.getTop(o) - webView.getTop(o));

				}
			}
		}

		if (webView != null)
		{
			webView.setMode(WebElement.Mode.Direct);

			webView.setSource(web);
			webView.setZoomEnabled(true);
		}
	}

	private static void setupTitle(AudioStreamChoices scene, boolean setTitle, String title, boolean cancelButton, boolean hasTitle, String target)
	{
		scene.setTarget(target);
		SceneElement btnCancel = scene.getElement("CancelButton");

		if (btnCancel != null)
			btnCancel.setVisible(cancelButton);

		boolean showHeader = false;

		if (hasTitle)
		{
			SceneElement lblTitle = scene.getElement("Title");

			if (lblTitle != null)
			{
				lblTitle.setVisible(false);
			}
		}

		TextElement lblTitle;

		if ((lblTitle = (TextElement) scene
				.getElement("Title")) != null)
		{
			if (TextUtils.isEmpty(title))
				lblTitle.setVisible(false);
			else
			{
				lblTitle.setText(title);
				showHeader = true;
			}
		}

		SceneElement header = scene
				.getElement("Header");

		if (header != null)
		{
			// The header is only touched when it is auto-visible, and then it follows whether a
			// title was shown.
			if (header.isAutoVisible())
				header.setVisible(showHeader);
		}
	}

	private static void setupText(AudioStreamChoices scene, boolean setTitle, String title, SceneElement contents)
	{
		SceneElement lblTitle = scene.getElement("Title");

		SceneElement header = scene.getElement("Header");

		boolean hasTitle = !TextUtils.isEmpty(title);

		if (header != null && header.isAutoVisible())
			header.setVisible(hasTitle);

		if (lblTitle != null)
		{
			if (title != null)
				scene.setElementText("Title", title);

			// without a title, the contents take over the title's space
			if (setTitle && (contents != null) && !hasTitle)
			{
				SceneElement footer = scene.getElement("Footer");

				// The shared split is used only when the footer is taller than 4dp; otherwise the
				// contents take half of the title's height.
				if ((footer != null)
						&& (footer.getCurrentHeight() > ThemeUtils.dpToPx(4)))
				{
					// Orientation is expected to have at least two values, and both orientations
					// get the same adjustment.
					for (int i = 0; i < 2; i++)
					{
						Orientation o = Orientation.values()[i];

						// Each pass trims the title to the footer's height (halved when the title
						// is no taller) and gives the rest to the contents. Title 40 and footer 60
						// give a title of 30 with contents raised and grown by 10; title 80 and
						// footer 30 give a title of 30 with contents raised by 50.
						int overlapL = lblTitle.getHeight(o);
						int overlapR = footer.getHeight(o);

						if (overlapL <= overlapR)
							overlapR /= 2;

						overlapL -= overlapR;

						lblTitle.setHeight(o, overlapR);
						contents.setTop(o, contents.getTop(o) - overlapL);
						contents.setHeight(o, contents.getHeight(o) + overlapL);
					}
				}
				else
				{
					for (int i = 0; i < 2; i++)
					{
						Orientation o = Orientation.values()[i];

						int overlap = lblTitle.getHeight(o) / 2;

						contents.setTop(o, contents.getTop(o) - overlap);

						// A text edit is only moved up, while other contents also grow by the same
						// amount.
						if (contents.getType() != SceneElement.Type.TEXTEDIT)
							contents.setHeight(o, contents.getHeight(o) + overlap);
					}
				}
			}
		}
	}

	/**
	 * These are the scene names handled in populateScreen, except the title scene.
	 */
	public static boolean isMediaCommand(String action) {
		return action.equals(SceneFactory.getMenuSceneName()) || action.equals(SceneFactory.getTextSceneName())
				|| action.equals(SceneFactory.getWebSceneName()) || action.equals(SceneFactory.getTextEditSceneName())
				|| action.equals(SceneFactory.getParameterSceneName()) || action.equals(SceneFactory.getButtonsSceneName());
	}


	public static ArgSpec.Kind getChoice(int code, int actionIndex) {
		return getSpec(code).getArgKind(actionIndex);
	}

	/**
	 * This is null when no group is stored under 125.
	 */
	public static List<Integer> getGroupedCodes() {
		return groupedCodes.get(125);
	}

	public static void addActions(Context context, FeatureScope contextWeak, boolean mainApp, List<FeatureEntry> result) {
		FeatureCollector.collect(context, contextWeak, FeatureEntry.Kind.FeatureAction, actionNames,
				"ah", specs, mainApp, result);
		PluginRegistry.addFeatures(context, contextWeak, PluginRegistry.Type.Action, FeatureEntry.Kind.FeatureActionPlugin, result);
	}

	/**
	 * Built-in names filtered by category come first, then plugin names, then extra action names.
	 */
	public static List<String> getOptions(String category) {
		List<String> options = AppUtils.filterNames(actionNames, category);

		PluginRegistry.addNames(PluginRegistry.Type.Action, category, options);
		PluginRegistry.appendNames(PluginRegistry.Type.Action, options);

		com.fenvolia.taskerm.action.ActionRegistry.addActionNames(category, options);
		com.fenvolia.taskerm.util.ListUtils.addExtraNames(options, category);

		return options;
	}

	/**
	 * Below API 19 no check is made. From 19 on, either the permission or the app op is enough.
	 */
	public static boolean canWriteSms(Context c) {
		return (AppUtils.getSdkVersion() < 19)
				|| AppUtils.hasPermission(c, "android.permission.WRITE_SMS")
				|| AppUtils.hasAppOp(c, "android:write_sms");
	}

	/**
	 * Extra actions run unless the app state is restricted. Otherwise only code 512 with argument
	 * 0 equal to 0 qualifies, and only while the accessibility service is running.
	 */
	public static boolean canRunWithAccessibility(Context c, ActionContext action) {
		int code = action.getCode();

		boolean extraAction = com.fenvolia.taskerm.extra.ExtraActions.isExtraAction(code);

		if (extraAction && com.fenvolia.taskerm.util.AppState.of(c).isRestricted()) return false;

		if (extraAction) return true;

		return code == 512 && action.getInt(0).getValue() == 0 && MyAccessibilityService.isRunning()
				&& MyAccessibilityService.checkFeature(4, false, "ActionSpecsaras");
	}

	/**
	 * This is a half-open range on argument 0: index is included and maxValue is not.
	 */
	public static boolean isValueInRange(ActionContext input, int index, int maxValue)
	{
		int min = index;
		int max = maxValue;

		int to = input
				.getInt(0).getValue();

		return to >= min && to < max;
	}

	/**
	 * An argument value of 2 matches every index.
	 */
	public static boolean matchesArg(ActionContext input, int index)
	{
		int from = input
				.getInt(0).getValue();

		return from == 2 || from == index;
	}

	public static boolean hasScriptFunction(ActionContext input, String function)
	{
		String script = input.getString(0)
				.getText();
		return ScriptUtils.scriptHasFunction(script, function);
	}

	public static boolean hasScriptFunctionWithArg(ActionContext input, String function, int offset, int cch, String arg)
	{
		String script = input.getString(0)
				.getText();
		return ScriptUtils.scriptHasFunctionWithMatchingArg(script, function, offset, cch, arg);
	}

	/**
	 * Only the listed codes return false, so unknown codes count as standalone.
	 */
	public static boolean isStandalone(int actionCode)
	{
		switch (actionCode)
		{
			case 15:
			case 16:
			case 18:
			case 41:
			case 42:
			case 53:
			case 59:
			case 90:
			case 95:
			case 97:
			case 112:
			case 116:
			case 118:
			case 123:
			case 124:
			case 129:
			case 131:
			case 133:
			case 150:
			case 151:
			case 153:
			case 176:
			case 333:
			case 400:
			case 404:
			case 405:
			case 406:
			case 408:
			case 409:
			case 410:
			case 417:
			case 544:
			case 546:
			case 664:
			case 665:
			case 701:
			case 702:
			case 703:
			case 731:
			case 732:
			case 733:
			case 734:
			case 775:
			case 776:
			case 877:
			case 915:
			case 941:
				return false;
		}

		return true;
	}

	public static boolean isSeekCode(int code) {
		return code == 39 || code == 37;
	}

	public static boolean isSpecialCode(int code)
	{
		return (code == 355) || (code == 356) || (code == 357);
	}

	public static boolean isRadioCode(int code) {
		return code == 523 || code == 525
				|| code == 536 || code == 538;
	}

	/**
	 * Matches 11 to 13, 23 to 25 and 28.
	 */
	public static boolean isTimerCode(int code) {
		return (code >= 11 && code <= 13)
				|| (code >= 23 && code <= 25) || code == 28;
	}


	/**
	 * Unknown legacy values map to compact 2, which maps back to legacy 1.
	 */
	public static int toCompactMode(int legacyMode)
	{
		int compactMode;

		switch (legacyMode)
		{
			case 3:
				compactMode = 0;
				break;
			case 2:
				compactMode = 1;
				break;
			case 4:
				compactMode = 3;
				break;
			default:
				compactMode = 2;
				break;
		}

		return compactMode;
	}

	public static String getUnit(int actionCode, int index) {
		String unit = null;

		if((actionCode == 156) && (index == 2))
			unit = "ms";
		else if (actionCode == 543) {
			if (index == 0) {
				unit = "s";
			}
		}
		else if (actionCode == 171)
		{
			if (index == 1)
				unit = "ms";
			else if (index == 2)
				unit = "%";
		} else if ((actionCode == 172) && ((index == 3) || (index == 2))) {
			unit = "%";
		}

		return unit;
	}

	/**
	 * Scale 100 applies to arguments 0 and 1 of code 171 and argument 1 of code 172. Everything
	 * else uses 1.
	 */
	public static int getUnitScale(int actionCode, int index) {
		int unitScale = 1;

		if (actionCode == 171)
		{
			if ((index == 1) || (index == 0))
				unitScale = 100;
		}
		else if (actionCode == 172 && index == 1) {
			unitScale = 100;
		}

		return unitScale;
	}

	/**
	 * State 1 needs code 0 and state 2 needs code 1. Any other state always matches.
	 */

	public static int getChoicesArray(int code, int argIndex) {
		if ((code == 65) && (argIndex == 2)) {
			return selvevio.yamus.autoplay.R.array.choices_bool_value_boolean;
		}

		return selvevio.yamus.autoplay.R.array.choices_bool_value;
	}

	public enum InputType
	{
		Normal,
		CapWords,
		CapLetters,
		NumericDecimal,
		NumericInteger,
		Password,
		PhoneNumber,
		PassCode
	}

	public enum AlarmDisableMode
	{
		SnoozeCurrent,
		DisableCurrentOrNext,
		DisableByLabel,
		DisableByTime,
		DisableAny
	}

	public enum PowerMode
	{
		Normal,
		BatterySaver
	}

	public enum OutputFormat
	{
		Raw,
		Formatted,
		TableURIFormatted
	}

	public enum ListOperation
	{
		RemoveDuplicates,
		Reverse,
		RotateLeft,
		RotateRight,
		Shuffle,
		SortAlphaCasefull,
		SortAlphaCasefullReverse,
		SortAlphaCaseless,
		SortAlphaCaselessReverse,
		SortLengthShortestFirst,
		SortLengthLongestFirst,
		SortNumericInteger,
		SortNumericFloatingPoint,
		Squash
	}
}
