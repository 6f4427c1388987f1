// Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting, not served): keeps its
// PieData and draws one slice per entry, in proportion to the entry values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends View {
  /**
   * Slices take colours from this fixed palette and ignore any colours set on the data set, unlike
   * MPAndroidChart, which paints each slice with its data set's colours.
   */
  private static final int[] COLORS = {Color.rgb(33, 150, 243), Color.rgb(224, 224, 224),
      Color.rgb(255, 152, 0), Color.rgb(76, 175, 80)};

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF bounds = new RectF();
  private PieData data;

  public PieChart(Context context) {
    super(context);
  }

  public PieChart(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PieChart(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public PieData getData() {
    return data;
  }

  public void setData(PieData data) {
    this.data = data;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (data == null) {
      return;
    }
    List<PieEntry> entries = data.getDataSet().getEntries();
    float total = 0f;
    for (PieEntry entry : entries) {
      total += Math.max(0f, entry.getValue());
    }
    if (total <= 0f) {
      return;
    }
    float size = Math.min(getWidth(), getHeight());
    bounds.set((getWidth() - size) / 2f, (getHeight() - size) / 2f, (getWidth() + size) / 2f,
        (getHeight() + size) / 2f);
    float start = -90f;
    for (int i = 0; i < entries.size(); i++) {
      float sweep = 360f * Math.max(0f, entries.get(i).getValue()) / total;
      paint.setColor(COLORS[i % COLORS.length]);
      canvas.drawArc(bounds, start, sweep, true, paint);
      start += sweep;
    }
  }
}
