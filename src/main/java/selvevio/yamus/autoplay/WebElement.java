package selvevio.yamus.autoplay;

import android.view.View;
import android.webkit.WebView;

/**
 * A web page element: its source is an address (Direct) or HTML.
 */
public class WebElement extends RingtoneChoices {
    public enum Mode { Direct, Html }

    WebElement() {
        super(ElementType.WEB);
    }

    public void setMode(Mode mode) {
        extras.putString("mode", mode.name());
    }

    public void setSource(String source) {
        setText(source);
    }

    public void setZoomEnabled(boolean zoom) {
        extras.putBoolean("zoom", zoom);
    }

    @Override
    protected void show(View view) {
        WebView web = (WebView) view;
        web.getSettings().setBuiltInZoomControls(extras.getBoolean("zoom"));
        if (Mode.Html.name().equals(extras.getString("mode"))) {
            web.loadData(getText(), "text/html", "UTF-8");
        }
    }
}
