/*
 * Map page that another module supplies; it gets its place through setSearchPoiItem.
 */
package com.mob.bbssdk.gui.pages.location;

import com.mob.bbssdk.gui.pages.BasePage;
import com.mob.bbssdk.model.BBSPoiItem;

/**
 * Shows a place taken from a post on a map. The map SDK's page extends this.
 */
public abstract class PageOtherLocation extends BasePage {
	public abstract void setSearchPoiItem(BBSPoiItem searchPoiItem);
}
