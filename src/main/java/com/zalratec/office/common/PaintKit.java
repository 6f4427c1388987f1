/*
 * Keeps one shared Paint. instance() returns the single static PaintKit, and getPaint() hands out
 * that same object each time.
 */
package com.zalratec.office.common;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * 这个类维护一个Paint对象用于绘图
 */
public class PaintKit
{
	public static PaintKit sharedInstance = new PaintKit();
	public Paint paint = null;

	public PaintKit()
	{
		paint = new Paint();
		paint.setTextSize(16.0f);
		paint.setTypeface(Typeface.SERIF);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setStrokeCap(Paint.Cap.ROUND);
	}

	public Paint getPaint()
	{
		// reset drops the constructor's text size, typeface and round cap, so only anti-aliasing
		// survives.
		paint.reset();
		paint.setAntiAlias(true);
		return paint;
	}

	public static PaintKit instance()
	{
		return sharedInstance;
	}
}
