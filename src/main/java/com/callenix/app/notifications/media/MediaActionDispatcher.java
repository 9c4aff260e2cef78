package com.callenix.app.notifications.media;

/** Takes the commands of the media notification's buttons and of the media session's callbacks. */
public interface MediaActionDispatcher {
    void dispatch(MediaController.MediaCommand command);
}
