package com.fenvolia.taskerm.action.wavenet;

import io.reactivex.functions.Action;

/**
 * Forgets the WaveNet client once it is done, so nothing is left to stop.
 */
final class WaveNetRelease implements Action {
    static final WaveNetRelease INSTANCE = new WaveNetRelease();

    @Override
    public void run() {
        SayWavenetExecute.setCurrentWaveNet(null);
    }
}
