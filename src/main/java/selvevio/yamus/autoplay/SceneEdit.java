/*
 * Editor activity for a scene of positioned elements. It loads or restores a Scene, lays it out in
 * a container centred in the content view, and lets the user select, move, resize, add, paste,
 * delete, pin and restack elements by touch, arrow buttons and popup menus. There are two views,
 * each with its own touch mode: a preview where the scene canvas itself is resized, and a zoomed
 * view, scaled to fit, where single elements are edited. Each gesture or nudge pushes a scene
 * snapshot onto a bounded undo stack, and the snapshot is kept only when something changed.
 * Element and scene-property editing is done in SceneEditElement, whose results come back through
 * onActivityResult. Back from normal mode, or the home item, saves the scene to SceneStore unless
 * the read-only flag bit is set.
 */
package selvevio.yamus.autoplay;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.fenvolia.taskerm.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks from its own buttons and touches on the element container; both listener roles
 * are wired in initViews.
 */
public class SceneEdit extends MyActivity implements View.OnClickListener, View.OnTouchListener {

    /**
     * These keys are shared by launch intents, results from SceneEditElement and saved instance
     * state. On this activity's own launch intent, EXTRA_ELEMENT holds a plain element name; in
     * the intents sent to the editor, it holds a bundle.
     */
    private static final String EXTRA_ELEMENT = "el";
    private static final String EXTRA_SCENE = "sc";
    private static final String EXTRA_NAME = "name";
    private static final String EXTRA_FLAGS = "flags";
    private static final String EXTRA_TOUCH_MODE = "tm";
    private static final String EXTRA_EDITING_INDEX = "ei";
    private static final String EXTRA_CREATED_AT = "ct";
    private static final String EXTRA_ZOOMED = "zoomed";

    /**
     * Preference key for the last opened scene name, written on every create and read back by
     * getLastScene.
     */
    private static final String K_LAST_SCENE = "lScn";

    /**
     * Request codes that onActivityResult uses to tell element edits, scene-property edits and
     * map-services results apart.
     */
    private static final int REQUEST_ELEMENT_EDIT = 0;
    private static final int REQUEST_SCENE_EDIT = 1;
    private static final int REQUEST_PLAY_SERVICES = 2;
    /**
     * Once a push takes the undo stack past this many snapshots, the oldest one is dropped.
     */
    private static final int MAX_UNDO_SIZE = 10;
    /**
     * Milliseconds with two uses in the zoomed view: holding a touch this long fires the delayed
     * long-press action, and releasing sooner counts as a tap that may open the element editor.
     */
    private static final int DELAY_SCENE_EDIT = 1000;
    /**
     * Slot indexes into delayedHandlers and is also used as the message what, so
     * removeMessages(slot) cancels only that slot's pending action.
     */
    private static final int SLOT_EDIT = 0;
    private static final int N_SLOTS = 2;
    /**
     * deferActivityResult waits DELAY milliseconds between layout checks and gives up after RETRY
     * further attempts.
     */
    private static final int DELAY = 50;
    private static final int RETRY = 15;
    /**
     * Ensures MapsInitializer runs at most once per activity instance.
     */
    private boolean mapInitialized = false;
    /**
     * Ordinals index touchModeLabels and serve as popup item ids in showTouchModeMenu, so the
     * declaration order must match the label array. The preview view offers only NORMAL and
     * RESIZE.
     */
    private enum TouchMode { NORMAL, EDIT, MOVE, RESIZE};
    /**
     * Ordinals are the popup item ids in showElementActions and are turned back into constants
     * with values()[choice].
     */
    private enum ElementAction { Delete, Add, Edit, Copy, SetForeground, SetBackground,
        SetDepth, Focus, SetVisible, SetInvisible, Pin, Unpin }

    private ViewGroup contentView;
    private MyRelativeLayout elementContainer;
    private ViewGroup bottomRow;

    private TextView geomText;
    private TextView hintText;

    private ImageView arrowLeft;
    private ImageView arrowRight;
    private ImageView arrowUp;
    private ImageView arrowDown;
    private ImageView arrowLeftAlt;
    private ImageView arrowRightAlt;
    private ImageView arrowUpAlt;
    private ImageView arrowDownAlt;

    private ImageView undoButton;
    private ImageView touchModeAltButton;

    private ImageView elementPickerButton;
    private ImageView elementPickerAltButton;

    private ImageView addElementButton;
    private ImageView zoomButton;
    private ImageView zoomAltButton;
    private ImageView touchModeButton;

    private Scene scene;

    /**
     * Whole-scene snapshots, with the newest at the end of the list; it is nulled in releaseViews.
     */
    private List<Scene> undoStack = new ArrayList<>();

    /**
     * touchMode applies in the zoomed view and previewTouchMode in the preview. Because they are
     * kept apart, toggling zoom brings back each view's own mode. Only touchMode is written to
     * saved state.
     */
    private TouchMode touchMode = TouchMode.NORMAL;
    private TouchMode previewTouchMode = TouchMode.NORMAL;

    /**
     * Indexed by TouchMode ordinal.
     */
    int touchModeLabels[] = {
        R.string.ml_scene_touch_mode_normal,
        R.string.button_label_edit,
        R.string.ml_scene_touch_mode_move,
        R.string.ml_scene_touch_mode_resize
    };

    private boolean zoomed = false;

    private Handler[] delayedHandlers = new Handler[N_SLOTS];
    /**
     * The element being dragged in the current gesture. It is set on touch down and reset to -1 on
     * release, and it gates dragging in onTouchMove and the move/resize border colours.
     */
    private int selectedIndex = -1;

    /**
     * Offset of the touch from the element's top-left at touch down, so a moved element stays
     * under the finger instead of jumping its corner to it.
     */
    private int grabOffsetX, grabOffsetY;
    /**
     * Where the gesture started; used for the 20 px tap test and as the preferred position of
     * elements added from a long press.
     */
    private int downX, downY;
    private int lastX, lastY;

    /**
     * -1 when no gesture is active; the layout callback skips re-initialising the scene while this
     * is set.
     */
    private long lastTouchTime = -1;
    /**
     * The selection that persists between gestures; it is the target of arrow nudges, depth
     * changes, deletion and element actions.
     */
    private int selectedElementIndex = -1;
    /**
     * Index of the element handed to the editor, or -1 for a new one. It is saved in instance
     * state because the result can arrive after the activity is recreated.
     */
    private int editingIndex = -1;
    /**
     * Bit flags from the launch intent: bit 1 is tested by isEmbedded, bit 2 by isReadOnly, and
     * 0x200 makes an element-edit result end in saveAndExit.
     */
    private int flags;

    /**
     * Bit mask of the edges being dragged: 8 left, 2 right, 1 top, 4 bottom. 0 means the touch
     * moves the element, or in the preview does nothing.
     */
    private int resizeEdges;

