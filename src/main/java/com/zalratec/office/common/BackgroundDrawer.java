/*
 * Paints shape and slide fills onto a Canvas. drawBackground fills a rectangle and
 * drawPathBackground fills a path, and both switch on the fill type. Type 0 paints the foreground
 * colour, type 3 draws the fill's picture through PictureKit inset by the stretch offsets, and
 * types 1, 2 and 4 to 7 go to drawShaderFill. drawShaderFill builds or reuses an android Shader,
 * positions it with a matrix, applies alpha and draws. Each fill is wrapped in canvas
 * save/restore. A slide background inside a Presentation view is clipped to the given rect, which
 * is then replaced by the zoomed page size.
 */
package com.zalratec.office.common;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;

import com.zalratec.office.common.bg.AShader;
import com.zalratec.office.common.bg.BackgroundAndFill;
import com.zalratec.office.common.bg.LinearGradientShader;
import com.zalratec.office.common.bg.PatternShader;
import com.zalratec.office.common.bg.TileShader;
import com.zalratec.office.common.picture.PictureKit;
import com.zalratec.office.common.pictureefftect.PictureStretchInfo;
import com.zalratec.office.common.shape.AbstractShape;
import com.zalratec.office.java.awt.Dimension;
import com.zalratec.office.pg.animate.IAnimation;
import com.zalratec.office.system.IControl;

public class BackgroundDrawer
{
	/**
	 * 绘制形状中填充背景
	 */
	public static void drawShaderFill(Canvas canvas, IControl control,
			int architecture, BackgroundAndFill back, Rect bounds,
			IAnimation anim, float zoom, Path shapePath, Paint pt)
	{
		AShader shader = back.getShader();
		if (shader == null)
		{
			return;
		}
		// 对以线性渐变做背景色的短直线的处理。
		if (shader instanceof LinearGradientShader)
		{
			// A line whose width or height is no more than the stroke width is widened by half the
			// stroke on each side, giving the gradient a nonzero extent. For example, left 10,
			// right 12 and stroke 4 become 8 to 14. This changes the caller's Rect.
			float lineWidth = pt.getStrokeWidth();
			if (Math.abs(bounds.left - bounds.right) <= lineWidth)
			{
				bounds.set(Math.round(bounds.left - lineWidth / 2.0f), Math
						.round(bounds.top), Math.round(bounds.right
						+ lineWidth / 2.0f), Math.round(bounds.bottom));
			}
			else if (Math.abs(bounds.top - bounds.bottom) <= lineWidth)
			{
				bounds.set(Math.round(bounds.left), Math.round(bounds.top
						- lineWidth / 2.0f), Math.round(bounds.right),
						Math.round(bounds.bottom + lineWidth / 2.0f));

			}
		}
		// A shader already held by the AShader is reused. Otherwise one is created from the bounds
		// divided by zoom, so zoom 2 turns 100..300 into 50..150; if creation fails, nothing is
		// drawn.
		Shader sherder = null;
		if (shader.getShader() != null)
		{
			sherder = shader.getShader();

		}
		else
		{

			float factor = 1.0f / zoom;

			sherder = shader.createShader(control, architecture, new Rect(Math
					.round(bounds.left * factor), Math
					.round(bounds.top * factor), Math
					.round(bounds.right * factor), Math
					.round(bounds.bottom * factor)));
			if (sherder == null)
			{
				return;
			}
		}

		Matrix matrix = new Matrix();
		float offsetX = bounds.left;
		float offsetY = bounds.top;
		// Tile shaders are scaled by zoom and shifted by their own zoomed offsets. Pattern shaders
		// are only translated. All other shaders are scaled so that 100 shader units span the
		// bounds, for example a factor of 2.5 for a width of 250.
		if (shader instanceof TileShader)
		{
			TileShader tile = (TileShader) shader;
			offsetX += tile.getOffsetX() * zoom;
			offsetY += tile.getOffsetY() * zoom;
			matrix.postScale(zoom, zoom);
		}
		else if (!(shader instanceof PatternShader))
		{
			if (shader instanceof LinearGradientShader)
			{
				LinearGradientShader lgs = (LinearGradientShader) shader;
				float px = 0.0f;
				float py = 0.0f;

				// 焦点决定横纵两个方向上的偏移比例
				if (lgs.getAngle() == 90)
				{
					switch (lgs.getFocus())
					{
						case 0:
							px = 1.0f;
							py = 1.0f;
							break;
						case 50:
							px = -0.5f;
							py = -0.5f;
							break;
						case -50:
							px = 0.5f;
							py = 0.5f;
							break;
						case 100:
							px = 0.0f;
							py = 0.0f;
							break;
						default:
							px = 1.0f;
							py = 1.0f;
							break;
					}
				}
				else
				{
					switch (lgs.getFocus())
					{
						case 0:
							px = 1.0f;
							py = 1.0f;
							break;
						case 50:
							px = 0.5f;
							py = 0.5f;
							break;
						case -50:
							px = -0.5f;
							py = -0.5f;
							break;
						case 100:
							px = 0.0f;
							py = 0.0f;
							break;
						default:
							px = 1.0f;
							py = 1.0f;
						break;
					}
				}
				offsetX += px * bounds.width();
				offsetY += py * bounds.height();
			}
			matrix.postScale(bounds.width() / 100.0f, bounds.height() / 100.0f);
		}

		// The translation is applied after the scale, so the offsets are in canvas pixels and are
		// not scaled again.
		matrix.postTranslate(offsetX, offsetY);
		sherder.setLocalMatrix(matrix);
		pt.setShader(sherder);
		int alpha = shader.getAlpha();
		// With an animation, the shader's alpha is scaled by the animation alpha over 255. For
		// example, 128 and 200 give 100.
		pt.setAlpha((anim != null) ? (int) (anim
				.getCurrentAnimationInfor().getAlpha() / 255f * alpha) : alpha);
		if (shapePath != null)// 用于处理路径裁剪。
		{
			canvas.drawPath(shapePath, pt);
		}
		else
		{
			canvas.drawRect(bounds, pt);

		}
		// The shader is cleared so that the shared Paint does not carry it into later draws.
		pt.setShader(null);
	}

