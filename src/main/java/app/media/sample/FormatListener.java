/*
 * A pipeline Stage that receives the MediaFormat of its data whenever that format is reported.
 */
package app.media.sample;

import android.media.MediaFormat;

import app.media.pipeline.Stage;

public interface FormatListener extends Stage {
    void onFormatChanged(MediaFormat format);
}
