package com.garravik.photographer.activity;

/**
 * Three stages in declaration order, so ordinal() gives 0, 1 and 2.
 */
enum SelectStage {
    FIRST, SECOND, THIRD
}
