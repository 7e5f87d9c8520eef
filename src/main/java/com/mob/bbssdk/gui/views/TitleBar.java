/*
 * A horizontal bar with one left image. Clicking the image finishes the activity that holds the
 * bar. setLeftImageResource sets the picture.
 */
package com.mob.bbssdk.gui.views;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The bar above a page. Its left image closes the page.
 */
public class TitleBar extends LinearLayout {
	private final ImageView leftImage;

	public TitleBar(final Context context) {
		super(context);
		leftImage = new ImageView(context);
		leftImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only a context that is an Activity can be finished; any other context makes the
				// click do nothing.
				if (context instanceof Activity) {
					((Activity) context).finish();
				}
			}
		});
		addView(leftImage);
	}

	public void setLeftImageResource(int resId) {
		leftImage.setImageResource(resId);
	}
}
