package app.storage2

/**
 * Source of directory listings for StorageViewModel; loadFiles reads a directory through
 * fetchFiles on the IO dispatcher.
 */
class StorageRepository
