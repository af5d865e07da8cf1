/*
 * Each firing of the Timer calls l() on the given l instance, on the timer's own thread.
 */
package com.baidu.location.indoor;

import java.util.TimerTask;

/**
 * Timer task of l: one step-detection pass per tick.
 */
class n extends TimerTask {

    final l detector;

    n(l detector) {
        this.detector = detector;
    }

    @Override
    public void run() {
        this.detector.l();
    }
}
