package com.fenvolia.taskerm.action.wavenet;

import io.reactivex.functions.Action;

/**
 * Forgets the WaveNet client once it is done, so nothing is left to stop.
 */
final class SayWavenetExecute$c implements Action {
    static final SayWavenetExecute$c a = new SayWavenetExecute$c();

    @Override
    public void run() {
        SayWavenetExecute.setCurrentWaveNet(null);
    }
}