	/**
	 * 绘制背景
	 * 
	 * @param fill 背景
	 * @param r 矩形边框
	 * @param zoom 缩放比例
	 */
	public static boolean drawBackground(Canvas canvas, IControl control,
			int architecture, BackgroundAndFill fill, Rect r,
			IAnimation aniInfor, float zoom)
	{
		// Uses the shared PaintKit paint, which getPaint resets, so it starts with fill style and
		// no shader.
		return drawBackground(canvas, control, architecture, fill, r, aniInfor,
				zoom, PaintKit.instance().getPaint());
	}

	/**
	 * 支持背景画刷以线画的方式
	 * */

	public static void drawLineAndFill(Canvas canvas, IControl control,
			int architecture, AbstractShape shape, Rect r, float zoom)
	{

		// The fill is drawn first, with the shared Paint's default fill style, so that the outline
		// drawn after it stays whole on top.
		if (shape.getBackgroundAndFill() != null)
		{
			BackgroundDrawer.drawBackground(canvas, control, architecture,
					shape.getBackgroundAndFill(), r, null, zoom);
		}
		// The outline is drawn by passing the line's own fill through drawBackground with a stroke
		// paint, so gradients and pictures also apply to the line.
		if (shape.hasLine())
		{
			Paint paint = PaintKit.instance().getPaint();
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(shape.getLine().getLineWidth() * zoom);
			BackgroundAndFill fill = shape.getLine()
					.getBackgroundAndFill();
			drawBackground(canvas, control, architecture, fill, r, null, zoom,
					paint);
		}
	}

