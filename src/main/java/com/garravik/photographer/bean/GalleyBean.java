/*
 * Pairs an imgLib string with its imgLib_small counterpart in a Serializable value object that has
 * plain accessors and no logic.
 */
package com.garravik.photographer.bean;

import java.io.Serializable;

public class GalleyBean implements Serializable {
    private String imgLib;
    private String imgLib_small;

    public String getImgLib() {
		return imgLib;
	}

	public String getImgLib_small() {
		return imgLib_small;
	}

	public void setImgLib(String imgLib) {
		this.imgLib = imgLib;
	}

	public void setImgLib_small(String imgLib_small) {
		this.imgLib_small = imgLib_small;
	}

}
