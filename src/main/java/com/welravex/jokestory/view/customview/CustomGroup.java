/*
 * A ScrollView that creates its single child, a CustomAboveView, in the constructor. A ScrollView
 * holds only one direct child, so nothing else can be added to it.
 */
package com.welravex.jokestory.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scrolling container of the main screen: it creates and holds the CustomAboveView.
 */
public class CustomGroup extends ScrollView {

	private CustomAboveView aboveView;

	public CustomGroup(Context context, AttributeSet attr) {
		super(context, attr);
		aboveView = new CustomAboveView(context, this);
		// Gives the child a back-reference to this container, in addition to the one passed to its
		// constructor.
		aboveView.scrollView = this;
		addView(aboveView);
	}

	public CustomAboveView getAboveView() {
		return aboveView;
	}
}
