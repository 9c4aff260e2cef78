/*
 * Bundles unrelated callbacks into one class whose kind mostly selects what apply does. Kind 1
 * packs a subtitle cue, with its custom spans and a PNG-encoded bitmap, into a Bundle. Kind 13
 * returns false, kind 15 returns the input unchanged, and any other kind returns a cue's z-index.
 * The class also supplies a camera preview surface backed by a detached SurfaceTexture, delegates
 * decoder lookup to CodecUtil, creates a format extractor, reports the app's minimum SDK, and
 * acknowledges one of two webview channels, chosen by kind 9 or otherwise.
 */
package app.accessibility

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorSpace
import android.graphics.SurfaceTexture
import android.hardware.camera2.TotalCaptureResult
import android.os.Bundle
import android.text.Spanned
import android.view.Surface

import analytics.PlaybackAnalyticsListener

import arch.Transform

import camera2.CapturePipeline

import cameracore.PreviewSurfaceRequest
import cameracore.PreviewUseCase

import camerapreview.SurfaceReleaser

import androidx.core.util.Preconditions as Checks

import codec.CodecSelector
import codec.CodecUtil

import container.ContainerEntry

import executors.ExecutorProvider

import extractor.ExtractorFactory
import extractor.MediaExtractor

import formats.FormatExtractor

import functional.ResultCallback

import functions.Mapper

import json.ObjectFactory

import mediasource.LoadData
import mediasource.LoadInfo

import mediautil.ListenerGroup

import io.flutter.plugin.common.BasicMessageChannel as MessageChannel

import metadata.Id3Parser

import platforminfo.LibraryVersions

import registry.Registry

import text.EmphasisSpan
import text.HorizontalInVerticalSpan
import text.RubyTextSpan
import text.SpanBundler
import text.SubtitleCue
import text.VoiceSpan

import java.io.ByteArrayOutputStream
import java.util.ArrayList
import java.util.HashMap
import java.util.TreeMap

import webviewflutter.WebViewApi
import webviewflutter.WebViewClientApi
import app.webview.FlutterError as WebViewError

/**
 * Constructors fix kind: the callback one takes it from its argument, the load-event one sets 5
 * and the flag one sets 4.
 */
