/*
 * Two home tab kinds, one for photographers and one for works.
 */
package com.garravik.photographer.activity;

enum HomeTabType {
	PHOTOGRAPHER, WORKS
}