	public static void drawPathBackground(Canvas canvas, IControl control,
			int architecture, BackgroundAndFill backFill, Rect bounds,
			IAnimation anim, float zoom, Path shapePath, Paint pt)
	{
		// A null fill returns before save, so no restore is needed.
		if (backFill == null)
		{
			return;
		}

		canvas.save();

		if (backFill.isSlideBackgroundFill() && control != null
				&& control.getView() instanceof com.zalratec.office.pg.control.Presentation)
		{
			canvas.clipRect(bounds);
			canvas.rotate(0.0f);
			Dimension dimen = ((com.zalratec.office.pg.control.Presentation) control.getView())
					.getPGModel().getPageSize();
			// The page size is scaled by zoom. For example, 960x540 at zoom 0.5 gives 0,0,480,270.
			bounds.set(0, 0, (int) (dimen.width * zoom),
					(int) (dimen.height * zoom));
		}

		switch (backFill.getFillType())
		{
			case 3:
				// The picture is clipped to the shape outline, so shapePath must be non-null for
				// this type.
				canvas.clipPath(shapePath);
				float x = bounds.left;
				float y = bounds.top;
				float width = bounds.width();
				float height = bounds.height();
				PictureStretchInfo stretchInfor = backFill.getStretch();
				if (stretchInfor != null)
				{
					// Offsets are fractions of the bounds. For example, width 200 with left 0.1
					// and right 0.2 moves x by 20 and leaves a width of 140.
					x += bounds.width() * stretchInfor.getLeftOffset();
					y += bounds.height() * stretchInfor.getTopOffset();

					width *= (1 - stretchInfor.getLeftOffset() - stretchInfor
							.getRightOffset());
					height *= (1 - stretchInfor.getTopOffset() - stretchInfor
							.getBottomOffset());
				}
				PictureKit.instance().drawPicture(canvas, control,
						architecture, backFill.getPicture(control), x, y, zoom,
                        width, height, null, anim);
				break;
			case 1:
			case 2:
			case 4:
			case 5:
			case 6:
			case 7:
				drawShaderFill(canvas, control, architecture, backFill, bounds,
						anim, zoom, shapePath, pt);
				break;
			case 0:
				pt.setColor(backFill.getForegroundColor());
				if (anim != null)
				{
					// The animation alpha is scaled by the colour's own alpha byte. For example, a
					// colour alpha of 255 and an animation alpha of 128 give 128.
					int a = ((backFill.getForegroundColor() >> 24) & 0x0ff);
					pt.setAlpha((int) (anim.getCurrentAnimationInfor()
							.getAlpha() / 255f * a));
				}
				canvas.drawPath(shapePath, pt);
		}
		// Any fill type not matched above draws nothing, and the canvas is still restored.
		canvas.restore();
	}

	/**
	 * Returns true when a fill type was drawn, and false for a null fill or an unhandled type.
	 * Every branch restores the canvas before returning, keeping save and restore balanced.
	 */
	public static boolean drawBackground(Canvas canvas, IControl control,
			int architecture, BackgroundAndFill fill, Rect r,
			IAnimation aniInfor, float zoom, Paint paint)
	{
		if (fill == null)
		{
			return false;
		}
		canvas.save();
		if (fill.isSlideBackgroundFill() && control != null
				&& control.getView() instanceof com.zalratec.office.pg.control.Presentation)
		{
			canvas.clipRect(r);
			canvas.rotate(0.0f);
			Dimension dimen = ((com.zalratec.office.pg.control.Presentation) control.getView())
					.getPGModel().getPageSize();
			r.set(0, 0, (int) (dimen.width * zoom),
					(int) (dimen.height * zoom));

		}

		switch (fill.getFillType())
		{
			case 0:
				// The caller's colour is saved and put back, since the Paint may be the shared one
				// used elsewhere.
				int savedColor = paint.getColor();
				paint.setColor(fill.getForegroundColor());
				if (aniInfor != null)
				{
					// Here the animation alpha replaces the paint's alpha outright, rather than
					// being scaled by the colour's alpha as in drawPathBackground.
					paint.setAlpha(aniInfor.getCurrentAnimationInfor()
							.getAlpha());
				}
				canvas.drawRect(r, paint);
				paint.setColor(savedColor);
				canvas.restore();
				return true;
			case 1:
			case 2:
			case 4:
			case 5:
			case 6:
			case 7:
				drawShaderFill(canvas, control, architecture, fill, r, aniInfor,
						zoom, null, paint);
				canvas.restore();
				return true;
			case 3:
				float x = r.left;
				float y = r.top;
				float width = r.width();
				float height = r.height();
				PictureStretchInfo stretchInfor = fill.getStretch();
				if (stretchInfor != null)
				{
					x += r.width() * stretchInfor.getLeftOffset();
					y += r.height() * stretchInfor.getTopOffset();

					width *= (1 - stretchInfor.getLeftOffset() - stretchInfor
							.getRightOffset());
					height *= (1 - stretchInfor.getTopOffset() - stretchInfor
							.getBottomOffset());
				}
				PictureKit.instance().drawPicture(canvas, control,
						architecture, fill.getPicture(control), x, y, zoom,
                        width, height, null, aniInfor);

				canvas.restore();
				return true;
			default:
				canvas.restore();
		}
		return false;
	}

}
