/*
 * Tells response parsing whether data came from a pull-up or a pull-down request.
 */
package com.garravik.photographer.fragment;

/**
 * 下来刷新/上拉加载
 */
enum PullMode {
    UP, DOWN
}
