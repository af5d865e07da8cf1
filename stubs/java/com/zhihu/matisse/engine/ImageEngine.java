package com.zhihu.matisse.engine;

/**
 * Stand-in for Matisse's ImageEngine (not served here). The picker here is Android's own, which
 * draws its own thumbnails, so the engine has nothing to do.
 */
public interface ImageEngine {
}
