package app.download

import java.io.File

/**
 * The files the chunks of one download write: [shadowFile] receives the bytes, [tmpFile] keeps one
 * 32-byte record per chunk after a 22-byte header, the chunk's position at offset 16.
 */
class UpdateManager(val shadowFile: File, val tmpFile: File)
