package app.call.audio

/** How a call that never connected ended, for the missed-call notification. */
enum class CallTerminalKind {
    MISSED
}
