/*
 * Returns an avatar bitmap synchronously. It tries the memory cache first, then a PNG file in the
 * app cache directory, and otherwise returns a drawn initials circle while a background thread is
 * started for the URL. Both caches share one key built from the trimmed URL and the seed, and
 * writeDiskCache stores a bitmap under that key and then trims the directory to its byte limit.
 * downloadBytes, toCircle and resolveUrl are public helpers for fetching bytes, cutting a bitmap
 * to the placeholder's circle size and making a relative path absolute.
 */
package avatar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.util.Log
import android.util.LruCache

import app.auth.SessionStore
import app.bridge.AvatarTask

import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.regex.Pattern

/** Loads avatars from the memory or disk cache, downloads missing ones in the background and meanwhile draws a placeholder circle with initials. */
object AvatarLoader {
    private const val LOG = "AvatarLoader"
    private const val DISK_CACHE_DIR = "app_avatar_cache_v1"
    private const val DISK_CACHE_LIMIT_BYTES: Long = 16L * 1024 * 1024
    private val MEMORY_CACHE_MAX_ENTRIES = 64
    private const val CONNECT_TIMEOUT_MS = 8000
    private const val READ_TIMEOUT_MS = 8000
    private const val PLACEHOLDER_SIZE_PX = 96
    private const val TEXT_SIZE_PX = 42f * 0.96f

    /**
     * LruCache counts each entry as one unit unless sizeOf is overridden, so this holds up to 64
     * bitmaps whatever their byte size.
     */
    val memoryCache = LruCache<String, Bitmap>(MEMORY_CACHE_MAX_ENTRIES)
    /**
     * Keys whose background task has been started; it is only touched inside
     * synchronized(inFlight) in this object because loadAvatar may run on several threads.
     */
    val inFlight = HashSet<String>()

