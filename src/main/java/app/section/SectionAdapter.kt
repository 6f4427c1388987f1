package app.section

/** The junk list's adapter, whose section headers expand and collapse. */
typealias SectionAdapter = junk.view.JunkListAdapter