class WebViewChannelHandler(@JvmField val kind: Int) : Mapper<Any?, Any?>, ObjectFactory<Any>, ListenerGroup.Event<Any?>,
    PreviewUseCase.SurfaceHandler, CodecSelector, LibraryVersions.VersionReader, Id3Parser.FrameFilter,
    Transform<Any?, Any?>, ExtractorFactory,
    MessageChannel.Reply<Any?> {

    /**
     * The callback is not stored.
     */
    constructor(callback: ResultCallback, kind: Int) : this(kind)

    constructor(
        eventTime: PlaybackAnalyticsListener.EventTime,
        loadInfo: LoadInfo,
        loadData: LoadData,
        index: Int
    ) : this(5)

    constructor(eventTime: PlaybackAnalyticsListener.EventTime, flag: Boolean, index: Int) : this(4)

    /**
     * Creates a SurfaceTexture on texture name 0, sizes its buffers to the requested resolution
     * and hands the request a Surface over it.
     */
    override fun onSurfaceRequested(
        surfaceRequest: PreviewSurfaceRequest
    ) {
        val surfaceTexture = SurfaceTexture(0)
        surfaceTexture.setDefaultBufferSize(
            surfaceRequest.resolution.width,
            surfaceRequest.resolution.height
        )
        // Detaching straight after construction leaves the texture bound to no GL context.
        surfaceTexture.detachFromGLContext()
        val surface = Surface(surfaceTexture)
        // Both the Surface and the SurfaceTexture go to SurfaceReleaser, which the direct executor
        // runs on whichever thread invokes it.
        surfaceRequest.provideSurface(
            surface, ExecutorProvider.directExecutor(), SurfaceReleaser(surface, surfaceTexture)
        )
    }

    /**
     * Returns false for every combination of version and frame id bytes.
     */
    override fun evaluate(version: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        return false
    }

    override fun onEvent(listener: Any?) {
        // The cast still runs, so a listener of another type fails with ClassCastException even
        // though no branch uses it.
        val analyticsListener = listener as PlaybackAnalyticsListener
        // None of these events needs any work on the listener.
        when (kind) {
            4 -> return
            else -> return
        }
    }

    /**
     * Pure delegation; a DecoderLookupException from CodecUtil reaches the caller unchanged.
     */
    @Throws(CodecUtil.DecoderLookupException::class)
    override fun getDecoderInfos(
        mimeType: String,
        requiresSecureDecoder: Boolean,
        requiresTunnelingDecoder: Boolean
    ): List<Any?> {
        return CodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder)
    }

    override fun createExtractors(): Array<MediaExtractor> {
        return arrayOf<MediaExtractor>(FormatExtractor())
    }

    /**
     * Returns the minimum SDK as decimal text, so 21 gives "21", or an empty string when the
     * context has no ApplicationInfo.
     */
    override fun extract(context: Context): String {
        val applicationInfo = context.applicationInfo
        return when (applicationInfo) {
            null -> ""
            else -> {
                applicationInfo.minSdkVersion.toString()
            }
        }
    }

    // A reply list with more than one element carries an error; the outcome is not forwarded.
    override fun reply(message: Any?) {
        // Kind 9 answers the WebView scroll-change channel and any other kind the WebViewClient
        // page-finished channel. Both apply the same list rule and differ only in the channel
        // named in the error and the Defaults object read.
        when (kind) {
            9 -> {
                // A list of zero or one element counts as success, and a longer list is read as
                // code, message and details at indexes 0, 1 and 2; a non-list, null included,
                // means the channel is unreachable.
                if (message is List<*>) {
                    if (message.size > 1) {
                        Result.failure<Unit>(
                            WebViewError(message[0] as String, message[1] as String, message[2] as String?)
                        )
                        val code = WebViewApi.Defaults.value
                    } else {
                        Result.success(Unit)
                        val code = WebViewApi.Defaults.value
                    }
                } else {
                    CtrHmacKeyParser.connectionError(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebView.onScrollChanged'.",
                        ""
                    )
                    val code = WebViewApi.Defaults.value
                }
            }
            else -> {
                if (message is List<*>) {
                    if (message.size > 1) {
                        Result.failure<Unit>(
                            WebViewError(message[0] as String, message[1] as String, message[2] as String?)
                        )
                        val code = WebViewClientApi.Defaults.value
                    } else {
                        Result.success(Unit)
                        val code = WebViewClientApi.Defaults.value
                    }
                } else {
                    CtrHmacKeyParser.connectionError(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onPageFinished'.",
                        ""
                    )
                    val code = WebViewClientApi.Defaults.value
                }
            }
        }
    }

    override fun construct(): Map<Any?, Any> {
        // A TreeMap orders keys by natural ordering, so the keys put into it must be mutually
        // Comparable or the put throws ClassCastException.
        return TreeMap()
    }

    override fun apply(input: Any?): Any? {
        return when (kind) {
            1 -> {
                val message = input as SubtitleCue
                val bitmap = message.bitmap
                val bundle = Bundle()
                // Text is optional: when it is null, no text or span keys are written, but all the
                // layout fields below still are.
                message.text?.let { text ->
                    bundle.putCharSequence(SubtitleCue.KEY_TEXT, text)
                    // Only Spanned text can carry spans; plain text is stored without a span list.
                    if (text is Spanned) {
                        val spanned: Spanned = text
                        val spanKey = SpanBundler.KEY_SPAN
                        val spansBundleList: ArrayList<Bundle> = ArrayList()
                        // Each span class is collected over the whole text and bundled with a type
                        // code: 1 for ruby, 2 for emphasis, 3 for horizontal-in-vertical and 4 for
                        // voice, each with its own fields.
                        val annotations: Array<RubyTextSpan> = spanned.getSpans(
                            0, spanned.length, RubyTextSpan::class.java
                        )
                        for (span in annotations) {
                            spansBundleList.add(
                                SpanBundler.bundleSpan(
                                    spanned, span, 1,
                                    Bundle().apply {
                                        putString(RubyTextSpan.KEY_TEXT, span.rubyText)
                                        putInt(RubyTextSpan.KEY_POSITION, span.position)
                                    },
                                ),
                            )
                        }
                        val underlines: Array<EmphasisSpan> =
                            spanned.getSpans(0, spanned.length, EmphasisSpan::class.java)
                        for (span in underlines) {
                            spansBundleList.add(
                                SpanBundler.bundleSpan(
                                    spanned, span, 2,
                                    Bundle().apply {
                                        putInt(EmphasisSpan.KEY_MARK_SHAPE, span.markShape)
                                        putInt(EmphasisSpan.KEY_MARK_FILL, span.markFill)
                                        putInt(EmphasisSpan.KEY_POSITION, span.position)
                                    },
                                ),
                            )
                        }
                        val copies: Array<HorizontalInVerticalSpan> =
                            spanned.getSpans(0, spanned.length, HorizontalInVerticalSpan::class.java)
                        for (span in copies) {
                            // Horizontal-in-vertical spans have no fields of their own, so null is
                            // passed instead of a Bundle.
                            spansBundleList.add(
                                SpanBundler.bundleSpan(spanned, span, 3, null),
                            )
                        }
                        val termReferences: Array<VoiceSpan> =
                            spanned.getSpans(0, spanned.length, VoiceSpan::class.java)
                        for (span in termReferences) {
                            spansBundleList.add(
                                SpanBundler.bundleSpan(
                                    spanned, span, 4,
                                    Bundle().apply {
                                        putString(VoiceSpan.KEY_NAME, span.name)
                                    },
                                ),
                            )
                        }
                        // The span list key is written only when at least one span was found, so a
                        // Spanned text without these spans adds no list.
                        if (spansBundleList.isNotEmpty()) {
                            bundle.putParcelableArrayList(
                                SubtitleCue.KEY_CUSTOM_SPANS,
                                spansBundleList,
                            )
                        }
                    }
                }
                // Both alignments are stored with putSerializable, so their types must be
                // Serializable.
                bundle.putSerializable(SubtitleCue.KEY_TEXT_ALIGNMENT, message.textAlignment)
                bundle.putSerializable(SubtitleCue.KEY_MULTI_ROW_ALIGNMENT, message.multiRowAlignment)
                bundle.putFloat(SubtitleCue.KEY_LINE, message.line)
                bundle.putInt(SubtitleCue.KEY_LINE_TYPE, message.lineType)
                bundle.putInt(SubtitleCue.KEY_LINE_ANCHOR, message.lineAnchor)
                bundle.putFloat(SubtitleCue.KEY_POSITION, message.position)
                bundle.putInt(SubtitleCue.KEY_POSITION_ANCHOR, message.positionAnchor)
                bundle.putInt(SubtitleCue.KEY_TEXT_SIZE_TYPE, message.textSizeType)
                bundle.putFloat(SubtitleCue.KEY_TEXT_SIZE, message.textSize)
                bundle.putFloat(SubtitleCue.KEY_SIZE, message.size)
                bundle.putFloat(SubtitleCue.KEY_BITMAP_HEIGHT, message.bitmapHeight)
                bundle.putBoolean(SubtitleCue.KEY_WINDOW_COLOR_SET, message.windowColorSet)
                bundle.putInt(SubtitleCue.KEY_WINDOW_COLOR, message.windowColor)
                bundle.putInt(SubtitleCue.KEY_VERTICAL_TYPE, message.verticalType)
                bundle.putFloat(SubtitleCue.KEY_SHEAR_DEGREES, message.shearDegrees)
                bundle.putInt(SubtitleCue.KEY_Z_INDEX, message.zIndex)
                // Any bitmap is PNG-compressed into bytes; checkState throws if compress reports
                // failure, so such a cue yields no bundle at all.
                bitmap?.let { image ->
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    // Bitmap quality is ignored for PNG.
                    val success = image.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream)
                    Checks.checkState(success)
                    bundle.putByteArray(SubtitleCue.KEY_BITMAP_BYTES, byteArrayOutputStream.toByteArray())
                }
                bundle
            }
            // The capture result and CaptureTask.mode are read, but this branch always answers
            // false.
            13 -> {
                val result = input as TotalCaptureResult?
                val mode = CapturePipeline.CaptureTask.mode
                false
            }
            // The input is returned as is, null included.
            15 -> input as ContainerEntry?
            else -> (input as SubtitleCue).zIndex
        }
    }

    companion object {
        @JvmStatic
        fun srgbColorSpace(): ColorSpace.Named = ColorSpace.Named.SRGB

        @JvmStatic
        fun appendAndBuild(builder: StringBuilder, value: Long, suffix: String): String {
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun joinToBuilder(first: String, second: String?, third: String?, fourth: String?, fifth: String?): StringBuilder {
            // For example, "a", "b", "c", "d", "e" gives a builder holding "abcde"; a null part is
            // appended as "null", as the data classes' toString callers expect.
            return StringBuilder(first).append(second).append(third).append(fourth).append(fifth)
        }

        @JvmStatic
        fun singletonMap(type: Class<*>, entry: Registry.Entry): HashMap<Class<*>, Registry.Entry> {
            // Returns a mutable HashMap with exactly one entry, keyed by the class object.
            val map = HashMap<Class<*>, Registry.Entry>()
            map[type] = entry
            return map
        }
    }
}
