package selvevio.yamus.autoplay;

import android.content.res.Resources;

public class MidiChoices {
    /**
     * The instruments MIDI Play plays.
     */
    public static String[] getInstrumentLabels(Resources res) {
        return res.getStringArray(R.array.midi_instruments);
    }

    /**
     * What MIDI Play does.
     */
    public static String[] getStateLabels(Resources res) {
        return res.getStringArray(R.array.midi_states);
    }
}
