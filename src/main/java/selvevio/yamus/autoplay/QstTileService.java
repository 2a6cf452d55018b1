package selvevio.yamus.autoplay;

import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

/**
 * The Quick Settings tile of a task slot of Settings (qst0..2), one service class a slot: it shows
 * the slot's task, or the slot's hint and is unavailable while the slot is empty; a click runs the
 * task as an app shortcut does.
 */
public class QstTileService extends TileService {
    public static class Tile0 extends QstTileService {
        public Tile0() {
            super(0);
        }
    }

    public static class Tile1 extends QstTileService {
        public Tile1() {
            super(1);
        }
    }

    public static class Tile2 extends QstTileService {
        public Tile2() {
            super(2);
        }
    }

    /**
     * The service of each slot, in the slots' order.
     */
    static final Class<?>[] TILES = {Tile0.class, Tile1.class, Tile2.class};

    private final int slot;

    QstTileService(int slot) {
        this.slot = slot;
    }

    private String getTask() {
        String task = Settings.getQstTask(this, slot);
        return task == null || task.isEmpty() ? null : task;
    }

    @Override
    public void onStartListening() {
        Tile tile = getQsTile();
        String task = getTask();
        tile.setLabel(task == null ? QstTasks.getHint(getResources(), slot) : task);
        tile.setState(task == null ? Tile.STATE_UNAVAILABLE
                : Settings.getQstState(this, slot) == QstTasks.State.Active.ordinal() ? Tile.STATE_ACTIVE : Tile.STATE_INACTIVE);
        tile.updateTile();
    }

    @Override
    public void onClick() {
        String task = getTask();
        if (task != null) {
            Launcher.runTask(this, task);
        }
    }
}
