// Plain stand-in for media3's shared AudioManager holder.
package audiomanager;

import android.media.AudioManager;

public final class AudioManagerHolder {
    public static volatile AudioManager instance;
}
