// Stand-in for the office engine's presentation model (the office reader is not rebuilt): only the
// slide page size.
package com.zalratec.office.pg.model;

import com.zalratec.office.java.awt.Dimension;

public class PGModel {
    private final Dimension pageSize;

    public PGModel(Dimension pageSize) {
        this.pageSize = pageSize;
    }

    public Dimension getPageSize() {
        return pageSize;
    }
}
