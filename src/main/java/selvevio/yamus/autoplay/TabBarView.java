/*
 * Builds a horizontal row of equal-width text tabs and attaches it to a host at full width,
 * keeping one selected index. Tapping a tab calls select, which moves the bold face and the
 * indicator background from the old tab to the new one and then tells the listener.
 */
package selvevio.yamus.autoplay;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs in a host view; the selected one is drawn bold and underlined by the indicator.
 */
public class TabBarView extends LinearLayout {
    public interface Listener {
        boolean onTabSelected(int tabno, int itemno);

        boolean onTabLongPress(int itemno);

        void onTabReselected(int rx, int ry, boolean dismiss);

        void onTabScrolled(int rx, int ry, int dx, int dy);

        void onTabDown(int itemno);

        void onTabUp(int itemno);

        void onTabBarToggled(boolean open);
    }

    /**
     * Tabs in the order they were added; a tab's position here is the index its click listener
     * passes to select.
     */
    private final List<TextView> tabs = new ArrayList<>();
    private Listener listener;
    private int selected = 0;
    private int textSize = 14;
    /**
     * Resource id of the indicator drawable; it stays 0 until setSelectIndicator resolves one, and
     * with 0 select leaves the chosen tab without a background.
     */
    private int indicator;

    private TabBarView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public static TabBarView create(Context context, ViewGroup host, int tabno, int flags, int style) {
        TabBarView bar = new TabBarView(context);
        host.addView(bar, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return bar;
    }

    public void setSelectIndicator(int drawableAttr) {
        indicator = ThemeUtil.resolveAttr(getContext(), drawableAttr);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setTextSize(int size) {
        textSize = size;
    }

    public void addTab(Context context, boolean enabled) {
        TextView tab = new TextView(context);
        // Taken before the add, so the first tab gets 0, the second 1, and so on; the click lambda
        // keeps this value.
        final int index = tabs.size();
        tab.setGravity(Gravity.CENTER);
        // Read when the tab is made, so setTextSize affects only tabs added after it.
        tab.setTextSize(textSize);
        tab.setPadding(8, 16, 8, 16);
        tab.setEnabled(enabled);
        tab.setOnClickListener(v -> select(index));
        tabs.add(tab);
        addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setTabLabel(int i, String label) {
        tabs.get(i).setText(label);
    }

    public void showTab(int i) {
        tabs.get(i).setVisibility(VISIBLE);
    }

    public int getSelected() {
        return selected;
    }

    /**
     * Needs at least one tab, because it first resets the tab at the old index, which starts at 0.
     * The listener hears tab number 0 and item i.
     */
    public void select(int i) {
        tabs.get(selected).setTypeface(null, Typeface.NORMAL);
        tabs.get(selected).setBackgroundResource(0);
        selected = i;
        tabs.get(i).setTypeface(null, Typeface.BOLD);
        tabs.get(i).setBackgroundResource(indicator);
        if (listener != null) {
            listener.onTabSelected(0, i);
        }
    }

    public void destroy() {
        listener = null;
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
