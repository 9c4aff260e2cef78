// Stand-in for WebRTC's VideoFrame (WebRTC is not served): a frame handed around.
package org.webrtc;

public class VideoFrame {
}
