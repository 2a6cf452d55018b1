/*
 * Builds the scenes that actions show, placing every element on a grid of rows 60 high within a
 * width of 400. The scene helper sizes a scene by its row count, add places an element at a row
 * and attaches it, and footer adds a full-width OK button at the row given. The menu scene also
 * gets a one-row item layout, and layoutSimpleMenu or layoutIndexMenu then grows the menu element
 * and the scene to fit the item count.
 */
package selvevio.yamus.autoplay;

import android.content.Context;
import android.content.res.Resources;

/**
 * The scenes that actions show (menus, text, web pages, buttons, inputs), built from elements
 * named as the actions fill them: Title, Header, Text1, TextEdit1, Web1, Menu, Button1-3, Footer.
 */
public class BuiltInScenes {
    /**
     * Every size here is in these units: a scene of n rows is 400 wide and n times 60 high, so 5
     * rows give 300.
     */
    private static final int WIDTH = 400;
    private static final int ROW = 60;

    public static String iconGridMenuName() { return "Icon Grid Menu"; }
    public static String standardMenuName() { return "Menu"; }
    public static String getSimpleMenuSceneName() { return "Simple Menu"; }
    public static String getIndexMenuSceneName() { return "Index Menu"; }
    public static String nameForCode15() { return "Lock"; }
    public static String nameForCode550() { return "Popup"; }
    public static String nameForCode941() { return "Browse URL"; }
    public static String nameForCode552() { return "Popup Task Buttons"; }
    public static String nameForCode595() { return "Query Variable"; }
    public static String nameForCode436() { return "Parameter"; }
    public static String nameForCode551() { return standardMenuName(); }

    private static Scene scene(String name, int rows) {
        Scene scene = new Scene();
        scene.setName(name);
        scene.setSize(WIDTH, rows * ROW);
        return scene;
    }

    /**
     * An element at this row, the same in both orientations.
     */
    private static SceneElement add(Scene scene, Context c, SceneElement.ElementType type, String name,
                                       String text, int x, int row, int w, int rows) {
        SceneElement el = SceneElement.create(c, type);
        el.setName(name);
        el.setText(text);
        el.setX(x);
        // Only the vertical position is on the grid, at row times ROW; x and w are used as given.
        el.setY(row * ROW);
        el.setSize(w, rows * ROW);
        el.fillPlace(Scene.Orientation.Land);
        scene.addElement(el);
        return el;
    }

    private static void footer(Scene scene, Context c, int row) {
        // One full-width row labelled with the OK string; callers pass their last row so it sits
        // at the bottom.
        add(scene, c, SceneElement.ElementType.BUTTON, "Footer", c.getString(R.string.button_label_ok), 0, row, WIDTH, 1);
    }

    /**
     * A title and a menu of six items whose items show a label: in rows of columns (IconGrid) or
     * one under another (Standard).
     */
    public static Scene loadMenu(Context c, MenuLayout.Style style, int columns) {
        // The scene starts two rows high, a title over a one-row menu, before layoutSimpleMenu
        // resizes it.
        Scene scene = scene(style == MenuLayout.Style.IconGrid ? iconGridMenuName() : standardMenuName(), 2);
        add(scene, c, SceneElement.ElementType.TEXT, "Title", "", 0, 0, WIDTH, 1);
        MenuElement menu = (MenuElement) add(scene, c, SceneElement.ElementType.MENU, "Menu", "", 0, 1, WIDTH, 1);
        Scene item = scene("Item", 1);
        // In IconGrid each item gets one column's share of the width: 4 columns give 400/4 = 100,
        // so columns must be positive there; Standard ignores columns.
        add(item, c, SceneElement.ElementType.TEXT, "Label", "", 0, 0, style == MenuLayout.Style.IconGrid ? WIDTH / columns : WIDTH, 1);
        menu.setItemLayout(item);
        // Six one-row items make the menu 360 high; with the menu at row 1 (y 60) the scene
        // becomes 420.
        layoutSimpleMenu(scene, 6);
        return scene;
    }

    /**
     * The menu and the scene grow to show n items, one row each.
     */
    public static void layoutSimpleMenu(Scene scene, int n) {
        layoutMenu(scene, n, ROW);
    }

    /**
     * An index menu's items show their number above the label: two rows each.
     */
    public static void layoutIndexMenu(Scene scene, int n) {
        // Example: 3 items give a menu 360 high.
        layoutMenu(scene, n, 2 * ROW);
    }

