// Stand-in for MPAndroidChart's PieDataSet (not served): the slices of a pie, with a label.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet {
  private final List<PieEntry> entries;
  private final String label;

  public PieDataSet(List<PieEntry> entries, String label) {
    this.entries = entries;
    this.label = label;
  }

  public List<PieEntry> getEntries() {
    return entries;
  }

  public String getLabel() {
    return label;
  }
}
