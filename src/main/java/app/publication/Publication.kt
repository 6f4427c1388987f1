package app.publication

/** An opened book, as MilaRo pairs it with its container. */
class Publication
