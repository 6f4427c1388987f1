package converters

/**
 * Type converters named by AppDatabase and BookMarkBean. Every column of the three entities is a
 * plain SQLite type (text, integer, boolean as integer), so there is nothing to convert.
 */
class Converters
