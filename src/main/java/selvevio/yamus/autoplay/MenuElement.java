package selvevio.yamus.autoplay;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items, each shown through the item layout (a small scene with a Label and, in an index
 * menu, an Index).
 */
public class MenuElement extends SceneElement {
    MenuElement() {
        super(ElementType.MENU);
    }

    public List<MenuItem> getItems() {
        List<MenuItem> items = new ArrayList<>();
        ArrayList<String> labels = extras.getStringArrayList("items");
        if (labels != null) {
            for (String label : labels) {
                items.add(new MenuItem(label));
            }
        }
        return items;
    }

    public void setItems(List<MenuItem> items) {
        ArrayList<String> labels = new ArrayList<>();
        for (MenuItem item : items) {
            labels.add(item.getLabel());
        }
        extras.putStringArrayList("items", labels);
    }

    /**
     * The layout of one item; with index true it also shows the item's number.
     */
    public Scene getItemLayout() {
        Scene item = new Scene(new BundleWrapper(extras.getBundle("itemLayout")));
        return item;
    }

    void setItemLayout(Scene layout) {
        extras.putBundle("itemLayout", layout.get(0).toBundle());
    }

    @Override
    protected void show(View view) {
        ((ListView) view).setAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1, getItems()));
    }
}