    val palette = intArrayOf(
        0xFFE17076.toInt(),
        0xFFEDA86C.toInt(),
        0xFFA695E7.toInt(),
        0xFF7BC862.toInt(),
        0xFF65AADD.toInt(),
        0xFFEE7AAE.toInt(),
        0xFF6EC9CB.toInt(),
        0xFFFAA774.toInt()
    )

    
    fun loadAvatar(context: Context, url: String?, seed: String, displayName: String): Bitmap {
        val cacheName = url?.trim() ?: ""
        // A null URL becomes empty here, and the seed is part of the key, so one URL with two
        // different seeds gets two separate entries.
        val safeKey = cacheName + "|" + seed
        // MD5 hex of the key, or its hash code when MD5 is unavailable
        val cacheKey = try {
            MessageDigest.getInstance("MD5")
                .digest(safeKey.toByteArray(Charsets.UTF_8))
                .joinToString("") { "%02x".format(it) }
        } catch (e: Throwable) {
            safeKey.hashCode().toString()
        }
        val mem = memoryCache.get(cacheKey)
        if (mem != null) return mem

        val diskFile = File(getDiskCacheDir(context), "$cacheKey.png")
        var disk: Bitmap? = null
        // A zero-length file is never decoded, and a file that fails to decode falls through to
        // the download path.
        if (diskFile.exists() && diskFile.length() != 0L) {
            try {
                disk = BitmapFactory.decodeFile(diskFile.absolutePath)
            } catch (e: Throwable) {
                Log.w(LOG, "decode fail: ${diskFile.name}", e)
            }
        }
        if (disk != null) {
            memoryCache.put(cacheKey, disk)
            return disk
        }

        // Without a non-blank URL no task is started and the caller gets the placeholder on every
        // call.
        if (url != null && !url.isBlank()) {
            var needStart = false
            // The check and the add share one lock, so two callers racing on the same key start
            // only one thread.
            synchronized(inFlight) {
                if (!inFlight.contains(cacheKey)) {
                    inFlight.add(cacheKey)
                    needStart = true
                }
            }
            if (needStart) {
                Thread(
                    AvatarTask(context, url, cacheKey, 3),
                    "AvatarLoader-$cacheKey"
                ).apply { isDaemon = true }.start()
            }
        }

        // The placeholder is not cached, so a later call checks both caches again and can pick up
        // a stored image.
        return placeholder(displayName, seed)
    }

    
    private fun placeholder(displayName: String, key: String): Bitmap {
        val initials = initials(displayName)
        // floorMod keeps the index in range even for a negative hash; a hash of -3 with 8 colors
        // gives index 5.
        val color = palette[Math.floorMod(key.hashCode(), palette.size)]
        val bmp = Bitmap.createBitmap(PLACEHOLDER_SIZE_PX, PLACEHOLDER_SIZE_PX, Bitmap.Config.ARGB_8888)
        val cv = Canvas(bmp)
        val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
        val r = PLACEHOLDER_SIZE_PX / 2f
        cv.drawCircle(r, r, r, fill)

        val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = 0xFFFFFFFF.toInt()
            textSize = TEXT_SIZE_PX
            textAlign = Paint.Align.CENTER
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
        
        val bounds = Rect()
        text.getTextBounds(initials, 0, initials.length, bounds)
        // exactCenterY is negative for glyphs above the baseline, so subtracting it moves the
        // baseline down until the glyphs are centred on r.
        cv.drawText(initials, r, r - bounds.exactCenterY(), text)
        return bmp
    }

    
    /**
     * Takes the first character of the first two whitespace-separated words, upper-cased: "ada
     * king lovelace" gives "AK", "ada" gives "A", and a blank name gives "?".
     */
    private fun initials(displayName: String): String {
        val name = displayName.trim()
        if (name.isEmpty()) return "?"
        val parts = mutableListOf<String>()
        val m = Pattern.compile("\\s+").matcher(name)
        if (!m.find()) {
            parts.addAll(listOf(name))
        } else {
            var last = 0
            // Each piece runs from the end of the previous whitespace run to the start of the
            // next, and the tail after the last match is added afterwards.
            do { parts.add(name.subSequence(last, m.start()).toString()); last = m.end() } while (m.find())
            parts.add(name.subSequence(last, name.length).toString())
        }
        val nonEmpty = parts.filter { it.isNotEmpty() }
        if (nonEmpty.isEmpty()) return "?"
        if (nonEmpty.size == 1) return nonEmpty[0].take(1).uppercase()
        return (nonEmpty[0].take(1) + nonEmpty[1].take(1)).uppercase()
    }

    
    /**
     * Creates the directory on demand, so readers and writers can call this without checking
     * first; a failed mkdirs is not reported.
     */
    fun getDiskCacheDir(context: Context): File {
        val dir = File(context.cacheDir, DISK_CACHE_DIR)
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    
    /**
     * Overwrites any file for the same key, then trims; errors from writing are logged and not
     * rethrown.
     */
    fun writeDiskCache(context: Context, cacheKey: String, bmp: Bitmap) {
        try {
            val f = File(getDiskCacheDir(context), "$cacheKey.png")
            FileOutputStream(f).use { fos -> bmp.compress(Bitmap.CompressFormat.PNG, 100, fos) }
            trimDiskCache(context)
        } catch (e: Throwable) {
            Log.w(LOG, "writeDiskCache fail", e)
        }
    }

    
    fun trimDiskCache(context: Context) {
        try {
            val dir = getDiskCacheDir(context)
            val files = dir.listFiles()?.asSequence()?.toList() ?: return
            var total = files.sumOf { it.length() }
            if (total <= DISK_CACHE_LIMIT_BYTES) return

            // Oldest-modified files go first; with 10, 5 and 3 MiB files in that order (18 MiB
            // against the 16 MiB limit), only the 10 MiB file is deleted and 8 MiB remain.
            files.sortedBy { it.lastModified() }.forEach { f ->
                val l = f.length()
                if (total <= DISK_CACHE_LIMIT_BYTES) return@forEach
                total -= l
                f.delete()
            }
        } catch (e: Throwable) {
        }
    }

    
    /**
     * Returns the whole body for a 2xx response and null for any other status or any exception,
     * including a connect or read timeout.
     */
    fun downloadBytes(urlStr: String): ByteArray? {
        var conn: HttpURLConnection? = null
        try {
            conn = URL(urlStr).openConnection() as HttpURLConnection
            conn.connectTimeout = CONNECT_TIMEOUT_MS
            conn.readTimeout = READ_TIMEOUT_MS
            conn.requestMethod = "GET"
            conn.setRequestProperty("Accept", "image/*")
            val code = conn.responseCode
            if (code !in 200..299) {
                Log.w(LOG, "avatar HTTP $code: $urlStr")
                return null
            }
            // Returning inside use still closes the stream and then runs the finally block that
            // disconnects.
            conn.inputStream.use { `in` -> return `in`.readBytes() }
        } catch (e: Throwable) {
            Log.w(LOG, "downloadBytes fail $urlStr", e)
            return null
        } finally {
            try {
                conn?.disconnect()
            } catch (e: Throwable) {
            }
        }
    }

    
    /**
     * Centre-crops to a square, scales to PLACEHOLDER_SIZE_PX and paints it through a clamped
     * BitmapShader into a circle; a 200x120 source gives s = 120, x = 40, y = 0.
     */
    fun toCircle(src: Bitmap): Bitmap {
        val s = minOf(src.width, src.height)
        val x = (src.width - s) / 2
        val y = (src.height - s) / 2
        val cropped = Bitmap.createBitmap(src, x, y, s, s)
        val scaled = if (cropped.width != PLACEHOLDER_SIZE_PX) {
            Bitmap.createScaledBitmap(cropped, PLACEHOLDER_SIZE_PX, PLACEHOLDER_SIZE_PX, true)
        } else cropped
        val out = Bitmap.createBitmap(PLACEHOLDER_SIZE_PX, PLACEHOLDER_SIZE_PX, Bitmap.Config.ARGB_8888)
        val cv = Canvas(out)
        val p = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = android.graphics.BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val r = PLACEHOLDER_SIZE_PX / 2f
        cv.drawCircle(r, r, r, p)
        // createBitmap and createScaledBitmap may return their input, so these identity checks
        // recycle only intermediate copies and never the caller's src.
        if (cropped != scaled) cropped.recycle()
        if (scaled != src) scaled.recycle()
        return out
    }

    
    /**
     * Returns null for blank input and http or https URLs unchanged; other strings become a path
     * after the session's API base URL, or after a fixed host when that base is missing, blank or
     * its lookup throws.
     */
    fun resolveUrl(context: Context, urlStr: String): String? {
        val trimmed = urlStr.trim()
        if (trimmed.isEmpty()) return null
        if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) return trimmed

        val base = try {
            SessionStore(context).getApiBaseUrl()?.trimEnd('/')
        } catch (e: Throwable) {
            null
        }

        if (base.isNullOrBlank()) {
            val relative = if (trimmed.startsWith("/")) trimmed else "/$trimmed"
            return "https://cdn.app.example$relative"
        }

        // A base ending in "/" joined with "img/a.png" yields the base without its trailing slash
        // followed by "/img/a.png".
        val relative = if (trimmed.startsWith("/")) trimmed else "/$trimmed"
        return "$base$relative"
    }
}
