package selvevio.yamus.autoplay;

import android.content.Context;

/**
 * The scenes that actions show (menus, text, web pages, buttons, inputs), built from elements.
 */
public class BuiltInScenes {
    private static final int WIDTH = 400;

    public static String iconGridMenuName() { return "Icon Grid Menu"; }
    public static String standardMenuName() { return "Menu"; }
    public static String nameForCode15() { return "Lock"; }
    public static String nameForCode550() { return "Popup"; }
    public static String nameForCode941() { return "Browse URL"; }
    public static String nameForCode552() { return "Popup Task Buttons"; }
    public static String nameForCode595() { return "Query Variable"; }
    public static String nameForCode436() { return "Parameter"; }
    public static String nameForCode551() { return standardMenuName(); }

    private static AudioStreamChoices scene(String name, int height) {
        AudioStreamChoices scene = new AudioStreamChoices();
        scene.setName(name);
        scene.setSize(WIDTH, height);
        return scene;
    }

    private static void add(AudioStreamChoices scene, Context c, RingtoneChoices.ElementType type, String name,
                            String text, int x, int y, int w, int h) {
        RingtoneChoices el = RingtoneChoices.create(c, type);
        el.setName(name);
        el.setText(text);
        el.setX(x);
        el.setY(y);
        el.setSize(w, h);
        scene.addElement(el);
    }

    /**
     * A title and six items: in rows of columns (IconGrid) or one under another (Standard).
     */
    public static AudioStreamChoices loadMenu(Context c, MenuLayout.Style style, int columns) {
        int cols = style == MenuLayout.Style.IconGrid ? columns : 1;
        int w = WIDTH / cols;
        AudioStreamChoices scene = scene(style == MenuLayout.Style.IconGrid ? iconGridMenuName() : standardMenuName(), 60 + 6 / cols * 60);
        add(scene, c, RingtoneChoices.ElementType.TEXT, "Title", "", 0, 0, WIDTH, 60);
        for (int i = 0; i < 6; i++) {
            add(scene, c, RingtoneChoices.ElementType.BUTTON, "Item" + (i + 1), "", i % cols * w, 60 + i / cols * 60, w, 60);
        }
        return scene;
    }

    public static AudioStreamChoices loadForCode15(Context c) {
        AudioStreamChoices scene = scene(nameForCode15(), 240);
        add(scene, c, RingtoneChoices.ElementType.TEXT, "Title", "", 0, 0, WIDTH, 60);
        add(scene, c, RingtoneChoices.ElementType.TEXTEDIT, "Code", "", 0, 60, WIDTH, 60);
        add(scene, c, RingtoneChoices.ElementType.BUTTON, "OK", c.getString(R.string.button_label_ok), 0, 180, WIDTH, 60);
        return scene;
    }

    public static AudioStreamChoices loadForCode550(Context c) {
        AudioStreamChoices scene = scene(nameForCode550(), 300);
        add(scene, c, RingtoneChoices.ElementType.TEXT, "Title", "", 0, 0, WIDTH, 60);
        add(scene, c, RingtoneChoices.ElementType.TEXT, "Text", "", 0, 60, WIDTH, 180);
        add(scene, c, RingtoneChoices.ElementType.BUTTON, "OK", c.getString(R.string.button_label_ok), 0, 240, WIDTH, 60);
        return scene;
    }

    public static AudioStreamChoices loadForCode941(Context c) {
        AudioStreamChoices scene = scene(nameForCode941(), 600);
        add(scene, c, RingtoneChoices.ElementType.WEB, "Page", "about:blank", 0, 0, WIDTH, 600);
        return scene;
    }

    public static AudioStreamChoices loadForCode552(Context c) {
        AudioStreamChoices scene = scene(nameForCode552(), 240);
        add(scene, c, RingtoneChoices.ElementType.TEXT, "Title", "", 0, 0, WIDTH, 60);
        for (int i = 0; i < 3; i++) {
            add(scene, c, RingtoneChoices.ElementType.BUTTON, "Button" + (i + 1), "", 0, 60 + i * 60, WIDTH, 60);
        }
        return scene;
    }

    /**
     * A question, the answer field and OK; without the OK button when the answer is taken as
     * typed (ok false).
     */
    public static AudioStreamChoices loadForCode595(Context c, boolean ok) {
        AudioStreamChoices scene = scene(nameForCode595(), ok ? 180 : 120);
        add(scene, c, RingtoneChoices.ElementType.TEXT, "Title", "", 0, 0, WIDTH, 60);
        add(scene, c, RingtoneChoices.ElementType.TEXTEDIT, "Value", "", 0, 60, WIDTH, 60);
        if (ok) {
            add(scene, c, RingtoneChoices.ElementType.BUTTON, "OK", c.getString(R.string.button_label_ok), 0, 120, WIDTH, 60);
        }
        return scene;
    }

    public static AudioStreamChoices loadForCode436(Context c) {
        AudioStreamChoices scene = scene(nameForCode436(), 180);
        add(scene, c, RingtoneChoices.ElementType.TEXT, "Title", "", 0, 0, WIDTH, 60);
        add(scene, c, RingtoneChoices.ElementType.SLIDER, "Value", "", 0, 60, WIDTH, 60);
        add(scene, c, RingtoneChoices.ElementType.BUTTON, "OK", c.getString(R.string.button_label_ok), 0, 120, WIDTH, 60);
        return scene;
    }
}
