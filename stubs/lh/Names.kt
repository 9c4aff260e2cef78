// The video_player plugin's pigeon error under its renamed name lh.h_2.
package lh

typealias h_2 = playback.PlayerException
