package selvevio.yamus.autoplay;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

/**
 * A popup menu anchored to a view. Items are added by id, with a label and a theme icon; when it
 * closes, the dismiss listener learns which item was chosen, or that none was.
 */
public class ActionPopup {
    public enum PopupAnchor { Top, Bottom }

    public interface DismissListener {
        void onDismiss(ActionPopup p);
    }

    private final Context context;
    private final PopupMenu menu;
    private DismissListener dismissListener;
    private MenuItem chosen;
    private boolean checkedMode;
    private int topOrder = 1;
    private int bottomOrder = 10000;
    private TextUtils.TruncateAt ellipsize;

    public ActionPopup(Context context, View anchor) {
        this.context = context;
        menu = new PopupMenu(context, anchor);
    }

    public void add(int id, String label, int iconAttr, PopupAnchor where) {
        MenuItem item = menu.getMenu().add(0, id, where == PopupAnchor.Top ? topOrder++ : bottomOrder++, label);
        if (iconAttr != 0) {
            item.setIcon(ThemeUtil.resolveAttr(context, iconAttr));
        }
    }

    public void add(int id, String label, int iconAttr) {
        add(id, label, iconAttr, PopupAnchor.Bottom);
    }

    public void add(int id, int labelRes, int iconAttr) {
        add(id, context.getString(labelRes), iconAttr, PopupAnchor.Bottom);
    }

    public void add(int id, int labelRes, int iconAttr, PopupAnchor where) {
        add(id, context.getString(labelRes), iconAttr, where);
    }

    public void add(int id, int labelRes, PopupAnchor where) {
        add(id, context.getString(labelRes), 0, where);
    }

    public int getItemCount() {
        return menu.getMenu().size();
    }

    /**
     * Checks the item with this id, alone in its group if exclusive.
     */
    public void check(int id, boolean checked, boolean exclusive) {
        MenuItem item = menu.getMenu().findItem(id);
        if (item != null) {
            menu.getMenu().setGroupCheckable(0, true, exclusive);
            item.setChecked(checked);
        }
    }

    /**
     * From now on isChecked tells whether the chosen item was the checked one.
     */
    public void setChecked() {
        checkedMode = true;
    }

    public boolean isChecked() {
        return checkedMode && chosen != null && chosen.isChecked();
    }

    public ActionPopup setDismissListener(DismissListener listener) {
        dismissListener = listener;
        return this;
    }

    /**
     * A title above the items.
     */
    public ActionPopup setAnchorLabel(int labelRes) {
        MenuItem title = menu.getMenu().add(1, View.NO_ID, 0, labelRes);
        title.setEnabled(false);
        return this;
    }

    /**
     * Long labels are shortened at this point when shown.
     */
    public ActionPopup setEllipsize(TextUtils.TruncateAt where) {
        ellipsize = where;
        return this;
    }

    /**
     * A negative offset opens the popup toward the start of the anchor.
     */
    public void setHorizontalOffset(int offset) {
        menu.setGravity(offset < 0 ? Gravity.END : Gravity.START);
    }

    public void configure() {
        menu.setOnMenuItemClickListener(item -> {
            chosen = item;
            return true;
        });
        menu.setOnDismissListener(m -> {
            if (dismissListener != null) {
                dismissListener.onDismiss(this);
            }
        });
    }

    public void show() {
        if (ellipsize != null) {
            for (int i = 0; i < menu.getMenu().size(); i++) {
                MenuItem item = menu.getMenu().getItem(i);
                CharSequence t = item.getTitle();
                if (t != null && t.length() > 40) {
                    item.setTitleCondensed(t);
                    item.setTitle(TextUtils.concat(t.subSequence(0, 19), "\u2026", t.subSequence(t.length() - 20, t.length())));
                }
            }
        }
        configure();
        menu.setForceShowIcon(true);
        menu.show();
    }

    public boolean isCancelled() {
        return chosen == null;
    }

    public int getChoice() {
        return chosen.getItemId();
    }

    /**
     * The chosen item's whole label.
     */
    public String getTitle() {
        CharSequence t = chosen.getTitleCondensed() != null ? chosen.getTitleCondensed() : chosen.getTitle();
        return t.toString();
    }
}
