package app.container

/** Where a publication's resources are read from, as MilaRo pairs it with its publication. */
class Container
