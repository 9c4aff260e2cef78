// Stand-in for androidx.activity's PickVisualMediaRequest: media type, item limit and the picker's first tab.
package app.pickrequest;

import app.mediacontract.MediaPicker;

public class MediaRequest {
    public MediaPicker.MediaType mediaType = MediaPicker.ImageAndVideo.INSTANCE;
    public int maxItems = Integer.MAX_VALUE;
    public MediaPicker.Tab defaultTab = MediaPicker.Tab.First.INSTANCE;
}