    private static void layoutMenu(Scene scene, int n, int itemHeight) {
        // The scene must have an element named Menu, and it must be the lowest one, because the
        // new scene height stops at the menu's bottom edge.
        SceneElement menu = scene.getElementByName("Menu");
        for (Scene.Orientation o : Scene.Orientation.values()) {
            // The height is set in every orientation so each one shows the same number of items.
            menu.setHeight(o, n * itemHeight);
        }
        scene.setHeight(menu.getY() + n * itemHeight);
    }

    public static Scene loadForCode15(Context c) {
        Scene scene = scene(nameForCode15(), 4);
        // Header and Title share row 0, with Header added first.
        add(scene, c, SceneElement.ElementType.RECTANGLE, "Header", "", 0, 0, WIDTH, 1).setAutoVisible(true);
        add(scene, c, SceneElement.ElementType.TEXT, "Title", "", 0, 0, WIDTH, 1);
        // Code takes row 1 and the buttons row 3, leaving row 2 empty.
        add(scene, c, SceneElement.ElementType.TEXTEDIT, "Code", "", 0, 1, WIDTH, 1);
        add(scene, c, SceneElement.ElementType.BUTTON, "CancelButton", c.getString(R.string.button_label_cancel), 0, 3, WIDTH / 2, 1);
        // The two buttons split the width, 200 each, the second starting at x 200.
        add(scene, c, SceneElement.ElementType.BUTTON, "OK", c.getString(R.string.button_label_ok), WIDTH / 2, 3, WIDTH / 2, 1);
        return scene;
    }

    public static Scene loadForCode550(Context c) {
        Scene scene = scene(nameForCode550(), 5);
        add(scene, c, SceneElement.ElementType.TEXT, "Title", "", 0, 0, WIDTH, 1);
        // Text1 spans rows 1 to 3, 180 high, so the footer goes in row 4, the last of five.
        add(scene, c, SceneElement.ElementType.TEXT, "Text1", "", 0, 1, WIDTH, 3);
        footer(scene, c, 4);
        return scene;
    }

    public static Scene loadForCode941(Context c) {
        Scene scene = scene(nameForCode941(), 10);
        add(scene, c, SceneElement.ElementType.TEXT, "Title", "", 0, 0, WIDTH, 1);
        // Web1 spans rows 1 to 8, 480 high, and holds about:blank until it is filled.
        add(scene, c, SceneElement.ElementType.WEB, "Web1", "about:blank", 0, 1, WIDTH, 8);
        footer(scene, c, 9);
        return scene;
    }

    public static Scene loadForCode552(Context c) {
        Scene scene = scene(nameForCode552(), 2);
        add(scene, c, SceneElement.ElementType.TEXT, "Text1", "", 0, 0, WIDTH, 1);
        for (int i = 0; i < 3; i++) {
            // Buttons 120 wide at x 10, 140 and 270, each 10 after the last, so the third ends at
            // 390 inside the width of 400.
            add(scene, c, SceneElement.ElementType.BUTTON, "Button" + (i + 1), "", 10 + i * 130, 1, 120, 1);
        }
        return scene;
    }

    /**
     * A question, the answer field and OK; without OK when the answer is taken as typed (ok
     * false).
     */
    public static Scene loadForCode595(Context c, boolean ok) {
        // The footer needs a third row; without it the scene is two rows, 120 high.
        Scene scene = scene(nameForCode595(), ok ? 3 : 2);
        add(scene, c, SceneElement.ElementType.TEXT, "Title", "", 0, 0, WIDTH, 1);
        add(scene, c, SceneElement.ElementType.TEXTEDIT, "TextEdit1", "", 0, 1, WIDTH, 1);
        if (ok) {
            footer(scene, c, 2);
        }
        return scene;
    }

    public static Scene loadForCode436(Context c) {
        // The same layout as loadForCode595 with ok set, under its own scene name.
        Scene scene = scene(nameForCode436(), 3);
        add(scene, c, SceneElement.ElementType.TEXT, "Title", "", 0, 0, WIDTH, 1);
        add(scene, c, SceneElement.ElementType.TEXTEDIT, "TextEdit1", "", 0, 1, WIDTH, 1);
        footer(scene, c, 2);
        return scene;
    }

    public static ArgumentView createView(Resources res, Scene scene) {
        // The view wraps the given scene and starts with no label; the caller sets one.
        return new ArgumentView(scene);
    }
}