    /**
     * Static, so a copied element is shared by every instance of this activity in the process and
     * survives leaving the editor; Copy fills it and the add menu's paste reads it.
     */
    private static SceneElement clipboardElement = null;
    private long createdAt;
    /**
     * True once the current gesture or its popup has changed something; on release it decides
     * whether the touch-down undo snapshot is kept.
     */
    private boolean touchInProgress = false;
    /**
     * Id for the paste menu item, far above any element-type ordinal so the add-menu handler can
     * tell it from a type choice.
     */
    private static final int ID_PASTE_ELEMENT = 5834324;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle icicle) {

        AppLog.debug("SceneEdit", "oncreate");
        // Window features must be requested before any content is set, so this comes before the
        // setContentView inside initViews.
        setupWindow(this, 0);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(icicle);

        // Views are bound before setZoomed below, which sets the zoom button icons.
        initViews();

        final Resources res = getResources();
        ActionBar a = ActionBarHelper.setupActionBar(this, true );
        if( a != null ) {
            a.setTitle(ListUtils.getString(R.string.at_scene_edit, this, new Object[0]));
            a.setBackgroundDrawable(ResourceCompat.Drawables.getDrawable(res,
                    ThemeUtil.resolveAttr(this, R.attr.drawableColourABOverlay), null));
        }

        // A local that shadows the field; setZoomed copies it into the field.
        boolean zoomed = false;
        // A fresh launch takes its scene from the intent: a name that exists in SceneStore opens a
        // snapshot of that scene zoomed; an unknown name starts an empty scene of that name in the
        // preview; a bundle builds the scene directly. With neither, only a warning is logged.
        if( icicle == null ) {
            createdAt = System.currentTimeMillis();
            AppLog.debug("SceneEdit", "no icicle" );
            final Intent intent = getIntent();
            if( intent.hasExtra( EXTRA_NAME ) ) {
                String scnName = intent.getStringExtra(EXTRA_NAME);
                SceneStore s = SceneStore.getInstance(this);
                if( s.hasScene(scnName) ) {
                    zoomed = true;
                    scene = s.getScene(scnName).snapshot();
                } else {
                    scene = new Scene();
                    scene.setName(scnName);
                }

            } else if( intent.hasExtra( EXTRA_SCENE ) ) {
                scene = new Scene( new BundleWrapper( intent.getBundleExtra(EXTRA_SCENE) ) );
            } else {
                AppLog.warning("SceneEdit", "no name or scene bundle");
            }
            flags = intent.getIntExtra(EXTRA_FLAGS, 0);
        } else {
            // Restores the values written by onSaveInstanceState; the touch mode is stored as an
            // enum constant name.
            scene = new Scene( new BundleWrapper( icicle.getBundle(EXTRA_SCENE)) );
            if( icicle.containsKey(EXTRA_TOUCH_MODE) ) {
                touchMode = TouchMode.valueOf(icicle.getString(EXTRA_TOUCH_MODE));
            }
            flags = icicle.getInt(EXTRA_FLAGS, 0);
            editingIndex = icicle.getInt(EXTRA_EDITING_INDEX);
            createdAt = icicle.getLong(EXTRA_CREATED_AT);
            zoomed = icicle.getBoolean(EXTRA_ZOOMED);
        }

        applyOrientation();

        // Only sets the flag and icons; the scene itself is laid out later by initScene from the
        // container's layout callback.
        setZoomed(zoomed);
        scene.checkProblems(getPackageManager(), SceneStore.getInstance(this));
        if( res != null ) {
            Configuration c = res.getConfiguration();
            if( c != null) {
                scene.setOrientation(c.orientation);
            }
        }

        updateTouchModeButtons("onCreate", touchMode);
        // The preview tip is shown only when the editor does not open zoomed.
        if( !zoomed ) {
            TipNotifier.showTip(this, R.string.tip_scene_edit_preview);
        }
        a.setSubtitle(scene.getName());

        applyBackground();

        saveLastScene(scene.getName());
    }

    /**
     * Requests the screen orientation that the scene's raw data asks for, so the editor matches
     * the orientation the scene is designed for.
     */
    private void applyOrientation() {

        if( scene != null ) {
            ListUtils.setRequestedOrientation(this, SceneSnapshot.fromData(scene.getRawData()), "SceneEdit:setRequestedOrientation");
        }
    }

    private void initScene(String cause) {
        AppLog.debug("SceneEdit", "init (" + cause + ")" );

        Scene s = scene;
        if( s == null ) {
            error(this, "init s null");
            return;
        }

        // The scale is reset to 1 while the scene is sized and laid out against the content view,
        // and only then set to the zoom scale, so the layout runs in unscaled coordinates.
        s.prepareLayout();
        s.setContainer(elementContainer);
        s.setScale( 1d );
        s.setSize(contentView.getWidth(), contentView.getHeight());
        s.layoutElements(contentView.getWidth(), contentView.getHeight(), false, "SceneEdit/init");
        s.setScale(computeZoomScale(zoomed));
        layoutContainer();
        s.initDisplay(this, 6);
        // Sends Resume to the scene's map views so they run after a rebuild as well as after
        // onResume.
        s.dispatchLifecycle( MyMapView.MapLifecycle.Resume, null );
        s.attachDisplay(this, SceneStore.getInstance(this), 2);
        s.refresh();

        updateBackground();
        updateSubtitle();
        // The add button and the element picker are usable only in the zoomed view.
        addElementButton.setVisibility(!isZoomed() ? View.INVISIBLE : View.VISIBLE);
        updateElementPickerVisibility();
        redrawElements();
        updateGrid();
        updateUndoButton();
        showTouchModeButton();
        // The frame is drawn around the container only in the preview, where the canvas is the
        // thing being resized.
        elementContainer.setFrame(!isZoomed());
        // The buttons follow whichever touch mode belongs to the current view.
        updateTouchModeButtons("init", isZoomed() ? touchMode : previewTouchMode);
    }

    private void updateElementPickerVisibility() {
        // The picker is shown only when zoomed and when the scene has at least one element to
        // pick.
        elementPickerButton.setVisibility(isZoomed() && scene.getElementCount() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onConfigurationChanged( Configuration c ) {
        super.onConfigurationChanged(c);

        GuideUtil.reset(getBaseContext());
        scene.prepareLayout();
        scene.setOrientation(c.orientation);
        initViews();
        applyBackground();
        setZoomed(zoomed);
        updateTouchModeButtons("onConfig", touchMode);
    }

    /**
     * Refreshes every element with the given edit flag and recomputes its border, then requests a
     * garbage collection.
     */
    private void refreshAllElements(boolean edit) {
        for( int i = 0; i < scene.getElementCount(); i++ ) {
            updateElementBorder(i, edit);
        }
        System.gc();
    }

    private void redrawElements() {
        refreshAllElements(true);
    }

    private void refreshElement(int i) {
        updateElementBorder(i, true);
    }

    /**
     * Refreshes element i and picks its border colour; i of -1 is ignored, so callers can pass an
     * empty selection.
     */
    private void updateElementBorder(int i, boolean edit) {

        if( i != -1 ) {
            final SceneElement ep = scene.getElement(i);
            final boolean selected = selectedIndex == i;
            final boolean isContainer = ep.isContainer();
            final boolean pinned = ep.isPinned();
            final boolean sys = pinned || isContainer;
            // Pinned and container elements never get the move or resize colour, which matches
            // onTouchMove never dragging them.
            boolean maybeResizing = !sys && selected && resizeEdges > 0;
            boolean maybeMoving = !sys && selected && resizeEdges == 0;
            ep.refresh(edit);
            int id = R.color.transparent;
            // Colours are used only in the zoomed view, in this priority: resize colour when the
            // dragged element was grabbed near an edge, move colour when grabbed in the middle,
            // orange for the persistent selection outside NORMAL mode, a marker for hidden
            // elements, and the normal colour for ordinary ones; otherwise the border stays
            // transparent.
            if( isZoomed() ) {
                if (maybeResizing) {
                    id =  R.color.element_resize_border;
                } else if (maybeMoving) {
                    id = R.color.element_move_border;
                } else if( i == selectedElementIndex && touchMode != TouchMode.NORMAL ) {
                    id = ThemeUtil.resolveAttr(this, R.attr.colourOrange);
                } else if( !ep.isVisible() ) {
                    id = R.color.element_invisible_border;
                } else if (!sys) {
                    id = R.color.element_normal_border;
                }
            }
            ep.setBorder(ResourceCompat.Drawables.getColour(getResources(), id, null));
            if (elementContainer.isAttached()) {
                elementContainer.invalidate();
            }
        }
    }

    private boolean isResizingOrMoving() {
        return touchMode == TouchMode.RESIZE || touchMode == TouchMode.MOVE;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {

        final int x = (int) ev.getX();
        final int y = (int) ev.getY();

        switch( ev.getAction() ) {
            case MotionEvent.ACTION_DOWN:
                return onTouchDown( x, y );
            case MotionEvent.ACTION_MOVE:
                return onTouchMove( x, y );
            case MotionEvent.ACTION_UP:
                return onTouchUp( x, y );
            case MotionEvent.ACTION_CANCEL:
                setHeaderFooterVisible(true);
                break;
            default:
                AppLog.debug("SceneEdit", "unhandled touch event: " + ev.getAction() );
                break;
        }

        return false;
    }

    /**
     * Roughly the Manhattan distance from the touch-down point: from (100,100) to (110,105) gives
     * 10 + 5 = 15, under the 20 px tap threshold.
     */
    private int touchDistance(int x, int y) {
        return Math.abs(Math.abs(downX) - Math.abs(x)) + Math.abs(Math.abs(downY) - Math.abs(y));
    }

    private boolean onTouchUp(int x, int y) {

        // In preview RESIZE mode the touch does nothing: the undo snapshot from touch down is
        // dropped and the gesture marked as over.
        if( !isZoomed() && previewTouchMode == TouchMode.RESIZE ) {
            popUndo();
            lastTouchTime = -1;
            return true;
        }
        // In the zoomed view the release cancels the pending long press. In MOVE or RESIZE only
        // the subtitle is refreshed. Otherwise a release within DELAY_SCENE_EDIT, less than 20 px
        // from the start and over a non-pinned, non-container element, opens that element's
        // editor.
        if( isZoomed() ) {
            cancelDelayed(SLOT_EDIT);

            if( isResizingOrMoving() ) {
                updateSubtitle();
            } else if( System.currentTimeMillis() - lastTouchTime < DELAY_SCENE_EDIT ) {
                if( selectedElementIndex != -1 ) {
                    final SceneElement ep = scene.getElement(selectedElementIndex);
                    if( !ep.isPinned() && !ep.isContainer() && touchDistance(x, y) < 20 ) {
                        // Marks a change so the undo snapshot taken at touch down is kept, letting
                        // the editor's result be undone.
                        beginChange();
                        openElementEditor(selectedElementIndex, scene.getElement(selectedElementIndex));
                    }
                }
            }
            // Ends the drag, so the redraw drops the move and resize border colours.
            selectedIndex = -1;

            redrawElements();
        } else {
            // In the preview, a gesture that began in an edge zone has been resizing the canvas;
            // the new size is committed here and the bars are shown again.
            if( resizeEdges != 0 ) {
                applyChanges();
                setHeaderFooterVisible(true);
            }
        }
        // The touch-down snapshot is kept only if beginChange ran during the gesture; otherwise it
        // is popped, so plain taps leave no undo entry.
        if( touchInProgress ) {
            updateUndoButton();
        } else {
            popUndo();
        }
        endChange();

        lastTouchTime = -1;
        return false;
    }

    /**
     * Commits the scene geometry after a canvas resize, re-centres the container, re-applies a
     * special layout, and turns the frame back from the resize colour to the normal colour.
     */
    private void applyChanges() {
        scene.commitLayout();
        layoutContainer();
        if( scene.isSpecialLayout() ) {
            scene.applyLayout();
        }
        redrawElements();
        setContainerFrameColour(R.color.scene_normal_border);
        elementContainer.postInvalidate();
        contentView.postInvalidate();
    }

    /**
     * Picking an element in the popup makes it the selection. In NORMAL or EDIT mode, a checked
     * popup shows the element's action menu and an unchecked one opens its editor; in MOVE or
     * RESIZE mode it only shows the element's geometry and redraws the borders.
     */
    private void showElementMenu(View anchor) {

            showSceneElementMenu(this,
                    anchor,
                    scene,
                    new ActionPopup.DismissListener() {
                        @Override
                        public void onDismiss(ActionPopup p) {
                            if (!p.isCancelled()) {

                                String chosenElem = p.getTitle();
                                final SceneElement ep = scene.getElementByName(chosenElem);
                                selectedElementIndex = scene.indexOf(chosenElem);
                                switch (touchMode) {
                                    case EDIT:
                                    case NORMAL:
                                        if (p.isChecked()) {
                                            showElementActions(selectedElementIndex);
                                        } else {
                                            openElementEditor(selectedElementIndex, ep);
                                        }
                                        break;
                                    case MOVE:
                                    case RESIZE:
                                        showElementSubtitle(scene.getElement(selectedElementIndex));
                                        redrawElements();
                                        break;
                                }
                            }
                        }
                    }, true);
    }

    /**
     * Builds a popup listing the scene's elements by name with type icons, and pre-checks the
     * element last opened in the element editor for this scene. Also public for use outside this
     * activity.
     */
    public static void showSceneElementMenu (Context context, View anchor, Scene scene, ActionPopup.DismissListener menuAction, boolean isForChecked ) {

        final SceneEditElement.LaunchInfo li = SceneEditElement.findLaunchInfo(scene.getName());
        int checkedPos = -1;
        int pos = 0;

        ActionPopup p = new ActionPopup(context, anchor);

        for( String next : scene.getElementKeys() ) {
            // Each key holds the element name and its type name joined by the "::dvd::" separator.
            // The type part must be a valid ElementType name, or valueOf throws
            // IllegalArgumentException.
            String parts[] = next.split( "::dvd::" );
            final SceneElement.ElementType elType = SceneElement.ElementType.valueOf( parts[1] );
            if( li != null && li.name.equals(parts[0]) ) {
                checkedPos = pos;
            }
            p.add(pos++, parts[0], SceneElement.iconFor(elType));

        }
        if( checkedPos >= 0 ) {
            p.check(checkedPos, true, true);
        }
        p.setDismissListener(menuAction).configure();
        if( isForChecked ) {
            p.setChecked();
        }
        p.show();

    }

    /**
     * Offers every available element type plus paste. downX and downY are the position a pasted
     * element is clamped to: 0,0 from the add button and action menu, the touch point from a long
     * press.
     */
    private void showAddElementMenu(final int downX, final int downY, View anchor) {

        final ActionPopup p = new ActionPopup( this, anchor);
        p.setHorizontalOffset(0 - addElementButton.getWidth());
        p.configure();
        for( SceneElement.ElementType elType : SceneElement.ElementType.values() ) {
            // Embedded mode leaves property-type elements out of the menu.
            if( SceneElement.isAvailable(elType) && (!isEmbedded()||!SceneElement.isPropertyType(elType)) ) {
                p.add(elType.ordinal(), SceneElement.labelFor(getResources(), elType), SceneElement.iconFor(elType));
            }
        }
        // Paste is offered only when the clipboard holds an element, and a map element only while
        // the scene has no map yet.
        if( clipboardElement != null && (clipboardElement.getType() != SceneElement.ElementType.MAP || scene.countType(SceneElement.ElementType.MAP) == 0)) {
            p.add(ID_PASTE_ELEMENT, R.string.ml_paste, R.attr.iconPaste, ActionPopup.PopupAnchor.Top);

        }
        if( Settings.hasMenuTitles(AppUtils.getPrefs(this)) ) {
            p.setAnchorLabel(R.string.dt_scene_new_element);
        }
        p.setDismissListener(new ActionPopup.DismissListener() {
            @Override
            public void onDismiss(ActionPopup p) {
                if (!p.isCancelled()) {
                    // The snapshot is taken before anything is added, so undo removes the new or
                    // pasted element.
                    pushUndo();
                    updateUndoButton();
                    int choice = p.getChoice();
                    if( choice == ID_PASTE_ELEMENT ) {
                        final SceneElement el = clipboardElement.copy(true);
                        // The copy gets a name not yet used in the scene, then its position is
                        // clamped into the container: x 500 with width 200 in a 600-wide container
                        // becomes 400.
                        el.setName( scene.uniqueName(el.getName()) );
                        clampElementX(el, downX, el.getWidth());
                        clampElementY(el, downY, el.getHeight());
                        el.attach( SceneStore.getInstance( SceneEdit.this ));
                        openElementEditor(-1, el);
                    } else {
                        // Any other choice is an ElementType ordinal, as the items were added with
                        // elType.ordinal().
                        final SceneElement.ElementType elType = SceneElement.ElementType.values()[choice];
                        if( elType == SceneElement.ElementType.MAP && MyMapView.hasRomBug(SceneEdit.this)) {
                            AppUtils.showError(SceneEdit.this, "Map elements unavailable on this device due to ROM bug", new Object[0]);
                        } else {
                            SceneElement el = SceneElement.create(SceneEdit.this, elType);
                            el.setName( (scene.getTitleFor(getResources(), el.getType()) ));
                            openElementEditor(-1, el);
                        }
                    }
                    updateElementPickerVisibility();
                }
            }
        }).show();
    }

    /**
     * Builds the action popup for one element from its current state, so items such as hide/show,
     * pin/unpin and focus icons reflect that state, then applies the chosen action on dismiss.
     */
    private void showElementActions (final int index) {

        // Marks a change so a long-press gesture that leads here keeps its undo snapshot.
        beginChange();

        final SceneElement element = scene.getElement(index);

        // view to anchor the popup to
        View anchor = findViewById( android.R.id.home);
        if( anchor == null && !AppUtils.isTablet() ) {
            anchor = addElementButton;
        }
        if( anchor == null ) {
            anchor = element.getIconView();
        }
        if( anchor == null ) {
            anchor = element.getLabelView();
        }
        if( anchor == null ) {
            anchor = element.getButtonView();
        }
        if( anchor == null ) {
            anchor = addElementButton;
        }

        // create the popup, add items as appropriate, based on current element state
        ActionPopup p = new ActionPopup( this,   anchor );

        final boolean isSys = element.isSystem();

        // System elements cannot be deleted or copied.
        if( !isSys ) {
            p.add(ElementAction.Delete.ordinal(), R.string.ml_delete, R.attr.iconTrash);
        }

        if ( element.isContainer() ) {
            p.add(ElementAction.Add.ordinal(), R.string.ml_scene_new_element, R.attr.iconAdd);
            p.add(ElementAction.Edit.ordinal(), R.string.ml_edit, R.attr.iconEdit);
        }

        if( !element.isContainer() && !isSys) {
            p.add( ElementAction.Copy.ordinal(), R.string.ml_copy, R.attr.iconCopy);
        }

        // A container can be set to the foreground; any other element can be set to the
        // background, but not in a special layout. System elements get neither.
        if ( ( !scene.isSpecialLayout() || element.isContainer() ) && !isSys) {
            if (element.isContainer()) {
                p.add(ElementAction.SetForeground.ordinal(), R.string.ml_set_foreground, R.attr.iconFullscreen);
            } else {
                p.add(ElementAction.SetBackground.ordinal(), R.string.ml_set_background, R.attr.iconFullscreen);
            }
        }

        // Depth changes need another element to swap with: more than one element in a normal
        // layout, more than two in a special layout.
        if ( !element.isContainer() &&
                (!scene.isSpecialLayout() && scene.getElementCount() > 1 || scene.isSpecialLayout() && scene.getElementCount() > 2) ) {
            p.add( ElementAction.SetDepth.ordinal(), R.string.ml_scene_set_depth, R.attr.iconDepth);
        }

        p.add( ElementAction.Focus.ordinal(),
            R.string.ml_focus,
                element.isFocused() ? R.attr.iconNoFocus : R.attr.iconFocus );

        if( !element.isContainer() ) {
            if( element.isVisible() ) {
                p.add( ElementAction.SetInvisible.ordinal(),
                    R.string.ml_hide,
                    R.attr.iconVisible );
            } else {
                p.add( ElementAction.SetVisible.ordinal(),
                    R.string.ml_show,
                    R.attr.iconVisible );
            }
            if( element.isPinned() ) {
                p.add( ElementAction.Unpin.ordinal(),
                        R.string.ml_unpin,
                        R.attr.iconPin );

            } else {
                p.add( ElementAction.Pin.ordinal(),
                        R.string.ml_pin,
                        R.attr.iconPin );

            }
        }

        p.setDismissListener(new ActionPopup.DismissListener () {
            @Override
            public void onDismiss(ActionPopup p) {
                if (!p.isCancelled()) {
                    // The element is re-read from the scene at dismiss time.
                    final SceneElement el = scene.getElement(index);
                    int choice = p.getChoice();
                    ElementAction action = ElementAction.values()[choice];
                    switch (action) {
                        case Add:
                            showAddElementMenu(0, 0, addElementButton);
                            break;
                        case Delete:
                            confirmDeleteElement();
                            break;
                        case Edit:
                            openElementEditor(index, el);
                            break;
                        case Pin:
                        case Unpin:
                            scene.getElement(index).togglePin();
                            refreshElement(index);
                            break;
                        // Background: the element fills the container, is made unmovable and is
                        // sent to index 0 through setElementDepth.
                        case SetBackground:
                            el.setSize(getContainerWidth(), getContainerHeight());
                            el.scaleToFit();
                            el.setMovable(false);
                            setElementDepth(0);
                            break;
                        // Foreground: half the container in each dimension, centred.
                        case SetForeground:
                            el.setWidth(getContainerWidth() / 2);
                            el.setHeight(getContainerHeight() / 2);
                            el.centerIn(getContainerWidth(), getContainerHeight());
                            el.scaleToFit();
                            refreshElement(index);
                            break;
                        case Focus:
                            if (el.isFocused()) {
                                el.setFocus(false);
                            } else {
                                scene.focusElement(el.getName());
                            }
                            // The display is re-attached so the focus change takes effect in the
                            // edited scene.
                            scene.attachDisplay(SceneEdit.this, SceneStore.getInstance(SceneEdit.this), 2);
                            break;
                        case SetInvisible:
                        case SetVisible:
                            element.setVisible(!element.isVisible());
                            element.attachDisplay(SceneEdit.this, SceneStore.getInstance(SceneEdit.this), 2, null);
                            refreshElement(index);
                            break;
                        case Copy:
                            // Stores a copy, so later edits to the element do not alter what is
                            // pasted.
                            clipboardElement = el.copy(true);
                            break;
                        case SetDepth:
                            showDepthPicker();
                            break;
                    }
                }
            }
        }).setAnchorLabel(R.string.dt_scene_element_actions).show();
    }

    /**
     * In a normal layout the picker works with 1-based positions, starting at the selection plus
     * one and going up to the element count. In a special layout the value is used as the index
     * directly, up to count - 1.
     */
    private void showDepthPicker() {
        int minValue;
        int maxValue;
        if( scene.isSpecialLayout() ) {
            minValue = selectedElementIndex;
            maxValue = scene.getElementCount() -1;
        } else {
            minValue = selectedElementIndex + 1;
            maxValue = scene.getElementCount();
        }
        new NumberPickerDialog(this)
                .build(R.string.ml_scene_set_depth, minValue, 1, maxValue, new NumberPickerDialog.ValueListener() {
                    @Override
                    public void onValue(int value) {
                        // Example: three elements in a normal layout; choosing 3 moves the
                        // selected element to index 2, the top of the stack.
                        setElementDepth(value - (scene.isSpecialLayout() ? 0 : 1));
                    }

                    @Override
                    public void onCancel(int defaultValue) {
                    }
                }).show();
    }

    /**
     * A chosen size applies at once to the scene and the grid overlay; cancelling keeps the old
     * one.
     */
    private void showGridSizePicker() {
        new NumberPickerDialog( this ).build(R.string.ml_scene_edit_grid_size, scene.getGridSize(), 10, 60, new NumberPickerDialog.ValueListener() {
            @Override
            public void onValue(int value) {
                scene.setGridSize(value);
                updateGrid();
            }

            @Override
            public void onCancel(int defaultValue) {
            }
        }).show();
    }

    private void showTouchModeMenu(View anchor) {
        ActionPopup p = new ActionPopup(this, anchor);
        // The zoomed view offers all four modes, the preview only NORMAL and RESIZE; item ids are
        // ordinals and the current mode is checked.
        TouchMode modes[] = isZoomed() ? TouchMode.values() : new TouchMode[] { TouchMode.NORMAL, TouchMode.RESIZE };
        for( TouchMode m : modes ) {
            p.add(m.ordinal(), touchModeLabels[m.ordinal()], ActionPopup.PopupAnchor.Bottom);
        }
        p.setAnchorLabel(R.string.dt_scene_touch_mode);
        p.check((isZoomed()? touchMode : previewTouchMode).ordinal(), true, false);
        p.setDismissListener(new ActionPopup.DismissListener() {
            @Override
            public void onDismiss(ActionPopup p) {
                if( !p.isCancelled() ) {
                    int index = p.getChoice();
                    TouchMode newMode = TouchMode.values()[index];
                    if (isZoomed()) {
                        // Border colours depend on the zoomed mode, so a change redraws every
                        // element.
                        if( newMode != touchMode ) {
                            touchMode = newMode;
                            updateTouchModeButtons("selZoom", touchMode);
                            redrawElements();
                            if (touchMode == TouchMode.MOVE) {
                                TipNotifier.showTip(SceneEdit.this, R.string.tip_scene_touch_mode_move);
                            } else if (touchMode == TouchMode.RESIZE) {
                                TipNotifier.showTip(SceneEdit.this, R.string.tip_scene_touch_mode_resize);
                            }
                        }
                    } else {
                        if (newMode != previewTouchMode) {
                            previewTouchMode = newMode;
                            updateTouchModeButtons("selPrev", previewTouchMode);
                        }
                    }
                }
                // The invalidate is posted, even on cancel, and checks for null because views may
                // have been released by then.
                elementContainer.post(new Runnable(){
                    @Override
                    public void run() {
                        if(elementContainer != null ) {
                            elementContainer.invalidate();
                        }
                    }
                });
            }
        }).show();
    }

    /**
     * Asks for confirmation, then clears the elements and the container's views and resets both
     * selections; msg.what 0 is the only value acted on.
     */
    private void confirmDeleteAll() {
        ConfirmDialog.confirm(this, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if( msg.what == 0 ) {
                    selectedIndex = -1;
                    scene.clearElements( false );
                    elementContainer.removeAllViews();
                    scene.refresh();
                    selectedElementIndex = -1;
                    redrawElements();
                    updateSubtitle();
                    updateElementPickerVisibility();
                }
            }
        }, R.string.dc_delete_all_elements_confirm);
    }

    /**
     * Asks to delete the selected element, naming it in the message; the index is read again when
     * the confirmation arrives.
     */
    private void confirmDeleteElement() {
        Handler h = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    selectedIndex = -1;
                    deleteElement(selectedElementIndex);

                    selectedElementIndex = -1;
                    redrawElements();
                    updateSubtitle();
                    contentView.invalidate();
                }
            }
        };
        String m = ListUtils.getString(
                R.string.dc_scene_delete_element_confirm, this,
                new Object[] { scene.getElement(selectedElementIndex).getName() } );
        ConfirmDialog.confirmWithText(this, h, -1, m );
    }

    /**
     * Starts a gesture. The time is recorded for the tap window and to block layout re-init, an
     * undo snapshot is pushed, and the change flag is cleared so that snapshot is dropped on
     * release unless something changes.
     */
    private boolean onTouchDown(int x, int y) {

        lastTouchTime = System.currentTimeMillis();
        resizeEdges = 0;
        pushUndo();
        endChange();

        if( isZoomed()) {
            int i = findElementAt(x, y);
            if( i != -1 ) {
                selectedElementIndex = i;
                final SceneElement ep = scene.getElement(selectedElementIndex);
                // For an element at x 100, width 200, outside RESIZE, the edge zone is max(60, 40)
                // = 60: touching x 130 sets the left bit 8, x 250 sets the right bit 2, and x 200
                // sets neither, so a drag moves the element. In RESIZE mode the zone is half the
                // size, so nearly every touch grabs a horizontal and a vertical edge.
                grabOffsetX = x - ep.getX();
                grabOffsetY = y - ep.getY();
                selectedIndex = selectedElementIndex;
                if( touchMode != TouchMode.MOVE ) {

                    final int sx = touchMode != TouchMode.RESIZE ? Math.max(ep.getWidth() * 30 / 100, 40) : ep.getWidth() / 2;
                    final int sy = touchMode != TouchMode.RESIZE ? Math.max(ep.getHeight() * 30 / 100, 40) : ep.getHeight() / 2;
                    if( grabOffsetX < sx) resizeEdges |= 8;
                    if( x > ep.getRight() - sx) resizeEdges |= 2;
                    if( grabOffsetY < sy) resizeEdges |= 1;
                    if( y > ep.getBottom() - sy) resizeEdges |= 4;

                }
            } else if( !isResizingOrMoving() ) {
                selectedElementIndex = i;
                selectedIndex = selectedElementIndex;
            }
            redrawElements();
            updateSubtitle();

            // A long press, with its add or action menu, is armed only in NORMAL mode.
            if( touchMode == TouchMode.NORMAL ) {
                scheduleDelayedAction(SLOT_EDIT, DELAY_SCENE_EDIT);
            }
        } else {

            // In the preview, touching within 30% of the scene's width or height from a side
            // selects that side for canvas resizing and colours the frame.
            if( previewTouchMode == TouchMode.NORMAL ) {
                int sx = scene.getWidth() * 30 / 100;
                int sy = scene.getHeight() * 30 / 100;
                if (x <= sx) resizeEdges |= 8;
                if (x >= scene.getWidth() - sx) resizeEdges |= 2;
                if (y <= sy) resizeEdges |= 1;
                if (y >= scene.getHeight() - sy) resizeEdges |= 4;

                if( resizeEdges != 0 ) {
                    setContainerFrameColour(R.color.element_resize_border);
                    elementContainer.invalidate();
                }
            }
        }
        downX = x;
        downY = y;
        lastX = x;
        lastY = y;

        return true;
    }

    /**
     * Puts the element inside the container horizontally: x -10 becomes 0, and x 500 with width
     * 200 in a 600-wide container becomes 400. An element wider than the container gets a negative
     * x.
     */
    private void clampElementX(SceneElement element, int x, int width) {
        final int w = getContainerWidth();
        if( x + width > w) {
            element.setX(w - width);
        } else if( x < 0) {
            element.setX(0);
        } else {
            element.setX(x);
        }
    }

    /**
     * Same clamping as clampElementX, on the vertical axis.
     */
    private void clampElementY(SceneElement element, int y, int height) {
        final int h = getContainerHeight();
        if( y + height > h) {
            element.setY(h - height);
        } else if( y < 0) {
            element.setY(0);
        } else {
            element.setY(y);
        }
    }

    /**
     * Sends the scene's properties element and the scene to the editor; the result comes back as
     * REQUEST_SCENE_EDIT and replaces the scene snapshot.
     */
    private void editProperties() {
        startActivityForResult(new Intent(this, SceneEditElement.class)
                        .putExtra(EXTRA_ELEMENT, scene.getElementProperties(true).get(0).toBundle())
                        .putExtra(EXTRA_SCENE, scene.get(0).toBundle()),
                REQUEST_SCENE_EDIT);
    }

    /**
     * index -1 means a new element that is not in the scene yet; it is fitted to the grid and the
     * scene before it is handed over. An existing element is read from the scene by index, and if
     * it was the last one edited, the editor reopens at the remembered tab and position.
     */
    private void openElementEditor(int index, SceneElement element) {
        editingIndex = index;

        int curTab = -1, curPos = -1;
        if( index != -1 ) {
            element = scene.getElement(index);
            final SceneEditElement.LaunchInfo li = SceneEditElement.findLaunchInfo(scene.getName());
            if( li!= null && element.getName().equals(li.name)) {
                curTab = li.tab;
                curPos = li.position;
            }
        } else {
            fitElementToScene(element);
        }
        // onActivityResult makes the container visible again and redraws the grid once the editor
        // returns.
        if( element.getType() == SceneElement.ElementType.DOODLE ) {
            // hide the container while a doodle element is being edited
            elementContainer.setVisibility( View.INVISIBLE );
            elementContainer.setGridCellSize( 0 );
            elementContainer.invalidate();
            elementContainer.setFrame(false);
        }

        Intent intent = new Intent(this, SceneEditElement.class)
                .putExtra(EXTRA_ELEMENT, element.get(0).toBundle())
                .putExtra(EXTRA_SCENE, scene.get(0).toBundle())
                .putExtra(EXTRA_FLAGS, flags);
        if( curTab != -1 ) {
            intent.putExtra("curtab", curTab);
        }
        if( curPos != -1 ) {
            intent.putExtra("curpos", curPos);
        }
        startActivityForResult(intent, REQUEST_ELEMENT_EDIT);
        AppLog.debug("SceneEdit", "done see" );
    }

    /**
     * Arms a one-shot handler for the slot, replacing any pending one. When it fires it gives
     * haptic feedback, marks a change and shows the add menu when no element was under the
     * touch-down point. If there was one, it shows that element's actions only when the finger is
     * still over that same element.
     */
    private void scheduleDelayedAction(final int slot, long delay) {
        if( delayedHandlers[slot] != null ) {
            delayedHandlers[slot].removeMessages(slot);
        }
        delayedHandlers[slot] = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The slot is cleared first, so cancelDelayed after firing finds nothing to
                // remove.
                delayedHandlers[slot] = null;
                if (contentView != null) {
                    contentView.performHapticFeedback(0, 2);
                    beginChange();
                    int i = findElementAt(lastX, lastY);
                    if (selectedElementIndex == -1) {
                        showAddElementMenu(downX, downY, addElementButton);
                    } else {
                        if( i == selectedElementIndex ) {
                            showElementActions(selectedElementIndex);
                        }
                    }
                    selectedIndex = -1;
                    refreshElement(selectedElementIndex);
                }
            }
        };
        delayedHandlers[slot].sendEmptyMessageDelayed(slot, delay);
    }

    private void cancelDelayed(int slot) {
        if( delayedHandlers[slot] != null ) {
            delayedHandlers[slot].removeMessages(slot);
            delayedHandlers[slot] = null;
        }
    }

    private void cancelAllDelayed() {
        for( int i = 0; i < N_SLOTS; i++ ) {
            cancelDelayed(i);
        }
    }

    /**
     * Pauses map views and cancels a pending long press, so no menu pops up after the activity has
     * left the screen.
     */
    @Override
    public void onPause() {
        super.onPause();

        scene.dispatchLifecycle(MyMapView.MapLifecycle.Pause, null);

        cancelAllDelayed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Map views are destroyed before the view hierarchy and the scene are released.
        scene.dispatchLifecycle(MyMapView.MapLifecycle.Destroy, null);

        unbindRoot(this, R.id.root_layout);
        releaseViews();
        if( Settings.isSaveMemory(this)) {
            AppTracker.stop();
        }
    }

    /**
     * Drags need more than 20 px of travel and an element grabbed at touch down. In the zoomed
     * view the element either moves or has its grabbed edges resized, snapped to the grid; in the
     * preview, dragging near a side grows or shrinks the canvas.
     */
    private boolean onTouchMove( int x, int y ) {

        lastX = x;
        lastY = y;
        if( isZoomed() ) {
            // Crossing the threshold cancels the long press, so a drag never opens a menu.
            if( touchDistance(x, y) > 20 && selectedIndex != -1 ) {
                cancelDelayed(SLOT_EDIT);

                final SceneElement ep = scene.getElement(selectedElementIndex);
                if( !ep.isPinned() && !ep.isContainer() ) {
                    Rect before = ep.getRect();
                    if( resizeEdges == 0 ) {
                        // Moving keeps the grab offset and snaps the new corner to the grid, then
                        // clamps it into the container.
                        clampElementX(ep, elementContainer.snapX(x - grabOffsetX), ep.getWidth());
                        clampElementY(ep, elementContainer.snapY( y - grabOffsetY), ep.getHeight());
                    } else {

                        int nx = elementContainer.snapX(x);
                        int ny = elementContainer.snapY( y );
                        
                        // The element's centre line decides which side the finger is on, so
                        // dragging past the middle stops changing that edge.
                        final int ox = ep.getWidth() / 2;
                        final int oy = ep.getHeight() / 2;

                        // up/left
                        if (nx < ep.getX() + ox) {
                            // Left edge: for x 100 and width 200, dragging to x 80 gives width 220
                            // and x 80. A width below 40 is refused. Choosing left clears the
                            // right bit, so one gesture never resizes both horizontal edges.
                            if ((resizeEdges & 8) != 0 && nx >= 0) {
                                int offsetX =  ep.getX() - nx;
                                int nextW = ep.getWidth() + offsetX;
                                if (nextW >= 40 ) {
                                    ep.setX(nx);
                                    ep.setWidth(elementContainer.snapX(nextW));
                                }

                                resizeEdges &= ~2;
                            }
                        }
                        // down/right
                        if ( nx >= ep.getX() + ox && nx < scene.getWidth() ) {
                            // Right edge: width grows or shrinks by how far the finger is past the
                            // current right edge, kept at 40 or more and inside the scene width;
                            // this clears the left bit.
                            if( (resizeEdges & 2) != 0 ) {
                                int nextW = ep.getWidth() + (nx - ep.getRight());
                                if( nextW >= 40 && ep.getX() + nextW < scene.getWidth() ) {
                                    ep.setWidth(nextW);
                                }
                                resizeEdges &= ~8;
                            }
                        }

                        // up/left
                        if( ny < ep.getY() + oy && ny >= 0 ) {
                            // Top edge: the same rule as the left edge on the vertical axis,
                            // clearing the bottom bit.
                            if( (resizeEdges &  1) != 0 ) {
                                int offsetY =  ep.getY() - ny;
                                int nextH = ep.getHeight() + offsetY;
                                if( nextH >= 40 ) {
                                    ep.setY( ny );
                                    ep.setHeight(elementContainer.snapY(nextH));
                                }

                                resizeEdges &= ~4;
                            }
                            
                        }
                        // down/right
                        if( ny > ep.getY() + oy ) {
                            // Bottom edge: the height follows the finger below the current bottom,
                            // kept at 40 or more; this clears the top bit and marks a change.
                            if( (resizeEdges & 4) != 0 && ny < scene.getHeight() ) {
                                int nextH = ep.getHeight() + (ny - ep.getBottom());
                                if (nextH >= 40) {
                                    ep.setHeight(nextH);
                                }
                                resizeEdges &= ~1;
                                beginChange();
                            }

                        }
                    }
                    // Only a real change in geometry refreshes the element and marks the gesture
                    // as changed, so a drag that is fully clamped leaves no undo entry.
                    if( !ep.getRect().equals(before)) {
                        refreshElement(selectedElementIndex);

                        updateSubtitle();
                        beginChange();
                    }
                }
            }
            
        } else {
            // The canvas steps by half a grid cell in dp. With the left side grabbed, a finger at
            // or past the left border grows the width by one step, and a finger more than one step
            // inside shrinks it; the other sides work the same way. One step is applied per move
            // event.
            if( previewTouchMode == TouchMode.NORMAL ) {
                setHeaderFooterVisible(false);
                int nx = 0, ny = 0;
                int snap = AppUtils.dp(scene.getGridSize() / 2);
                if ((resizeEdges & 8) > 0) {
                    if (x <= 0) {
                        nx = snap;
                    } else if (x > snap) nx = 0 - snap;
                    resizeEdges &= ~2;
                }
                if ((resizeEdges & 2) > 0) {
                    if (x > elementContainer.getWidth()) nx = snap;
                    else if (x < elementContainer.getWidth() - snap)
                        nx = 0 - snap;
                    resizeEdges &= ~8;
                }
                if ((resizeEdges & 1) > 0) {
                    if (y < 0) ny = snap;
                    else if (y > snap) ny = 0 - snap;
                    resizeEdges &= ~4;
                }
                if ((resizeEdges & 4) > 0) {
                    if (y > elementContainer.getHeight()) ny = snap;
                    else if (y < elementContainer.getHeight() - snap)
                        ny = 0 - snap;
                    resizeEdges &= ~1;
                }

                resizeCanvas(nx, ny);
            }
        }
        return false;
    }

    /**
     * Changes the scene size by dx and dy and keeps each dimension between 40 and the content
     * view's size: width 300 with dx -20 gives 280, and dx +1000 caps at the content width.
     * Nothing happens when both deltas are 0 or the clamped size is unchanged.
     */
    private void resizeCanvas(int dx, int dy) {
        if( dx != 0 || dy != 0 ) {
            int newWidth;
            newWidth = scene.getWidth() + dx;
            if( newWidth >= contentView.getWidth() ) {
                newWidth = contentView.getWidth();
            } else if( newWidth < 40 ) {
                newWidth = 40;
            }

            int newHeight = scene.getHeight() + dy;
            if( newHeight >= contentView.getHeight() ) {
                newHeight = contentView.getHeight();
            } else if( newHeight < 40 ) {
                newHeight = 40;
            }
            boolean needLayout = false;
            boolean scaleY = false;

            if( newWidth != scene.getWidth() ) {
                needLayout = true;
                scaleY = newWidth < scene.getWidth();
                scene.setWidth(newWidth);
            }
            if( newHeight != scene.getHeight() ) {
                needLayout = true;
                if( !scaleY ) {
                    scene.getHeight();
                }
                scene.setHeight(newHeight);
            }

            // A new size re-centres the container, re-applies any special layout and marks the
            // gesture as changed.
            if( needLayout ) {
                layoutContainer();

                if( scene.isSpecialLayout() ) {
                    scene.applyLayout();
                }

                updateSubtitle();
                beginChange();
                contentView.postInvalidate();
            }
        }
    }

    /**
     * Searches from the topmost element down. Pinned or container elements are only kept as a
     * fallback, the topmost such hit, while the search goes on for an ordinary element below them,
     * which wins. Example: if element 1 is a container and element 0 a plain element, both under
     * the finger, the result is 0.
     */
    private int findElementAt( int x, int y ) {
        int result = -1;
        for( int i = scene.getElementCount() - 1; i  >= 0; i-- ) {
            final SceneElement ep = scene.getElement(i);
            if( ep.contains( x, y ) ) {
                if (!( !ep.isPinned() && !ep.isContainer() )) {
                    if( result == -1 ) {
                        result = i;
                    }
                    continue;
                }

                result = i;
                break;
            }
        }

        return result;
    }

    /**
     * Outside the zoomed view the bar shows the scene's name and display size. Zoomed, it shows
     * the selected element's geometry, or the scene's when nothing is selected, and the
     * new-element hint only for an empty scene in NORMAL mode.
     */
    private void updateSubtitle () {
        boolean needHint = false;

        if( isZoomed()) {
            if( scene.getElementCount() == 0 && touchMode == TouchMode.NORMAL ) {
                hintText.setText( ListUtils.getString(R.string.hint_scene_new_element, this, new Object[0]) );
                needHint = true;
            }
            if( selectedElementIndex >= 0 ) {
                showElementSubtitle(scene.getElement(selectedElementIndex));
            } else {
                showSceneSubtitle();
            }
        } else {
            showSceneSubtitle();
        }
        AppUtils.setShown( hintText, needHint );
    }

    /**
     * Shows the element as name:size in both the action bar and the geometry text, which is
     * visible outside NORMAL mode while the bar is hidden.
     */
    private void showElementSubtitle(SceneElement cp) {

        final String subtitle = cp.getName() + ":" + AppUtils.formatSize(cp.getRect());
        ActionBar a = ActionBarHelper.getActionBar(this, "SceneEdit/ssfe");
        if( a != null ) {
            a.setSubtitle(subtitle);
        }
        geomText.setText(subtitle);
    }

    private void showSceneSubtitle() {
        ActionBar a = ActionBarHelper.getActionBar(this, "SceneEdit/ssfs");
        if( a != null ) {
            a.setSubtitle(scene.getName() + ": " + AppUtils.formatGeometry(scene.getDisplayWidth(), scene.getDisplayHeight()));
        }
    }

    /**
     * Every arrow button, normal and alternate, is routed to onClick by the loop in initViews.
     */
    private static final int[] arrowIds = {
            R.id.arrow_down,
            R.id.arrow_down_alt,
            R.id.arrow_up,
            R.id.arrow_up_alt,
            R.id.arrow_left,
            R.id.arrow_left_alt,
            R.id.arrow_right,
            R.id.arrow_right_alt
    };

    /**
     * Inflates the layout and binds every view field and listener. It runs again on each
     * configuration change, so nothing bound here may be kept across that.
     */
    private void initViews() {

        setContentView(R.layout.scene_edit);

        geomText = (TextView) findViewById(R.id.text_geom_alt);
        bottomRow = (ViewGroup) findViewById(R.id.bottom_row_buttons);

        touchModeAltButton = (ImageView) findViewById(R.id.button_touch_mode_alt);
        touchModeAltButton.setOnClickListener(this);
        AppUtils.setTooltip( touchModeAltButton, R.string.dt_scene_touch_mode, true );

        arrowUp = (ImageView) findViewById(R.id.arrow_up);
        AppUtils.setTooltip( arrowUp, R.string.word_up, true );

        arrowDown = (ImageView) findViewById(R.id.arrow_down);
        AppUtils.setTooltip( arrowDown, R.string.word_down, true );

        arrowLeft = (ImageView) findViewById(R.id.arrow_left);
        AppUtils.setTooltip( arrowLeft, R.string.word_left, true );

        arrowRight = (ImageView) findViewById(R.id.arrow_right);
        AppUtils.setTooltip( arrowRight, R.string.word_right, true );

        arrowUpAlt = (ImageView) findViewById(R.id.arrow_up_alt);
        AppUtils.setTooltip( arrowUpAlt, R.string.word_up, true );

        arrowDownAlt = (ImageView) findViewById(R.id.arrow_down_alt);
        AppUtils.setTooltip( arrowDownAlt, R.string.word_down, true );

        arrowLeftAlt = (ImageView) findViewById(R.id.arrow_left_alt);
        AppUtils.setTooltip( arrowLeftAlt, R.string.word_left, true );

        arrowRightAlt = (ImageView) findViewById(R.id.arrow_right_alt);
        AppUtils.setTooltip( arrowRightAlt, R.string.word_right, true );

        int[] ids = arrowIds;
        for( int id : ids )
            findViewById(id).setOnClickListener(this);

        View.OnClickListener zoomClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleZoom();
            }
        };
        zoomButton = (ImageView) findViewById( R.id.button_zoom );
        zoomButton.setOnClickListener(zoomClick);
        AppUtils.setTooltip(zoomButton, R.string.pl_zoom, true );

        zoomAltButton = (ImageView) findViewById( R.id.button_zoom_alt );
        zoomAltButton.setOnClickListener(zoomClick);
        AppUtils.setTooltip(zoomAltButton, R.string.pl_zoom, true );

        hintText = (TextView)findViewById( R.id.hint_new_element );

        undoButton = (ImageView) findViewById(R.id.button_undo);
        undoButton.setOnClickListener(this);
        AppUtils.setTooltip(undoButton, R.string.bl_undo, true);

        addElementButton = (ImageView) findViewById(R.id.button_add_element);
        addElementButton.setOnClickListener(this);
        AppUtils.setTooltip(addElementButton, R.string.pl_new, true);

        elementPickerAltButton = (ImageView) findViewById(R.id.button_element_picker_alt);
        elementPickerAltButton.setOnClickListener(this);
        AppUtils.setTooltip(elementPickerAltButton, R.string.dt_scene_element_select, true);

        elementPickerButton = (ImageView) findViewById(R.id.button_element_picker);
        elementPickerButton.setOnClickListener(this);
        AppUtils.setTooltip(elementPickerButton, R.string.dt_scene_element_select, true);

        touchModeButton = (ImageView) findViewById(R.id.button_touch_mode);
        touchModeButton.setOnClickListener(this);
        AppUtils.setTooltip(touchModeButton, R.string.dt_scene_touch_mode, true );

        contentView = (ViewGroup) findViewById(R.id.content);

        elementContainer = (MyRelativeLayout) findViewById(R.id.element_container_layout);
        elementContainer.setOnTouchListener(this);
        elementContainer.setFrameWidth(8);
        // Runs after each container layout. It re-initialises the scene only when no gesture is
        // active, the size is real, and the container's shape matches the device orientation
        // (landscape needs w >= h, portrait h >= w), which skips layouts made for the orientation
        // being left.
        elementContainer.setOnLayoutCallback(new MyRelativeLayout.LayoutListener() {
            @Override
            public void onLayout(int w, int h) {
                if (lastTouchTime < 0) {
                    if( w > 1 && h > 1 ) {
                        if ((!AppUtils.isLandscape(SceneEdit.this) || w >= h) && (AppUtils.isLandscape(SceneEdit.this) || h >= w)) {
                            final ViewGroup v = contentView;
                            if( v != null ) {
                                // initScene is posted so it runs after the current layout pass,
                                // when the content view has its final size.
                                v.post( () -> initAfterLayout(v));
                            }
                        }
                    }
                    updateUndoButton();
                    final Intent intent = getIntent();
                    // An element name on the launch intent opens that element's editor, or scene
                    // properties for the properties label. The extra is removed first, so later
                    // layouts do not reopen it.
                    if( intent != null && intent.hasExtra(EXTRA_ELEMENT ) ) {
                        final String chosenElem = intent.getStringExtra(EXTRA_ELEMENT);
                        intent.removeExtra(EXTRA_ELEMENT);
                        if( chosenElem.equals(SceneElement.labelFor(getResources(), SceneElement.ElementType.PROPERTIES))) {
                            editProperties();
                        } else {
                            int index = scene.indexOf(chosenElem);
                            if (index < 0) {
                                AppLog.error("SceneEdit", "bad launch element name " + chosenElem);
                            } else {
                                openElementEditor(index, scene.getElement(index));
                            }
                        }
                    }
                }
            }

            private void initAfterLayout(final ViewGroup v) {
                initScene("onLayout");
                v.invalidate();
            }
        });

        setContainerFrameColour(R.color.scene_normal_border);
    }

    /**
     * Switches between preview and zoomed view and rebuilds the scene at the new scale.
     */
    private void toggleZoom() {

        setZoomed( !zoomed );

        initScene("zoom");
        contentView.postInvalidate();
        if( zoomed ) {
            TipNotifier.showTip(this, R.string.tip_scene_edit_zoomed);
        }
    }

    private void setContainerFrameColour(int id) {
        elementContainer.setFrameColour( ResourceCompat.Drawables.getColour( getResources(), id, null ));
    }

    @Override
    public void onBackPressed() {
        if( isZoomed() && touchMode != TouchMode.NORMAL ) {
            touchMode = TouchMode.NORMAL;
            updateTouchModeButtons("back", touchMode);
            redrawElements();
        } else if (!isZoomed() && previewTouchMode != TouchMode.NORMAL ) {
            previewTouchMode = TouchMode.NORMAL;
            updateTouchModeButtons("back", previewTouchMode);
        } else {
            saveAndExit();
        }
    }

    /**
     * The scale is reset to 1 first so the saved or returned geometry is unscaled. In read-only
     * mode the whole scene goes back as a bundle and nothing is stored; otherwise the scene is
     * saved and only its name is returned.
     */
    private boolean saveAndExit() {
        touchMode = TouchMode.NORMAL;

        scene.applyScale(1d, false);

        Intent i = new Intent();
        if (isReadOnly()) {
            i.putExtra(EXTRA_SCENE, scene.get(0).toBundle());
        } else {
            SceneStore.getInstance(this).saveScene(scene, -1);
            i.putExtra(EXTRA_SCENE, scene.getName());
        }
        finishWithResult(this, RESULT_OK, i);
        finish();
        return true;
    }

    /**
     * Drops the undo history and every view reference and releases the scene, so later callbacks
     * must check these fields for null.
     */
    private void releaseViews() {
        if(undoStack != null ) {
            undoStack.clear();
            undoStack = null;
        }
        elementContainer = null;
        contentView = null;
        bottomRow = null;
        if( scene != null ) {
            scene.release();
            scene.setContainer((ViewGroup) null);
            scene = null;
        }

        undoButton = null;
        touchModeAltButton = null;

        elementPickerButton = null;
        elementPickerAltButton = null;

        addElementButton = null;
        zoomButton = null;
        zoomAltButton = null;
        touchModeButton = null;

        geomText = null;

        hintText = null;

        arrowLeft = null;
        arrowRight = null;
        arrowUp = null;
        arrowDown = null;
        arrowLeftAlt = null;
        arrowRightAlt = null;
        arrowUpAlt = null;
        arrowDownAlt = null;

        System.gc();
    }

    @Override
    public void onClick(View v) {

            int id = v.getId();
            if (id == R.id.button_undo) {
                undo();
            } else if (id == R.id.button_element_picker || id == R.id.button_element_picker_alt) {
                showElementMenu(v);

            } else if (id == R.id.button_add_element) {
                // Clearing the start point to -1 makes fitElementToScene centre an element added
                // from the button.
                downX = -1;
                downY = -1;
                showAddElementMenu(0, 0, v);

            } else if (id == R.id.button_touch_mode || id == R.id.button_touch_mode_alt) {
                showTouchModeMenu(v);

            } else if (id == R.id.arrow_left) {
                nudgeElement(-1, 0);
            } else if (id == R.id.arrow_right) {
                nudgeElement(1, 0);
            } else if (id == R.id.arrow_up) {
                nudgeElement(0, -1);
            } else if (id == R.id.arrow_down) {
                nudgeElement(0, 1);
            } else if (id == R.id.arrow_left_alt) {
                nudgeElement(-2, 0);
            } else if (id == R.id.arrow_right_alt) {
                nudgeElement(2, 0);
            } else if (id == R.id.arrow_up_alt) {
                nudgeElement(0, -2);
            } else if (id == R.id.arrow_down_alt) {
                nudgeElement(0, 2);
            }


    }

    /**
     * Arrow handling. In the preview, left/right/up/down grow the canvas by one grid cell and the
     * alternate arrows shrink it, whatever the direction. In the zoomed view, MOVE steps the
     * selection by one grid cell and RESIZE grows or shrinks one edge. Each call gets a single
     * non-zero axis, so only one branch of each else-if chain runs.
     */
    private void nudgeElement( int dx, int dy) {

        if( !isZoomed() ) {
            // Example with grid 20: the right arrow gives dx 1, so the canvas gains 20 px in
            // width; the left-alt arrow gives dx -2, which maps to -1 and removes 20 px.
            dx = Math.abs(dx) == 1 ? 1 : Math.abs(dx) == 2 ? -1 : 0;
            dy = Math.abs(dy) == 1 ? 1 : Math.abs(dy) == 2 ? -1 : 0;

            final int snap = scene.getGridSize();
            resizeCanvas( dx * snap, dy * snap );
            applyChanges();
        } else {
            if (selectedElementIndex > -1 && selectedElementIndex < scene.getElementCount()) {
                SceneElement el = scene.getElement(selectedElementIndex);
                int newX = el.getX();
                int newY = el.getY();
                int newWidth = el.getWidth();
                int newHeight = el.getHeight();

                final int snap = elementContainer.getGridSize();
                final int marginX = elementContainer.getGridXOffset();
                final int maxX = elementContainer.getWidth() - marginX;
                final int marginY = elementContainer.getGridYOffset();
                final int maxY = elementContainer.getHeight() - marginY;

                if (touchMode == TouchMode.MOVE) {

                    dx *= snap;
                    dy *= snap;

                    // Moving left by one cell of 20: x 50 becomes 30, and x 15 snaps to 0 instead
                    // of going negative. An element past the grid's far margin is pulled back to
                    // it first.
                    if (dx < 0) {
                        if (newX > maxX + 1) {
                            newX = maxX;
                        } else if (newX > Math.abs(dx)) {
                            newX += dx;
                        } else {
                            newX = 0;
                        }
                    } else if (dx > 0) {
                        if (newX < marginX - 1) {
                            newX = marginX;
                        } else if (el.getRight() + dx >= getContainerWidth()) {
                            newX = getContainerWidth() - el.getWidth();
                        } else {
                            newX += dx;
                        }
                    } else if (dy < 0) {
                        if (newY > maxY + 1) {
                            newY = maxY;
                        } else if (newY > Math.abs(dy)) {
                            newY += dy;
                        } else {
                            newY = 0;
                        }
                    } else if (dy > 0) {
                        if (newY < marginY - 1) {
                            newY = marginY;
                        } else if (el.getBottom() + dy >= getContainerHeight()) {
                            newY = getContainerHeight() - el.getHeight();
                        } else {
                            newY += dy;
                        }
                    }
                } else if (touchMode == TouchMode.RESIZE) {
                    // gx and gy come to one grid cell for both the normal (±1) and the alternate
                    // (±2) arrows.
                    int gx = Math.abs(Math.abs(dx) == 1 ? dx * snap : dx / 2 * snap);
                    int gy = Math.abs(Math.abs(dy) == 1 ? dy * snap : dy / 2 * snap);
                    // The alternate arrows shrink: left-alt pulls the right edge in, right-alt
                    // pushes the left edge in. A result of 40 px or less is refused. The normal
                    // arrows grow the edge they point at, up to the container bounds.
                    if (dx == -2) {
                        int newW = el.getWidth() - gx;
                        if (newW > 40) {
                            newWidth = newW;
                        }
                    } else if (dx == 2) {
                        if (newX < marginX - 1) {
                            newWidth -= marginX - newX;
                            newX = marginX;
                        } else {
                            int newW = el.getWidth() - gx;
                            if (newW > 40) {
                                newX += gx;
                                newWidth = newW;
                            }
                        }
                    } else if (dy == -2) {
                        int newH = el.getHeight() - gy;
                        if (newH > 40) {
                            newHeight = newH;
                        }
                    } else if (dy == 2) {
                        if (newY < marginY - 1) {
                            newHeight -= marginY - newY;
                            newY = marginY;
                        } else {
                            int newH = el.getHeight() - gy;
                            if (newH > 40) {
                                newY += gy;
                                newHeight = newH;
                            }
                        }
                    } else if (dx == -1) {
                        // Growing to the left is capped by the room left of the element: x 10 with
                        // a 20 px cell gives x 0 and width + 10.
                        int offset = Math.min(Math.abs(gx), newX);
                        newX -= offset;
                        newWidth += offset;
                    } else if (dx == 1) {
                        final int maxRight = getContainerWidth();
                        newWidth += gx;
                        if (newX + newWidth >= maxRight) {
                            newWidth = maxRight - newX;
                        }
                    } else if (dy == -1) {
                        int offset = Math.min(Math.abs(gy), newY);
                        newY -= offset;
                        newHeight += offset;
                    } else if (dy == 1) {
                        int maxBottom = getContainerHeight();
                        newHeight += gy;
                        if (newY + newHeight >= maxBottom) {
                            newHeight = maxBottom - newY;
                        }
                    }
                } else {
                    AppLog.warning("SceneEdit", "handleArrow: bad touch mode: " + touchMode);
                }

                // The undo snapshot is pushed only when the nudge changes something.
                if (el.getX() != newX || el.getY() != newY || el.getHeight() != newHeight || el.getWidth() != newWidth) {
                    pushUndo();
                    updateUndoButton();
                }
                int currWidth = el.getWidth();
                int currHeight = el.getHeight();

                // The position is always snapped to the grid; the size is re-snapped only if it
                // changed, so an untouched width keeps its exact value.
                el.setX(elementContainer.snapX(newX));
                el.setY(elementContainer.snapY(newY));

                if (newWidth != currWidth) {
                    el.setWidth(elementContainer.snapWidth(newX, newWidth));
                }
                if (newHeight != currHeight) {
                    el.setHeight(elementContainer.snapHeight(newY, newHeight));
                }
                refreshElement(selectedElementIndex);
                updateSubtitle();
            }
        }
    }

    /**
     * True once both the container and the content view have been measured to a non-zero size.
     */
    private boolean hasLayout() {
        return elementContainer.getWidth() != 0 && elementContainer.getHeight() != 0 && contentView.getWidth() != 0 && contentView.getHeight() != 0;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        AppLog.debug("SceneEdit", "oar result " + resultCode );
        // The container may have been hidden for a doodle edit, and the grid cleared, so both are
        // restored whatever the result.
        elementContainer.setVisibility(View.VISIBLE);
        updateGrid();
        if( resultCode == RESULT_OK ) {
           // Before the first layout the result is put off and replayed; this call then returns,
           // so the save-and-exit check at the end runs only in the replayed call.
           if( !deferActivityResult( requestCode, resultCode, intent )) return;

            switch (requestCode) {
                case REQUEST_ELEMENT_EDIT:

                    AppLog.debug("SceneEdit", "oar: index " + editingIndex );

                    if( intent == null ) {
                        AppLog.error("SceneEdit", "oar: no result data" );
                        break;
                    }
                    if (!intent.hasExtra(EXTRA_ELEMENT)) {
                        AppLog.error("SceneEdit", "oar: no element" );
                    } else {
                        final Bundle rb = intent.getBundleExtra(EXTRA_ELEMENT);
                        if( rb == null ) {
                            AppLog.error("SceneEdit", "no result bundle" );
                            break;
                        }
                        SceneElement el = SceneElement.fromBundle( new BundleWrapper( rb ) );
                        el.setBaseColour(scene.getColour());

                        el.setSceneFlags(scene.getSceneFlags());
                        el.setSceneSize(scene.getWidth(), scene.getHeight());
                        int sliderWidth = -1;
                        AppLog.debug("SceneEdit", "have element, editing indx " + editingIndex);
                        // A new element is fitted, appended to the scene, given its views and
                        // added to the container; map elements also start map services and their
                        // MapView.
                        if( editingIndex == -1 ) {
                            fitElementToScene(el);
                            scene.addElement(el);
                            el.createViews(this, scene.getLayoutMode(this), 6);
                            AppLog.debug("SceneEdit", "nl: have display" );
                            el.addTo(elementContainer);
                            if( el.hasType( SceneElement.ElementType.MAP )) {
                                initMapServices();
                                ((MapView)el.getMapView()).onCreate((Bundle) null);
                            }
                        } else {
                            // An edited element replaces the old one only if its type is
                            // unchanged, and it reuses the old element's views.
                            final SceneElement before = scene.getElement(editingIndex);
                            if (before.getType() == el.getType()) {
                                el.refresh(false);
                                if( before.hasDisplay() ) {
                                    el.setView(before.getIconView());
                                    AppLog.debug("SceneEdit", "ol: set display");
                                    el.setView(before.getButtonView());
                                    AppLog.debug("SceneEdit", "ol: set frame");
                                    // A slider is widened by half a grid cell while its display is
                                    // attached, and its true width is restored afterwards, with a
                                    // refresh posted.
                                    if (el.getType() == SceneElement.ElementType.SLIDER) {
                                        AppLog.debug("SceneEdit", "ol: is slider");
                                        sliderWidth = el.getWidth();
                                        el.setWidth(el.getWidth() + elementContainer.getGridSize() / 2);
                                    }
                                }

                                scene.setElement(editingIndex, el);
                            } else {
                                AppLog.warning("SceneEdit", "element index " + editingIndex + " type changed from " + before.getType() + " to " + el.getType() );
                                AppUtils.showAlert(this, "unexpected error, please contact the developer", new Object[0]);
                            }
                        }

                        SceneStore s = SceneStore.getInstance(this);
                        AppLog.debug("SceneEdit", "check probs" );
                        el.checkProblems(scene.getName(), getPackageManager(), s );
                        updateSubtitle();
                        updateElementPickerVisibility();
                        if( el.hasDisplay() ) {
                            el.attachDisplay(this, s, 2, null);
                            refreshAllElements(false);
                            if( sliderWidth != -1 ) {
                                el.setWidth(sliderWidth);
                                elementContainer.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        refreshElement(editingIndex);
                                    }
                                });
                            }
                        }
                        TipNotifier.showTip(this, R.string.tip_scene_first_element);
                    }
                    break;
                case REQUEST_SCENE_EDIT: {
                    if( intent == null ) {
                        AppLog.error("SceneEdit", "oar: no result data" );
                        break;
                    }
                    if( intent.hasExtra(EXTRA_ELEMENT) ) {
                        final Bundle rb = intent.getBundleExtra(EXTRA_ELEMENT);
                        if( rb == null ) {
                            AppLog.error("SceneEdit", "no result bundle" );
                            break;
                        }
                        BundleWrapper pb = new BundleWrapper(rb);
                        scene.setSnapshot( new SceneSnapshot( pb ) );
                        applyOrientation();

                        // When "gm" names this scene, the returned geometry is capped to the
                        // content view at scale 1, then the old scale is put back and the display
                        // rebuilt.
                        if( intent.hasExtra( "gm" ) ) {
                            final double old = scene.applyScale(1d, false);
                            if( scene.isNamed(intent.getStringExtra("gm")) ) {

                                scene.setWidth( Math.min( contentView.getWidth(), scene.getWidth() ));
                                scene.setHeight( Math.min( contentView.getHeight(), scene.getHeight() ));
                                scene.applyScale(old, false);
                                scene.commitLayout();
                                scene.rebuildDisplay(this, 2);
                                initScene("oar");
                            } else {
                                scene.applyScale(old, false);
                            }
                        }

                        updateBackground();
                    }

                    break;
                }
                case REQUEST_PLAY_SERVICES: {
                    AppLog.debug("SceneEdit", "got play services result code ok");
                    initMapServices();
                    break;
                }
                default: {
                    AppLog.warning("SceneEdit", "oar: unknown request code: " + requestCode );
                }
            }
        }
        // With flag 0x200, any element-edit return, even a cancelled one, ends the editor with a
        // save.
        if( requestCode == REQUEST_ELEMENT_EDIT && (flags & 0x200) > 0) {
            saveAndExit();
        }
    }

    /**
     * Returns true when the layout exists. Otherwise it polls every DELAY ms, counting in
     * msg.what, for up to RETRY further tries (about 0.8 s in all), replays onActivityResult once
     * the layout appears, and returns false. After the last try nothing more is scheduled.
     */
    private boolean deferActivityResult(int requestCode, int resultCode, Intent intent) {
        if (!hasLayout()) {
            AppLog.debug("SceneEdit", "delay oar, no layout yet");
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (elementContainer != null && contentView != null) {
                        if (!hasLayout()) {
                            if (msg.what < RETRY) {
                                sendEmptyMessageDelayed(msg.what + 1, DELAY);
                            }
                        } else {
                            onActivityResult(requestCode, resultCode, intent);
                        }
                    }
                }
            }.sendEmptyMessageDelayed(0, DELAY);
            return false;
        }
        return true;
    }

    @Override
    protected void onSaveInstanceState( Bundle b ) {
        super.onSaveInstanceState(b);
        AppLog.debug("SceneEdit", "osis" );
        b.putBundle(EXTRA_SCENE, scene.get(0).toBundle());
        b.putString(EXTRA_TOUCH_MODE, touchMode.toString());
        b.putInt(EXTRA_FLAGS, flags);
        b.putInt(EXTRA_EDITING_INDEX, editingIndex);
        b.putLong(EXTRA_CREATED_AT, createdAt);
        b.putBoolean(EXTRA_ZOOMED, zoomed);
    }

    /**
     * Arrows appear in MOVE and RESIZE, the alternate arrows only in RESIZE. The bottom row and
     * the action bar appear only in NORMAL; the alternate touch-mode, picker and geometry views
     * replace them otherwise. who is unused here.
     */
    private void updateTouchModeButtons(String who, TouchMode mode) {

        boolean haveArrows = mode == TouchMode.MOVE || mode == TouchMode.RESIZE;

        AppUtils.setShown(arrowLeft, haveArrows);
        AppUtils.setShown(arrowRight, haveArrows);
        AppUtils.setShown(arrowUp, haveArrows);

        AppUtils.setShown( arrowLeftAlt, mode == TouchMode.RESIZE );
        AppUtils.setShown( arrowRightAlt, mode == TouchMode.RESIZE);
        AppUtils.setShown( arrowDownAlt, mode == TouchMode.RESIZE);
        AppUtils.setShown( arrowUpAlt, mode == TouchMode.RESIZE);
        AppUtils.setShown( bottomRow, mode == TouchMode.NORMAL);
        AppUtils.setShown( touchModeAltButton, mode != TouchMode.NORMAL);
        AppUtils.setShown(elementPickerAltButton, mode != TouchMode.NORMAL);
        AppUtils.setShown( zoomAltButton, haveArrows );
        AppUtils.setShown( geomText, mode != TouchMode.NORMAL );

        arrowDown.setVisibility(haveArrows ? View.VISIBLE : View.INVISIBLE );

        ActionBar a = ActionBarHelper.getActionBar(this, "SceneEdit/switchTouchMode");
        if( a != null ) {
            if (mode == TouchMode.NORMAL) {
                a.show();
            } else {
                a.hide();
            }
        }

        updateSubtitle();
    }

    /**
     * The flag is true while the current gesture or its menus have changed the scene; onTouchDown
     * clears it.
     */
    private void beginChange() {
        touchInProgress = true;
    }

    private void endChange() {
        touchInProgress = false;
    }

    /**
     * Drops the newest snapshot, such as the one pushed at touch down when the gesture changed
     * nothing.
     */
    private void popUndo() {
        if( undoStack.size() > 0 ) {
            undoStack.remove( undoStack.size() - 1 );
        }
    }

    /**
     * Adds a snapshot of the current scene and keeps only the latest MAX_UNDO_SIZE: the eleventh
     * push removes the oldest.
     */
    private void pushUndo () {
        if( undoStack != null ) {
            undoStack.add( scene.snapshot() );
            if (undoStack.size() > MAX_UNDO_SIZE) {
                undoStack.remove(0);
            }
        }
    }

    /**
     * Replaces the scene with the newest snapshot after detaching and releasing the current one.
     * The snapshot gets the current zoom scale, and a selection past its element count is cleared
     * before the rebuild.
     */
    private void undo() {

        if( undoStack.size() > 0 ) {
            final Scene previous = undoStack.remove( undoStack.size() - 1 );
            scene.setContainer((ViewGroup) null);
            scene.release();
            scene = previous;
            scene.setScale(computeZoomScale(isZoomed()));
            if( selectedElementIndex >= scene.getElementCount() ) {
                selectedElementIndex = -1;
            }
            initScene("undo");
            updateUndoButton();
        }
    }

    /**
     * Removes the two container children at which*2; this relies on each element owning two
     * consecutive children, in element order.
     */
    private void deleteElement(int which) {
        elementContainer.removeViewAt(which*2);
        elementContainer.removeViewAt(which*2);
        scene.removeElement( which );
        updateElementPickerVisibility();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu m) {
        // These item ids must match the cases in onOptionsItemSelected, along with 7 and 6 for
        // help and guide and 0 for home.
        m.add(0, 5, 0, ListUtils.getString(R.string.ml_clear_data, this, new Object[0]));
        m.add(0, 3, 0, ListUtils.getString(R.string.ml_scene_edit_grid_size, this, new Object[0]));
        m.add(0, 8, 0, ListUtils.getString(R.string.button_label_properties, this, new Object[0]));

        AppUtils.addMenuItems(this, m, 7, 6);
        ActionBarHelper.addHomeItem(this, 0, m);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem e) {
        switch( e.getItemId() ) {
            // Item 0 finishes without saving, while the platform home id saves first.
            case 0:
                finish();
                break;
            case 3:
                showGridSizePicker();
                break;
            case 5:
                confirmDeleteAll();
                break;
            case 6:
                HTMLView.showGuide(this, "index.html");
                break;
            case 7:
                HTMLView.showHelp(this, "activity_sceneedit.html",-1, HTMLView.ContentType.Inform);
                break;
            case 8:
                editProperties();
                break;
            case android.R.id.home:
                saveAndExit();
                break;
        }
        return true;
    }


    /**
     * The container, and the scene's background view when it has one, get the scene's background
     * colour.
     */
    private void updateBackground() {

        final int bg = scene.getBackgroundColour(this);
        elementContainer.setBackgroundColor( bg );
        if( scene.hasBackgroundView() ) {
            scene.getBackgroundView().setBackgroundColor( bg );
        }
    }

    /**
     * The grid is drawn only in the zoomed view; a cell size of 0 hides it.
     */
    private void updateGrid() {
        int gridSize = scene.getGridSize();
        elementContainer.setGridCellSize(!isZoomed() ? 0 : gridSize );
        elementContainer.setFrame(false);
        elementContainer.invalidate();
    }

    private int getContainerWidth() {
        return elementContainer.getWidth();
    }

    private int getContainerHeight() {
        return elementContainer.getHeight();
    }

    /**
     * Moves the selected element to index i and keeps the selection on it; if it is already there,
     * only its border is refreshed.
     */
    private void setElementDepth(int i) {
        if( selectedElementIndex != i ) {
            scene.moveElement( selectedElementIndex, i );
            selectedElementIndex = i;
            scene.refresh();
            redrawElements();
        } else {
            refreshElement( selectedElementIndex );
        }
    }

    private void updateUndoButton() {
        undoButton.setVisibility(undoStack.size() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    private void showTouchModeButton() {
        touchModeButton.setVisibility(View.VISIBLE);
    }

    /**
     * Centres the container at the scene's size: content 1080x1920 with a 600x800 scene gives
     * margins of 240 left and 560 top.
     */
    private void layoutContainer() {
        int cw = contentView.getWidth(), ch = contentView.getHeight();
        int l = (cw - scene.getWidth()) / 2;
        int t = (ch - scene.getHeight()) / 2;
        RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) elementContainer.getLayoutParams();
        if( rp == null ) {
            rp = new RelativeLayout.LayoutParams( scene.getWidth(), scene.getHeight() );
        } else {
            rp.width = scene.getWidth();
            rp.height = scene.getHeight();
        }
        rp.leftMargin = l;
        rp.topMargin = t;
        elementContainer.setLayoutParams(rp);
    }

    /**
     * Fit-to-screen scale when zoomed: content 1080x1920 with a 540x480 scene gives min(2.0, 4.0)
     * = 2.0. The preview always uses 1.
     */
    private double computeZoomScale( boolean is ) {

        return is ? Math.min( ((double) contentView.getWidth()) / scene.getWidth(),
            ((double) contentView.getHeight()) / scene.getHeight() ) : 1d;
    }

    private boolean isZoomed() {
        return zoomed;
    }

    /**
     * Fills in only the geometry the element lacks. Missing width and height are scaled from the
     * scene's display size; a missing position uses the preferred value, or centres when it is -1.
     * Example: display width 600, element width 200, no preferred x, gives x 200.
     */
    public static void centerElement (Scene scene, SceneElement el, int preferX, int preferY) {
        final boolean hasX = el.hasX();
        final boolean hasY = el.hasY();
        final boolean hasWidth = el.hasWidth();
        final boolean hasHeight = el.hasHeight();
        if (!hasWidth) el.setWidth(el.scaleWidth(scene.getDisplayWidth()));
        if (!hasHeight) el.setHeight(el.scaleHeight(scene.getDisplayHeight()));
        if (!hasX) {
            if (preferX != -1) {
                el.setX(preferX);
            } else {
                el.setX((scene.getDisplayWidth() - el.getWidth()) / 2);
            }
        }
        if (!hasY) {
            if (preferY != -1) {
                el.setY(preferY);
            } else {
                el.setY((scene.getDisplayHeight() - el.getHeight()) / 2);
            }
        }
    }

    /**
     * Places the element at scale 1 and snaps its corners to the grid, keeping width and height at
     * least 1. It then records the scene size and restores the element's earlier scale.
     */
    private void fitElementToScene(SceneElement el) {
        final double scale = el.scale( 1d );
        centerElement(scene, el, downX, downY );
        Rect r = el.getRect();
        el.setX( elementContainer.snapX(r.left) );
        el.setY( elementContainer.snapY(r.top) );
        el.setWidth( Math.max(1, elementContainer.snapX(r.right) - el.getX()) );
        el.setHeight( Math.max(1, elementContainer.snapY(r.bottom) - el.getY()) );
        el.setSceneSize(scene.getDisplayWidth(), scene.getDisplayHeight());
        el.scale( scale );
    }

    private boolean isReadOnly(){
        return (flags & 2) > 0;
    }

    private boolean isEmbedded(){
        return (flags & 1) > 0;
    }

    private void applyBackground() {
        Drawable d = BackgroundImages.get(this, BackgroundImages.Kind.Launcher);
        if( d == null ) {
            contentView.setBackgroundColor(ThemeUtil.defaultBackground(this));
        } else {
            ResourceCompat.Backgrounds.set(contentView, d);
        }
    }

    /**
     * Only stores the flag and swaps the zoom icons; callers must run initScene to apply the new
     * scale.
     */
    private void setZoomed(boolean zoomed) {
        int icon = ThemeUtil.resolveAttr(this, zoomed ? R.attr.iconZoomOut : R.attr.iconZoomIn);
        zoomButton.setImageResource(icon);
        zoomAltButton.setImageResource(icon);
        this.zoomed = zoomed;
    }

    /**
     * A request to hide is honoured only when the gap between the content and the container, half
     * their height difference, is smaller than the action bar height plus 10. Example: content
     * 1800, container 1600, bar 168: the gap of 100 is under 178, so the bars hide.
     */
    private void setHeaderFooterVisible(boolean v) {
        ActionBar a = ActionBarHelper.getActionBar(this, "SceneEdit/showHideHeaderFooter");
        if( a != null ) {
            if( !v ) {
                int footerH = (contentView.getHeight() -  elementContainer.getHeight()) / 2;
                if( footerH < a.getHeight() + 10 ) {
                    v = false;
                } else {
                    v = true;
                }
            }

            boolean visible = getActionBar().isShowing();
            if( v ) {
                if(!visible) {
                    a.show();
                    bottomRow.setVisibility(View.VISIBLE);
                }
            } else {
                if( visible ) {
                    a.hide();
                    bottomRow.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Initialises the map library once, and only if the scene holds a map element.
     */
    private void initMapServices() {
        AppLog.debug("SceneEdit", "check init map" );
        if( !mapInitialized && scene.hasType(SceneElement.ElementType.MAP)) {
            AppLog.debug("SceneEdit", "play services initialized OK" );
            MapsInitializer.initialize(this);
            mapInitialized = true;
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        scene.dispatchLifecycle(MyMapView.MapLifecycle.LowMemory, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        initMapServices();
        scene.dispatchLifecycle(MyMapView.MapLifecycle.Resume, null);
    }

    private void saveLastScene(String name) {
        // commit writes the preference synchronously.
        AppUtils.getPrefs(this).edit().putString(K_LAST_SCENE, name).commit();
    }

    /**
     * Returns the stored last scene name only if it is non-empty and the lookup is given and knows
     * it; otherwise null.
     */
    public static String getLastScene(Context c, SceneLookup s) {
        final String result = AppUtils.getPrefs(c).getString(K_LAST_SCENE, Defaults.SceneKeys.LastScene.value);
        if( !TextUtils.isEmpty(result)) {
            if( s == null ) {
                AppLog.debug("SceneEdit", "getLastScene: null data");
            } else if( !s.hasScene(result)) {
                AppLog.debug("SceneEdit", "getLastScene: unknown scene: " + result);
            } else {
                return result;
            }
        }
        return null;
    }

}
