/*
 * Tells apart the two pickers, SERVICE and TIME.
 */
package com.garravik.photographer.activity;

/**
 * Ordinals follow declaration order: SERVICE is 0 and TIME is 1.
 */
enum FastRevisionPickerType {
	SERVICE, TIME
}
