/*
 * Names the three tabs of the photographer selection screen.
 */
package com.garravik.photographer.activity;

/**
 * Three tabs in declaration order, so ordinal() gives 0, 1 and 2.
 */
enum SelectPhotographerTab {
    FIRST, SECOND, THIRD
}
