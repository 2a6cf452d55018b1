/*
 * Stores a button's icon, hidden label and icon side as values in the element's extras, and show
 * applies them to the Button view it is given. Nothing changes on screen until show runs.
 */
package selvevio.yamus.autoplay;

import android.view.View;
import android.widget.Button;

/**
 * A button element: a label, and an icon beside it.
 */
public class ButtonElement extends SceneElement {
    ButtonElement() {
        super(ElementType.BUTTON);
    }

    public void setIcon(int flags, IconSpec icon) {
        extras.putInt("icon", icon.getDrawable());
    }

    public void hideLabel() {
        extras.putBoolean("noLabel", true);
    }

    public void setIconPosition(MyButton.IconPosition position) {
        extras.putString("iconPos", position.name());
    }

    @Override
    protected void show(View view) {
        Button button = (Button) view;
        if (extras.getBoolean("noLabel")) {
            button.setText("");
        }
        int icon = extras.getInt("icon");
        // getInt gives 0 when no icon was stored, so 0 means the button keeps whatever icons it
        // has.
        if (icon != 0) {
            // With no side stored it uses "Top". valueOf needs the exact constant name, which
            // setIconPosition stores through name().
            MyButton.IconPosition at = MyButton.IconPosition.valueOf(extras.getString("iconPos", "Top"));
            // Only the chosen side gets the drawable and the other three get 0, which means none;
            // for Left the icon fills the first slot.
            button.setCompoundDrawablesWithIntrinsicBounds(at == MyButton.IconPosition.Left ? icon : 0,
                    at == MyButton.IconPosition.Top ? icon : 0, at == MyButton.IconPosition.Right ? icon : 0,
                    at == MyButton.IconPosition.Bottom ? icon : 0);
        }
    }
}
