package com.baidu.location.indoor;

import java.util.TimerTask;

/**
 * Timer task of l: one step-detection pass per tick.
 */
class n extends TimerTask {

    final l a;

    n(l detector) {
        this.a = detector;
    }

    @Override
    public void run() {
        this.a.l();
    }
}
