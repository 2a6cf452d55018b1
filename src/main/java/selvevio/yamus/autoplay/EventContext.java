package selvevio.yamus.autoplay;

import android.os.Bundle;

/**
 * A configured event: the event's code and one text value per argument.
 */
public class EventContext extends ActionContext {
    public EventContext(int code, int argCount) {
        super(code, argCount);
    }

    public static EventContext fromBundle(Bundle bundle) {
        ActionContext action = ActionContext.fromBundle(bundle);
        EventContext event = new EventContext(action.getCode(), action.getArgCount());
        for (int i = 0; i < action.getArgCount(); i++) {
            event.setArgValue(i, action.getArgValue(i));
        }
        return event;
    }
}
