// Stand-in for the office engine's slide show view (the office reader is not rebuilt): a view that
// holds the presentation model and draws no slides itself.
package com.zalratec.office.pg.control;

import android.content.Context;
import android.view.View;

import com.zalratec.office.pg.model.PGModel;

public class Presentation extends View {
    private final PGModel pgModel;

    public Presentation(Context context, PGModel pgModel) {
        super(context);
        this.pgModel = pgModel;
    }

    public PGModel getPGModel() {
        return pgModel;
    }
}
