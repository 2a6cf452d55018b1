package selvevio.yamus.autoplay;

import android.view.View;
import android.webkit.WebView;

/**
 * A web page element: its source is an address (Direct) or HTML.
 */
public class WebElement extends SceneElement {
    public enum Mode { Direct, Html }

    private String shown;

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

    /**
     * Loads the page only when its source or mode changed: elements are refreshed on every touch.
     */
    @Override
    protected void show(View view) {
        WebView web = (WebView) view;
        web.getSettings().setBuiltInZoomControls(extras.getBoolean("zoom"));
        String page = extras.getString("mode") + getText();
        if (page.equals(shown)) {
            return;
        }
        shown = page;
        if (Mode.Html.name().equals(extras.getString("mode"))) {
            web.loadData(getText(), "text/html", "UTF-8");
        } else {
            web.loadUrl(getText());
        }
    }
}
