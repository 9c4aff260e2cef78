/*
 * Turns a push message's string map into one of three outcomes: handled natively, ignored, or
 * passed on with a type and data. handleFcmData first settles the event type and reads each field
 * from its snake_case and camelCase aliases into a ParsedPayload. It then routes call invites,
 * call terminal events, read receipts and chat messages. Each route checks the payload's recipient
 * slot or user against stored sessions and filters repeats through EventDedup ordering and
 * RecentKeyFilter time-window keys. Only then does it drive the notifier, the call handler, the
 * call foreground service or the call state tracker.
 */
package app.notification;

import android.content.Context;
import android.util.Log;

import analytics.AnalyticsLogger;

import app.auth.SessionStore;
import app.auth.UserIdExtractor;

import app.callalert.CallStateTracker;

import app.calls.notify.CallNotificationHandler;
import app.calls.notify.ChatNotifier;

import app.call.audio.ContactCacheReader;

import app.dedup.EventDedup;
import app.dedup.RecentKeyFilter;

import com.callenix.app.MainActivity;
import com.callenix.app.notifications.actions.CallActions;
import com.callenix.app.notifications.calls.CallForegroundService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The helper methods build a new SessionStore or ask UserIdExtractor on every call, so the user,
 * slot and device are read fresh for each message and nothing about them is cached in this object
 * between pushes.
 */
public final class FcmNotificationHandler {
    public final Context context;

    /**
     * Shows message notifications and clears them per chat and slot key; it is either the
     * constructor argument or one built from the context, depending on the defaults bits.
     */
    public final ChatNotifier notifier;

    /**
     * Shows the native incoming-call UI for invites and cancels it for answered, declined, ended
     * and cancelled events, keyed by call id.
     */
    public final CallNotificationHandler callState;

    /**
     * markIfNew(window, key) is called once per event, and a false result is treated as a repeat
     * that must be dropped; it serves the chat delivery keys, the invite keys and the
     * call-terminal keys, each with its own window.
     */
    public final RecentKeyFilter deduplicator;
    /**
     * Log tag passed to every Log call in this class.
     */
    public final String tag;

    /**
     * Given a slot key, call id, event type and the epoch and seq fields read from the payload,
     * decide says whether the event may apply; a refusal carries a reason that is both logged and
     * sent to analytics as "event_order:" plus that reason.
     */
    public final EventDedup eventOrder;

    /**
     * Outcome of handleFcmData and of each per-type handler; Handled and Ignored are singletons,
     * so callers can compare them by identity, while ForwardToFlutter is a value object carrying
     * data.
     */
    public abstract static class FcmResult {
        public static final class Handled extends FcmResult {
            public static final Handled INSTANCE = new Handled();
        }

        /**
         * Also returned after native work has already run for call events, so receiving it does
         * not mean nothing was shown or cancelled; invites carry an enriched copy of the payload,
         * the other call events carry the incoming map.
         */
        public static final class ForwardToFlutter extends FcmResult {
            public final String type;
            public final Map<String, String> data;

            /**
             * Keeps the map reference as given without copying it: for call_invite that is a
             * mutable copy built in handleCallInvite, for the other call events it is the incoming
             * map itself.
             */
            public ForwardToFlutter(String type, Map<String, String> data) {
                super();
                this.type = type;
                this.data = data;
            }

            /**
             * Value equality on type and data through Intrinsics.areEqual, which treats two nulls
             * as equal and otherwise calls equals, so two results built from equal maps compare
             * equal.
             */
            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof FcmNotificationHandler.FcmResult.ForwardToFlutter)) {
                    return false;
                }
                final FcmNotificationHandler.FcmResult.ForwardToFlutter forwardToFlutter = (FcmNotificationHandler.FcmResult.ForwardToFlutter) other;
                if (!Intrinsics.areEqual(this.type, forwardToFlutter.type)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.data, forwardToFlutter.data)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Combines the type hash and then the data hash with the usual 31 multiplier, so
                // any two results equal under equals hash alike.
                int result = this.type.hashCode();
                return 31 * result + this.data.hashCode();
            }

            @Override
            public String toString() {
                return "ForwardToFlutter(type=" + this.type + ", data=" + this.data + ")";
            }
        }

        /**
         * Returned for empty input, unknown types, bad ids, recipient mismatches, ordering
         * refusals, repeats and suppressed self or call-summary messages.
         */
        public static final class Ignored extends FcmResult {
            public static final Ignored INSTANCE = new Ignored();
        }
    }

    /**
     * Each argument is used only when its defaults bit is clear. For example, defaults 6 ignores
     * both arguments and builds both collaborators from the context, defaults 2 builds only the
     * notifier, and defaults 0 keeps both arguments as passed.
     */
    public FcmNotificationHandler(Context context, ChatNotifier notifier, CallNotificationHandler callState, int defaults) {
        super();
        // bits 2 and 4 of defaults ask for the default notifier and call handler
        final ChatNotifier chatNotifier = (defaults & 2) != 0 ? new ChatNotifier(context) : notifier;
        final CallNotificationHandler callHandler = (defaults & 4) != 0 ? new CallNotificationHandler(context) : callState;
        this.context = context;
        this.notifier = chatNotifier;
        this.callState = callHandler;
        // Both filters are built once here and live as long as this handler; every route below
        // shares the same two instances.
        this.deduplicator = new RecentKeyFilter(context);
        this.tag = "FcmNotificationHandler";
        this.eventOrder = new EventDedup(context);
    }

    /**
     * Parses the whole map once, then switches on the exact type string. chat_message and
     * chat_mention break out of the switch and continue into the shared chat path after it; every
     * other case returns inside the switch. Matching is case-sensitive, so a type of
     * "Chat_Message" reaches the default case and is ignored.
     */
    public final FcmResult handleFcmData(Map<String, String> data) {
        // An empty map has no type and no ids, so it is dropped before any alias lookup runs.
        if (data.isEmpty()) {
            Log.d(this.tag, "Empty FCM data, ignoring");
            return FcmResult.Ignored.INSTANCE;
        }
        // An explicit type wins, then notification_type; the type is inferred from which ids are
        // present only when neither key exists.
        String rawType = data.get("type");
        if (rawType == null) {
            rawType = data.get("notification_type");
            if (rawType == null) {
                // The action is trimmed and lower-cased so a value such as " Cancel " matches
                // "cancel" in the checks below.
                String action = data.get("action");
                if (action != null) {
                    action = StringsKt.trim(action).toString().toLowerCase(Locale.ROOT);
                }
                String rawTypeNormalized = data.get("type");
                if (rawTypeNormalized != null) {
                    rawTypeNormalized = StringsKt.trim(rawTypeNormalized).toString().toLowerCase(Locale.ROOT);
                }
                // Any call id makes this a call event, even when a chat id is present too. For
                // example {"callId":"c1","action":"ended"} gives call_ended, {"callId":"c1"} with
                // no action gives call_invite, {"chatId":"9"} gives chat_message, and a map with
                // neither id gives unknown, which the default case ignores.
                if (!data.containsKey("call_id") && !data.containsKey("callId")) {
                    if (!data.containsKey("chat_id") && !data.containsKey("chatId")) {
                        rawType = "unknown";
                    } else {
                        rawType = "chat_message";
                    }
                } else if (Intrinsics.areEqual(action, "cancel") || Intrinsics.areEqual(rawTypeNormalized, "call_cancel")) {
                    rawType = "call_cancel";
                } else if (Intrinsics.areEqual(action, "ended") || Intrinsics.areEqual(rawTypeNormalized, "call_ended")) {
                    rawType = "call_ended";
                } else if (Intrinsics.areEqual(action, "answered_elsewhere") || Intrinsics.areEqual(rawTypeNormalized, "call_answered_elsewhere")) {
                    rawType = "call_answered_elsewhere";
                } else if (Intrinsics.areEqual(action, "declined_elsewhere") || Intrinsics.areEqual(rawTypeNormalized, "call_declined_elsewhere")) {
                    rawType = "call_declined_elsewhere";
                } else {
                    // A call id with no recognised action is taken as a new invite, so such
                    // payloads go through the invite gates rather than being dropped.
                    rawType = "call_invite";
                }
            }
        }
        final String type = rawType;
        String rawChatId = data.get("chat_id");
        if (rawChatId == null) {
            rawChatId = data.get("chatId");
        }
        // toIntOrNull gives null for text that is not a plain integer or is outside int range,
        // such as "12a" or "3000000000"; a null chat id later stops every chat route.
        final Integer chatId = rawChatId != null ? StringsKt.toIntOrNull(rawChatId) : null;
        // The generic "id" key is tried last, so a payload with only "id" still gets a message id
        // for the dedup key, the notifier and the delivery receipt path.
        String rawMessageId = data.get("message_id");
        if (rawMessageId == null) {
            rawMessageId = data.get("messageId");
            if (rawMessageId == null) {
                rawMessageId = data.get("id");
            }
        }
        final String messageId = rawMessageId;
        // The generic "title" alias is also the last fallback for senderName below, so a payload
        // with only "title" uses it as both chat title and sender name.
        String rawChatTitle = data.get("chat_title");
        if (rawChatTitle == null) {
            rawChatTitle = data.get("chatTitle");
            if (rawChatTitle == null) {
                rawChatTitle = data.get("chat_name");
                if (rawChatTitle == null) {
                    rawChatTitle = data.get("chatName");
                    if (rawChatTitle == null) {
                        rawChatTitle = data.get("title");
                    }
                }
            }
        }
        final String chatTitle = rawChatTitle;
        String rawChatType = data.get("chat_type");
        if (rawChatType == null) {
            rawChatType = data.get("chatType");
            if (rawChatType == null) {
                rawChatType = data.get("chat_kind");
                if (rawChatType == null) {
                    rawChatType = data.get("chatKind");
                }
            }
        }
        final String chatType = rawChatType;
        String chatAvatarUrl = data.get("chat_avatar_url");
        if (chatAvatarUrl == null) {
            chatAvatarUrl = data.get("chatAvatarUrl");
        }
        String senderAvatarUrl = data.get("sender_avatar_url");
        if (senderAvatarUrl == null) {
            senderAvatarUrl = data.get("senderAvatarUrl");
        }
        String mediaKind = data.get("media_kind");
        if (mediaKind == null) {
            mediaKind = data.get("mediaKind");
        }
        String replyToText = data.get("reply_to_text");
        if (replyToText == null) {
            replyToText = data.get("replyToText");
        }
        String replyToSenderName = data.get("reply_to_sender_name");
        if (replyToSenderName == null) {
            replyToSenderName = data.get("replyToSenderName");
        }
        String forwardedFromSenderName = data.get("forwarded_from_sender_name");
        if (forwardedFromSenderName == null) {
            forwardedFromSenderName = data.get("forwardedFromSenderName");
        }
        String isForwardedRaw = data.get("is_forwarded");
        if (isForwardedRaw == null) {
            isForwardedRaw = data.get("isForwarded");
        }
        // Only the word true in any letter case counts; values such as "1" or "yes" leave
        // isForwarded false.
        final boolean isForwarded = isForwardedRaw != null && isForwardedRaw.equalsIgnoreCase("true");
        String senderIdRaw = data.get("sender_id");
        if (senderIdRaw == null) {
            senderIdRaw = data.get("senderId");
            if (senderIdRaw == null) {
                senderIdRaw = data.get("from_id");
                if (senderIdRaw == null) {
                    senderIdRaw = data.get("fromId");
                    if (senderIdRaw == null) {
                        senderIdRaw = data.get("actor_id");
                        if (senderIdRaw == null) {
                            senderIdRaw = data.get("actorId");
                        }
                    }
                }
            }
        }
        Integer senderId = null;
        if (senderIdRaw != null) {
            // Whitespace around the sender id is trimmed; zero, negative or unparsable ids leave
            // senderId null, so the self check below cannot match on them.
            final Integer parsedSenderId = StringsKt.toIntOrNull(StringsKt.trim(senderIdRaw).toString());
            if (parsedSenderId != null && parsedSenderId > 0) {
                senderId = parsedSenderId;
            }
        }
        // from_name is also an alias for callerName further down, so one key can feed both the
        // chat and the call fields.
        String rawSenderName = data.get("sender_name");
        if (rawSenderName == null) {
            rawSenderName = data.get("senderName");
            if (rawSenderName == null) {
                rawSenderName = data.get("from_name");
                if (rawSenderName == null) {
                    rawSenderName = data.get("title");
                }
            }
        }
        final String senderName = rawSenderName;
        // Text aliases are tried in a fixed order and the first key present wins even when its
        // value is blank; blank text is replaced by a fallback label on the chat path.
        String rawText = data.get("text");
        if (rawText == null) {
            rawText = data.get("message");
            if (rawText == null) {
                rawText = data.get("body");
                if (rawText == null) {
                    rawText = data.get("message_text");
                    if (rawText == null) {
                        rawText = data.get("messageText");
                        if (rawText == null) {
                            rawText = data.get("preview");
                        }
                    }
                }
            }
        }
        final String text = rawText;
        String rawCallId = data.get("call_id");
        if (rawCallId == null) {
            rawCallId = data.get("callId");
        }
        final String payloadCallId = rawCallId;
        String rawCallerId = data.get("caller_id");
        if (rawCallerId == null) {
            rawCallerId = data.get("callerId");
        }
        final String callerId = rawCallerId;
        // A non-numeric caller id gives null here; handleCallInvite reads the raw caller id again
        // from its own alias list and parses it with parsePositiveId.
        final Integer callerIdInt = callerId != null ? StringsKt.toIntOrNull(callerId) : null;
        String rawCallerName = data.get("caller_name");
        if (rawCallerName == null) {
            rawCallerName = data.get("callerName");
            if (rawCallerName == null) {
                rawCallerName = data.get("from_name");
            }
        }
        final String callerName = rawCallerName;
        // The snake_case key decides whenever it is present, even if its value is not "true"; for
        // example is_video "no" together with isVideo "true" gives false.
        final String isVideoRaw = data.get("is_video");
        boolean isVideo = false;
        if (isVideoRaw != null) {
            isVideo = Boolean.parseBoolean(isVideoRaw);
        } else {
            final String isVideoCamel = data.get("isVideo");
            if (isVideoCamel != null) {
                isVideo = Boolean.parseBoolean(isVideoCamel);
            }
        }
        // Group status comes from is_group, then isGroup, and only with neither from a chat type
        // equal to "group" after trimming and lower-casing, so chat_type " Group " gives true.
        final String isGroupRaw = data.get("is_group");
        boolean isGroup = false;
        if (isGroupRaw != null) {
            isGroup = Boolean.parseBoolean(isGroupRaw);
        } else {
            final String isGroupCamel = data.get("isGroup");
            if (isGroupCamel != null) {
                isGroup = Boolean.parseBoolean(isGroupCamel);
            } else {
                String groupChatType = data.get("chat_type");
                if (groupChatType == null) {
                    groupChatType = data.get("chatType");
                    if (groupChatType == null) {
                        groupChatType = data.get("chat_kind");
                        if (groupChatType == null) {
                            groupChatType = data.get("chatKind");
                        }
                    }
                }
                if (groupChatType != null) {
                    groupChatType = StringsKt.trim(groupChatType).toString().toLowerCase(Locale.ROOT);
                }
                isGroup = Intrinsics.areEqual(groupChatType, "group");
            }
        }
        // ParsedPayload keeps the original map as raw; the handlers read extra keys from it, such
        // as recipient and device ids, that this parse does not extract.
        final ParsedPayload parsed = new ParsedPayload(type, chatId, messageId, chatTitle, chatType, chatAvatarUrl, senderId, senderName, senderAvatarUrl, text, mediaKind, replyToText, replyToSenderName, forwardedFromSenderName, isForwarded, payloadCallId, callerIdInt, callerName, isVideo, isGroup, data);
        // Logged for every non-empty message before routing, including ones that are later
        // ignored.
        Log.i(this.tag, "\ud83d\udcec FCM: type=" + type + ", chatId=" + chatId + ", callId=" + payloadCallId);
        switch (type) {
            case "call_invite": return handleCallInvite(parsed);
            case "call_declined_elsewhere": return handleCallDeclinedElsewhere(parsed);
            // chat_message and chat_mention leave the switch here and run the shared chat path
            // that starts after it.
            case "chat_message":
                break;
            case "chat_mention":
                break;
            // Only read receipts act on this type: a positive chat id, an allowed recipient and a
            // status of read or read_all clear that chat's notifications; any other status returns
            // Ignored without touching the notifier.
            case "chat_message_updated": {
                final Integer updatedChatId = parsed.chatId;
                final Map<String, String> raw = parsed.raw;
                if (updatedChatId == null || updatedChatId <= 0) {
                    Log.w(this.tag, "Invalid chatId in FCM chat_message_updated");
                    return FcmResult.Ignored.INSTANCE;
                }
                if (!isRecipientAllowed(raw, updatedChatId.toString(), "chat_message_updated")) {
                    return FcmResult.Ignored.INSTANCE;
                }
                // Status falls back to action; firstNonBlank already trims, and lower-casing makes
                // a value such as "READ" match.
                String status = firstNonBlank(raw.get("status"), raw.get("action"));
                if (status != null) {
                    status = StringsKt.trim(status).toString().toLowerCase(Locale.ROOT);
                }
                final String statusLabel = status == null ? "unknown" : status;
                final String updatedMessageId = parsed.messageId;
                Log.i(this.tag, "\ud83d\udd04 FCM chat_message_updated: chatId=" + updatedChatId + ", status=" + statusLabel + ", messageId=" + updatedMessageId);
                if (!Intrinsics.areEqual(status, "read") && !Intrinsics.areEqual(status, "read_all")) {
                    return FcmResult.Ignored.INSTANCE;
                }
                // The slot key limits the clearing to the recipient's slot, or to "u<id>" or
                // "default" when the payload names no slot.
                this.notifier.clearChatNotifications(updatedChatId, resolveSlotKey(raw));
                return FcmResult.Handled.INSTANCE;
            }
            // Checks run in a fixed order, and each refusal logs its own analytics reason: missing
            // id, recipient, active-session mismatch, same device, local active call, event order,
            // then repeat.
            case "call_answered_elsewhere": {
                final String callId = parsed.callId;
                if (callId == null || StringsKt.isBlank(callId)) {
                    Log.w(this.tag, "Invalid callId in FCM call_answered_elsewhere");
                    AnalyticsLogger.logEvent(this.context, "event_dropped", null, "fcm", "missing_call_id", MapsKt.mapOf(TuplesKt.to("event_type", "call_answered_elsewhere")));
                    return FcmResult.Ignored.INSTANCE;
                }
                if (!isRecipientAllowed(parsed.raw, callId, "call_answered_elsewhere")) {
                    return FcmResult.Ignored.INSTANCE;
                }
                // Unlike isRecipientAllowed, which accepts any stored session, this compares
                // against only the active slot from getSlotId and the current user, so an event
                // meant for a stored but inactive slot is dropped here.
                String recipientSlotId = firstNonBlank(parsed.raw.get("recipient_slot_id"), parsed.raw.get("recipientSlotId"), parsed.raw.get("target_slot_id"), parsed.raw.get("targetSlotId"));
                if (recipientSlotId != null) {
                    recipientSlotId = StringsKt.trim(recipientSlotId).toString().toUpperCase(Locale.ROOT);
                }
                final Integer recipientUserId = parsePositiveId(firstNonBlank(parsed.raw.get("recipient_user_id"), parsed.raw.get("recipientUserId"), parsed.raw.get("target_user_id"), parsed.raw.get("targetUserId")));
                String activeSlotId = getSlotId();
                if (activeSlotId != null) {
                    activeSlotId = StringsKt.trim(activeSlotId).toString().toUpperCase(Locale.ROOT);
                }
                final Integer activeUserId = getUserId();
                // A slot mismatch needs non-blank slots on both sides; if either the payload or
                // the device has no slot, this test passes. For example, recipient "AB12CD" and
                // active "ab12cd" match, since both are upper-cased and then compared ignoring
                // case.
                final boolean sessionMismatch = recipientSlotId != null && !StringsKt.isBlank(recipientSlotId) && activeSlotId != null && !StringsKt.isBlank(activeSlotId) && !recipientSlotId.equalsIgnoreCase(activeSlotId);
                final boolean userMismatch = recipientUserId != null && activeUserId != null && !recipientUserId.equals(activeUserId);
                if (sessionMismatch || userMismatch) {
                    final Object activeUserDisplay = activeUserId != null ? activeUserId : "-";
                    final String recipientSlotDisplay = recipientSlotId != null ? recipientSlotId : "-";
                    final String activeSlotDisplay = activeSlotId != null ? activeSlotId : "-";
                    Log.i(this.tag, "\ud83d\udd15 FCM call_answered_elsewhere ignored due to active session mismatch: callId=" + callId + " recipient_user_id=" + (recipientUserId != null ? recipientUserId : "-") + " active_user_id=" + activeUserDisplay + " recipient_slot_id=" + recipientSlotDisplay + " active_slot_id=" + activeSlotDisplay);
                    AnalyticsLogger.logEvent(this.context, "event_dropped", callId, "fcm", "recipient_mismatch_active_session", MapsKt.mapOf(TuplesKt.to("event_type", "call_answered_elsewhere")));
                    return FcmResult.Ignored.INSTANCE;
                }
                // When the payload names this device as the one that answered, the push is dropped
                // and the incoming UI is left as it is.
                final String answeredDeviceId = firstNonBlank(parsed.raw.get("answered_device_id"), parsed.raw.get("answeredDeviceId"), parsed.raw.get("device_id"), parsed.raw.get("deviceId"));
                final String currentDeviceId = getDeviceId();
                if (answeredDeviceId != null && !StringsKt.isBlank(answeredDeviceId) && currentDeviceId != null && !StringsKt.isBlank(currentDeviceId) && answeredDeviceId.equalsIgnoreCase(currentDeviceId)) {
                    Log.i(this.tag, "\ud83d\udcf1 FCM call_answered_elsewhere: current device answered (" + currentDeviceId + "), skip");
                    AnalyticsLogger.logEvent(this.context, "event_dropped", callId, "fcm", "answered_on_current_device", MapsKt.mapOf(TuplesKt.to("event_type", "call_answered_elsewhere")));
                    return FcmResult.Ignored.INSTANCE;
                }
                // A running call foreground service means a call is live locally; going on would
                // call stopCall on it, so the event is skipped.
                if (CallForegroundService.callActive) {
                    Log.i(this.tag, "\ud83d\udcf1 FCM call_answered_elsewhere: active call foreground service is running, skip");
                    AnalyticsLogger.logEvent(this.context, "event_dropped", callId, "fcm", "local_call_active", MapsKt.mapOf(TuplesKt.to("event_type", "call_answered_elsewhere")));
                    return FcmResult.Ignored.INSTANCE;
                }
                final String chatKey = resolveSlotKey(parsed.raw);
                // Ordering runs before the time-window filter, so a stale event refused by epoch
                // or seq does not take the dedup key that a later valid copy would need.
                final EventDedup.Decision decision = this.eventOrder.decide(chatKey, callId, "call_answered_elsewhere", EventDedup.EpochFields.epochFromMap(parsed.raw), EventDedup.EpochFields.seqFromMap(parsed.raw));
                if (!decision.shouldApply) {
                    Log.w(this.tag, "\u23ee\ufe0f FCM call_answered_elsewhere dropped by event order: callId=" + callId + ", reason=" + decision.reason);
                    AnalyticsLogger.logEvent(this.context, "event_dropped", callId, "fcm", "event_order:" + decision.reason, MapsKt.mapOf(TuplesKt.to("event_type", "call_answered_elsewhere")));
                    return FcmResult.Ignored.INSTANCE;
                }
                // The key includes the event type, so answered-elsewhere and declined-elsewhere
                // for the same call are filtered apart, while two copies of one within 120000 ms
                // (two minutes) collapse to one.
                if (!this.deduplicator.markIfNew(120000L, "call_terminal:" + chatKey + ":call_answered_elsewhere:" + callId)) {
                    Log.d(this.tag, "Duplicate FCM call_answered_elsewhere ignored: " + callId);
                    AnalyticsLogger.logEvent(this.context, "event_dropped", callId, "fcm", "dedup_terminal", MapsKt.mapOf(TuplesKt.to("event_type", "call_answered_elsewhere")));
                    return FcmResult.Ignored.INSTANCE;
                }
                Log.i(this.tag, "\ud83d\udcf1 FCM call_answered_elsewhere: callId=" + callId + " \u2192 close incoming UI");
                AnalyticsLogger.logEvent(this.context, "cancel_incoming", callId, "fcm", MapsKt.mapOf(TuplesKt.to("reason", "answered_elsewhere")), 16);
                // The incoming UI is cancelled, the foreground service stopped and the session
                // marked terminal, in that order, before the data is forwarded.
                this.callState.cancelIncomingCall(callId, "answered_elsewhere_fcm");
                CallForegroundService.CallLauncher.stopCall(this.context, callId);
                CallStateTracker.instance.onCallSessionTerminal(this.context, callId, "fcm", "answered_elsewhere");
                return new FcmResult.ForwardToFlutter("call_answered_elsewhere", data);
            }
            // call_ended and call_cancel share this block and one dedup key that leaves out the
            // type, so once either is applied for a call, the other arriving within two minutes is
            // dropped as a repeat.
            case "call_ended": 
            case "call_cancel": {
                final String callId2 = parsed.callId;
                if (callId2 == null || StringsKt.isBlank(callId2)) {
                    Log.w(this.tag, "Invalid callId in FCM " + type);
                    AnalyticsLogger.logEvent(this.context, "event_dropped", null, "fcm", "missing_call_id", MapsKt.mapOf(TuplesKt.to("event_type", type)));
                    return FcmResult.Ignored.INSTANCE;
                }
                // These two types check the recipient against all stored sessions only, with no
                // active-session or device test like the answered and declined routes have.
                if (!isRecipientAllowed(data, callId2, type)) {
                    return FcmResult.Ignored.INSTANCE;
                }
                final String chatKey2 = resolveSlotKey(data);
                final EventDedup.Decision decision2 = this.eventOrder.decide(chatKey2, callId2, type, EventDedup.EpochFields.epochFromMap(data), EventDedup.EpochFields.seqFromMap(data));
                if (!decision2.shouldApply) {
                    Log.w(this.tag, "\u23ee\ufe0f FCM " + type + " dropped by event order: callId=" + callId2 + ", reason=" + decision2.reason);
                    AnalyticsLogger.logEvent(this.context, "event_dropped", callId2, "fcm", "event_order:" + decision2.reason, MapsKt.mapOf(TuplesKt.to("event_type", type)));
                    return FcmResult.Ignored.INSTANCE;
                }
                if (!this.deduplicator.markIfNew(120000L, "call_terminal:" + chatKey2 + ":" + callId2)) {
                    Log.d(this.tag, "Duplicate FCM " + type + " ignored: " + callId2);
                    AnalyticsLogger.logEvent(this.context, "event_dropped", callId2, "fcm", "dedup_terminal", MapsKt.mapOf(TuplesKt.to("event_type", type)));
                    return FcmResult.Ignored.INSTANCE;
                }
                // These two checks only choose the log label; the cancel steps below run the same
                // way in every case. The label priority is answered_or_opened_locally, then
                // self-originated, then state_push_disabled.
                final boolean selfOriginated = isSelfOriginatedCall(data);
                final boolean altHandledLocally = CallActions.INSTANCE.isAnsweredOrOpenedLocally(callId2);
                Log.i(this.tag, "\ud83d\udcf5 FCM " + type + ": callId=" + callId2 + " \u2192 cancel only (" + (altHandledLocally ? "answered_or_opened_locally" : selfOriginated ? "self-originated" : "state_push_disabled") + ")");
                AnalyticsLogger.logEvent(this.context, "cancel_incoming", callId2, "fcm", MapsKt.mapOf(TuplesKt.to("show_missed", false)), 16);
                // The cancel reason is the type plus "_fcm", for example "call_ended_fcm", so the
                // call handler can tell the two event types apart.
                this.callState.cancelIncomingCall(callId2, type + "_fcm");
                CallForegroundService.CallLauncher.stopCall(this.context, callId2);
                CallStateTracker.instance.onCallSessionTerminal(this.context, callId2, "fcm", type);
                return new FcmResult.ForwardToFlutter(type, data);
            }
            // Types not listed above, including the inferred "unknown", are logged and ignored.
            default: Log.d(this.tag, "Unknown FCM type: " + type);
                return FcmResult.Ignored.INSTANCE;
        }
        // Shared chat path for chat_message and chat_mention; a missing, unparsable or
        // non-positive chat id stops here.
        if (chatId == null || chatId <= 0) {
            Log.w(this.tag, "Invalid chatId in FCM chat_message");
            return FcmResult.Ignored.INSTANCE;
        }
        // The chat id stands in for the call id in the recipient check's log and analytics fields.
        if (!isRecipientAllowed(data, chatId.toString(), type)) {
            return FcmResult.Ignored.INSTANCE;
        }
        // A blank delivery id counts as absent. When present it takes priority over the message id
        // as dedup key, so two pushes with the same message id but different delivery ids are both
        // shown; delivery_id " d7 " gives the key "delivery:d7".
        String deliveryId = data.get("delivery_id");
        if (deliveryId != null) {
            deliveryId = StringsKt.trim(deliveryId).toString();
            if (deliveryId.length() <= 0) {
                deliveryId = null;
            }
        }
        String trimmedMessageId = messageId;
        if (trimmedMessageId != null) {
            trimmedMessageId = StringsKt.trim(trimmedMessageId).toString();
            if (trimmedMessageId.length() <= 0) {
                trimmedMessageId = null;
            }
        }
        String deliveryDedupKey = null;
        if (deliveryId != null) {
            deliveryDedupKey = "delivery:" + deliveryId;
        } else if (trimmedMessageId != null) {
            deliveryDedupKey = "fcm_msg:" + trimmedMessageId;
        }
        // The key is marked before the self-message and call-summary filters, so a message those
        // filters drop still holds its key for LONG_WINDOW_MS. With neither a delivery id nor
        // a message id there is no key, and every copy is shown.
        if (deliveryDedupKey != null && !this.deduplicator.markIfNew(RecentKeyFilter.LONG_WINDOW_MS, deliveryDedupKey)) {
            Log.d(this.tag, "\ud83d\udd15 FCM chat_message duplicate by " + deliveryDedupKey);
            return FcmResult.Ignored.INSTANCE;
        }
        // A positive explicit recipient user id stands in for the context's user in the self
        // check, so the message is judged against that id rather than whichever user the context
        // resolves.
        final String rawRecipientId = data.get("recipient_user_id");
        final Integer recipientId = parsePositiveId(rawRecipientId == null ? data.get("recipientUserId") : rawRecipientId);
        String recipientSlotRaw = firstNonBlank(data.get("recipient_slot_id"), data.get("recipientSlotId"), data.get("target_slot_id"), data.get("targetSlotId"));
        if (recipientSlotRaw != null) {
            recipientSlotRaw = StringsKt.trim(recipientSlotRaw).toString().toUpperCase(Locale.ROOT);
        }
        final String recipientSlot = recipientSlotRaw;
        final Integer currentUserId = recipientId == null ? UserIdExtractor.userIdFromContext(this.context) : recipientId;
        final String isMine = data.get("is_mine");
        final String isMineCamel = data.get("isMine");
        // Either is_mine flag set to true in any case, or a sender id equal to that user id, marks
        // the message as the user's own, and it is not shown.
        if ((isMine != null && isMine.equalsIgnoreCase("true")) || (isMineCamel != null && isMineCamel.equalsIgnoreCase("true")) || (senderId != null && currentUserId != null && senderId.equals(currentUserId))) {
            Log.i(this.tag, "\ud83d\udcac FCM " + type + " ignored (self): chatId=" + chatId + ", senderId=" + senderId + ", currentUserId=" + currentUserId);
            return FcmResult.Ignored.INSTANCE;
        }
        // The subtype is trimmed and lower-cased once, used for the call-summary test and then
        // passed to the notifier.
        String messageSubtype = data.get("message_subtype");
        if (messageSubtype != null) {
            messageSubtype = StringsKt.trim(messageSubtype).toString().toLowerCase(Locale.ROOT);
        }
        final String messageSubtypeNormalized = messageSubtype;
        final String clientMessageId = firstNonBlank(data.get("client_message_id"), data.get("clientMessageId"));
        String trimmedText = text != null ? StringsKt.trim(text).toString() : null;
        if (trimmedText != null && trimmedText.length() <= 0) {
            trimmedText = null;
        }
        // A call summary is recognised three ways: subtype call_summary, a client message id
        // containing call-summary in any case, or text starting with "[call:" in any case; such
        // lines are never shown.
        if (Intrinsics.areEqual(messageSubtypeNormalized, "call_summary") || (clientMessageId != null && StringsKt.contains(clientMessageId, "call-summary", true)) || (trimmedText != null && StringsKt.startsWith(trimmedText, "[call:", true))) {
            // The client id is cut to 48 characters so long ids do not flood the log.
            Log.d(this.tag, "\ud83d\udd15 FCM " + type + " suppressed: call_summary chat line (subtype=" + messageSubtypeNormalized + ", clientId=" + (clientMessageId != null ? StringsKt.take(clientMessageId, 48) : null) + ")");
            return FcmResult.Ignored.INSTANCE;
        }
        // While CallNotificationHandler.activeIncomingChatId holds this chat, its messages are not shown.
        final Integer activeCallChatId = CallNotificationHandler.activeIncomingChatId;
        // The static field is read once above; an incoming call ringing for chat 9 hides a message
        // for chat 9 but not one for chat 10.
        if (activeCallChatId != null && chatId.equals(activeCallChatId)) {
            Log.d(this.tag, "\ud83d\udd15 FCM " + type + " suppressed: active incoming call same chat (chatId=" + chatId + ")");
            return FcmResult.Ignored.INSTANCE;
        }
        final String senderSlotId = firstNonBlank(data.get("sender_slot_id"), data.get("senderSlotId"));
        // A blank sender name becomes an empty string, and missing or blank text becomes a fixed
        // label, so the notifier always gets non-null name and text.
        final String safeSenderName = senderName != null && !StringsKt.isBlank(senderName) ? senderName : "";
        final String displayText = trimmedText == null ? "Новое сообщение" : trimmedText;
        Log.i(this.tag, "\ud83d\udcac FCM " + type + ": chatId=" + chatId + ", senderId=" + senderId + ", senderSlot=" + senderSlotId + ", rawName=" + safeSenderName);
        // hasReply is true when either reply-to message id key is non-blank; the reply text alone
        // does not set it.
        boolean hasReply = true;
        final String replyToMessageId = data.get("reply_to_message_id");
        if (replyToMessageId == null || StringsKt.isBlank(replyToMessageId)) {
            final String replyToMessageIdCamel = data.get("replyToMessageId");
            if (replyToMessageIdCamel == null || StringsKt.isBlank(replyToMessageIdCamel)) {
                hasReply = false;
            }
        }
        // The untrimmed messageId goes to the notifier, while the dedup key and the receipt use
        // trimmed copies.
        this.notifier.showMessageNotification(chatId, chatTitle, chatType, hasReply, safeSenderName, displayText, messageId, clientMessageId, recipientId, recipientSlot, senderId, senderSlotId, messageSubtypeNormalized, senderAvatarUrl, chatAvatarUrl, replyToText, replyToSenderName, forwardedFromSenderName, isForwarded);
        final int chatIdValue = chatId;
        if (chatIdValue > 0) {
            // The receipt uses the session the slot key names. resolveSlotKey upper-cases slot
            // ids, so only its own "u<id>" form starts with a lowercase u; that form is matched by
            // linked user id, and any other key, including "default", against slot ids ignoring
            // case.
            final String slotKey = resolveSlotKey(data);
            final SessionStore store = new SessionStore(this.context);
            final String normalizedSlot = slotKey != null ? StringsKt.trim(slotKey).toString() : null;
            SessionStore.SessionEntry session = null;
            if (normalizedSlot != null && !StringsKt.isBlank(normalizedSlot)) {
                final SessionStore lookupStore = new SessionStore(this.context);
                if (!StringsKt.startsWith(normalizedSlot, "u", false)) {
                    for (SessionStore.SessionEntry entry : lookupStore.loadSessions()) {
                        if (entry.slotId.equalsIgnoreCase(normalizedSlot)) {
                            session = entry;
                            break;
                        }
                    }
                } else {
                    // "u<id>" slot keys point at the session linked to that user id
                    final Integer linkedUserId = StringsKt.toIntOrNull(StringsKt.removePrefix(normalizedSlot, "u"));
                    if (linkedUserId != null && linkedUserId > 0) {
                        for (SessionStore.SessionEntry entry : lookupStore.loadSessions()) {
                            if (Intrinsics.areEqual(entry.linkedUserId, linkedUserId)) {
                                session = entry;
                                break;
                            }
                        }
                    }
                }
            }
            // Token and base URL fall back to the store's values separately, so a session with a
            // token but no URL uses the store's base URL with the session's token.
            String token = session != null ? session.authToken : null;
            if (token == null) {
                token = store.getAuthToken();
            }
            String baseUrl = session != null ? session.apiBaseUrl : null;
            if (baseUrl == null) {
                baseUrl = store.getApiBaseUrl();
            }
            // Without both a token and a URL no request is made; the notification has already been
            // shown either way.
            if (token == null || StringsKt.isBlank(token) || baseUrl == null || StringsKt.isBlank(baseUrl)) {
                Log.w(this.tag, "\u26a0\ufe0f Delivery receipt skipped: no auth session for chatId=" + chatIdValue);
            } else {
                // A blank message id becomes null, which makes sendDeliveryReceipt mark the whole
                // chat as delivered instead of one message.
                String receiptId = parsed.messageId;
                if (receiptId != null) {
                    receiptId = StringsKt.trim(receiptId).toString();
                    if (receiptId.length() <= 0) {
                        receiptId = null;
                    }
                }
                final String receiptMessageId = receiptId;
                final String receiptBaseUrl = baseUrl;
                final String receiptToken = token;
                // The HTTP call blocks, so it runs on a new thread and handleFcmData returns
                // Handled without waiting; any exception is caught and only logged.
                final Thread thread = new Thread(() -> {
                    try {
                        sendDeliveryReceipt(chatIdValue, receiptBaseUrl, receiptToken, receiptMessageId);
                    } catch (Exception e) {
                        Log.e(this.tag, "\u274c Failed to send delivery receipt", e);
                    }
                });
                thread.start();
            }
        }
        return FcmResult.Handled.INSTANCE;
    }

    /**
     * Runs the same gates as the answered-elsewhere route in the same order, but its refusals are
     * only logged, with no analytics event; analytics is sent only for the final cancel.
     */
    public final FcmResult handleCallDeclinedElsewhere(ParsedPayload parsed) {
        final String callId = parsed.callId;
        if (callId == null || StringsKt.isBlank(callId)) {
            Log.w(this.tag, "Invalid callId in FCM call_declined_elsewhere");
            return FcmResult.Ignored.INSTANCE;
        }
        if (!isRecipientAllowed(parsed.raw, callId, "call_declined_elsewhere")) {
            return FcmResult.Ignored.INSTANCE;
        }
        // Only the active slot from getSlotId and the current user are compared here, not every
        // stored session.
        String recipientSlotId = firstNonBlank(parsed.raw.get("recipient_slot_id"), parsed.raw.get("recipientSlotId"), parsed.raw.get("target_slot_id"), parsed.raw.get("targetSlotId"));
        if (recipientSlotId != null) {
            recipientSlotId = StringsKt.trim(recipientSlotId).toString().toUpperCase(Locale.ROOT);
        }
        final Integer recipientUserId = parsePositiveId(firstNonBlank(parsed.raw.get("recipient_user_id"), parsed.raw.get("recipientUserId"), parsed.raw.get("target_user_id"), parsed.raw.get("targetUserId")));
        String activeSlotId = getSlotId();
        if (activeSlotId != null) {
            activeSlotId = StringsKt.trim(activeSlotId).toString().toUpperCase(Locale.ROOT);
        }
        final Integer activeUserId = getUserId();
        final boolean sessionMismatch = recipientSlotId != null && !StringsKt.isBlank(recipientSlotId) && activeSlotId != null && !StringsKt.isBlank(activeSlotId) && !recipientSlotId.equalsIgnoreCase(activeSlotId);
        final boolean userMismatch = recipientUserId != null && activeUserId != null && !recipientUserId.equals(activeUserId);
        if (sessionMismatch || userMismatch) {
            Log.i(this.tag, "\ud83d\udd15 FCM call_declined_elsewhere ignored due to session mismatch: callId=" + callId);
            return FcmResult.Ignored.INSTANCE;
        }
        // When the payload names this device as the one that declined, the push is dropped and
        // nothing is cancelled.
        final String declinedDeviceId = firstNonBlank(parsed.raw.get("declined_device_id"), parsed.raw.get("declinedDeviceId"), parsed.raw.get("device_id"), parsed.raw.get("deviceId"));
        final String currentDeviceId = getDeviceId();
        if (declinedDeviceId != null && !StringsKt.isBlank(declinedDeviceId) && currentDeviceId != null && !StringsKt.isBlank(currentDeviceId) && declinedDeviceId.equalsIgnoreCase(currentDeviceId)) {
            Log.i(this.tag, "\ud83d\udcf5 FCM call_declined_elsewhere: current device declined, skip");
            return FcmResult.Ignored.INSTANCE;
        }
        if (CallForegroundService.callActive) {
            Log.i(this.tag, "\ud83d\udcf5 FCM call_declined_elsewhere: active call running, skip");
            return FcmResult.Ignored.INSTANCE;
        }
        final String chatKey = resolveSlotKey(parsed.raw);
        // Ordering runs first so a refused stale event does not take the dedup key below.
        if (!this.eventOrder.decide(chatKey, callId, "call_declined_elsewhere", EventDedup.EpochFields.epochFromMap(parsed.raw), EventDedup.EpochFields.seqFromMap(parsed.raw)).shouldApply) {
            Log.w(this.tag, "\u23ee\ufe0f FCM call_declined_elsewhere dropped by event order: callId=" + callId);
            return FcmResult.Ignored.INSTANCE;
        }
        // The type is part of the key, so this event never collides with the ended or cancel key
        // for the same call.
        if (!this.deduplicator.markIfNew(120000L, "call_terminal:" + chatKey + ":call_declined_elsewhere:" + callId)) {
            Log.d(this.tag, "Duplicate FCM call_declined_elsewhere ignored: " + callId);
            return FcmResult.Ignored.INSTANCE;
        }
        Log.i(this.tag, "\ud83d\udcf5 FCM call_declined_elsewhere: callId=" + callId + " \u2192 close incoming UI");
        AnalyticsLogger.logEvent(this.context, "cancel_incoming", callId, "fcm", MapsKt.mapOf(TuplesKt.to("reason", "declined_elsewhere")), 16);
        this.callState.cancelIncomingCall(callId, "declined_elsewhere_fcm");
        CallForegroundService.CallLauncher.stopCall(this.context, callId);
        CallStateTracker.instance.onCallSessionTerminal(this.context, callId, "fcm", "declined_elsewhere");
        // The incoming map is forwarded unchanged.
        return new FcmResult.ForwardToFlutter("call_declined_elsewhere", parsed.raw);
    }

    /**
     * Gates run in the order call id, recipient, event order, repeat window. After that it
     * resolves the display name and avatar, drops self-originated invites, builds an enriched copy
     * of the payload, shows the native call UI and forwards the copy.
     */
    public final FcmResult handleCallInvite(ParsedPayload peer) {
        String chatTitle = peer.chatTitle;
        final String callId = peer.callId;
        final Map<String, String> raw = peer.raw;
        if (callId == null || StringsKt.isBlank(callId)) {
            Log.w(this.tag, "Invalid callId in FCM call_invite");
            AnalyticsLogger.logEvent(this.context, "event_dropped", null, "fcm", "missing_call_id", MapsKt.mapOf(TuplesKt.to("event_type", "call_invite")));
            return FcmResult.Ignored.INSTANCE;
        }
        if (!isRecipientAllowed(raw, callId, "call_invite")) {
            return FcmResult.Ignored.INSTANCE;
        }
        final String callKey = resolveSlotKey(raw);
        final EventDedup.Decision decision = this.eventOrder.decide(callKey, callId, "call_invite", EventDedup.EpochFields.epochFromMap(raw), EventDedup.EpochFields.seqFromMap(raw));
        final String reason = decision.reason;
        if (!decision.shouldApply) {
            Log.w(this.tag, "\u23ee\ufe0f FCM call_invite dropped by event order: callId=" + callId + ", reason=" + reason);
            AnalyticsLogger.logEvent(this.context, "event_dropped", callId, "fcm", "event_order:" + reason, MapsKt.mapOf(TuplesKt.to("event_type", "call_invite")));
            return FcmResult.Ignored.INSTANCE;
        }
        // For slot key "AB12CD" and call "c1" the key is "call_invite:AB12CD:c1"; the same call
        // pushed for another slot gets its own key.
        final String dedupKey = "call_invite:" + callKey + ":" + callId;
        // markIfNew records the key while it checks it, and the self-originated test below runs
        // only afterwards. A self-originated invite therefore still holds its key for
        // SHORT_WINDOW_MS.
        if (!this.deduplicator.markIfNew(RecentKeyFilter.SHORT_WINDOW_MS, dedupKey)) {
            Log.d(this.tag, "Duplicate FCM call_invite ignored: " + callId);
            AnalyticsLogger.logEvent(this.context, "event_dropped", callId, "fcm", "dedup_invite", MapsKt.mapOf(TuplesKt.to("event_type", "call_invite")));
            return FcmResult.Ignored.INSTANCE;
        }
        // The parsed caller name (caller_name, callerName, from_name) comes first; the raw lookups
        // add host_name, and with no name at all the fixed default label is used.
        String callerName = peer.callerName;
        String displayName = "\u0412\u0445\u043e\u0434\u044f\u0449\u0438\u0439 \u0437\u0432\u043e\u043d\u043e\u043a";
        if (callerName == null) {
            callerName = raw.get("caller_name");
            if (callerName == null) {
                callerName = raw.get("host_name");
                if (callerName == null) {
                    callerName = raw.get("callerName");
                    if (callerName == null) {
                        callerName = "\u0412\u0445\u043e\u0434\u044f\u0449\u0438\u0439 \u0437\u0432\u043e\u043d\u043e\u043a";
                    }
                }
            }
        }
        // generic names sent by the server are replaced with the default label
        final Set<String> placeholderNames = SetsKt.setOf("\u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u0442\u0435\u043b\u044c", "user", "unknown", "\u043a\u0430\u043a\u043e\u0439-\u0442\u043e \u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u0442\u0435\u043b\u044c");
        // The test trims and lower-cases, so " User " counts as a placeholder and keeps the
        // default label; any other name is kept untrimmed.
        if (!placeholderNames.contains(StringsKt.trim(callerName).toString().toLowerCase(Locale.ROOT))) {
            displayName = callerName;
        }
        // The caller's slot comes from caller_slot_id, or host_slot_id when that key is absent.
        String callerSlotId = raw.get("caller_slot_id");
        if (callerSlotId == null) {
            callerSlotId = raw.get("host_slot_id");
        }
        final String recipientSlotRaw = firstNonBlank(raw.get("recipient_slot_id"), raw.get("recipientSlotId"), raw.get("target_slot_id"), raw.get("targetSlotId"));
        final String recipientSlot = recipientSlotRaw != null ? StringsKt.trim(recipientSlotRaw).toString().toUpperCase(Locale.ROOT) : null;
        // The caller id comes from caller_id, host_id, then callerId; parsePositiveId turns zero,
        // negative or non-numeric values into null.
        String callerIdRaw = raw.get("caller_id");
        if (callerIdRaw == null) {
            callerIdRaw = raw.get("host_id");
            if (callerIdRaw == null) {
                callerIdRaw = raw.get("callerId");
            }
        }
        final Integer callerId = parsePositiveId(callerIdRaw);
        // A contacts-cache hit on the caller's slot wins over every name from the payload and
        // skips the heuristic below.
        String resolvedName = ContactCacheReader.findDisplayNameById(this.context, callerSlotId, recipientSlot);
        if (resolvedName != null) {
            Log.d(this.tag, "\ud83d\udcc7 Resolved caller name from contacts: " + callerSlotId + " \u2192 " + resolvedName);
        } else {
            final String upperName = StringsKt.trim(displayName).toString().toUpperCase(Locale.ROOT);
            // a six-character alphanumeric name looks like a slot code, so try the contacts cache
            if (upperName.length() == 6) {
                // For example "AB12CD" passes and "AB-12C" fails on the hyphen. On a pass, a slot
                // lookup hit wins over the user id lookup; with neither, the name stays as it was.
                // isLetterOrDigit also accepts non-Latin letters.
                boolean slotCode = true;
                for (int i = 0; i < upperName.length(); i++) {
                    if (!Character.isLetterOrDigit(upperName.charAt(i))) {
                        slotCode = false;
                        break;
                    }
                }
                if (slotCode) {
                    final String nameByUser = callerId != null ? ContactCacheReader.findDisplayNameByUserId(this.context, callerId, recipientSlot) : null;
                    final String nameBySlot = ContactCacheReader.findDisplayNameById(this.context, upperName, recipientSlot);
                    if (nameBySlot != null) {
                        displayName = nameBySlot;
                    } else if (nameByUser != null) {
                        displayName = nameByUser;
                    }
                }
            }
            // resolvedName is the name the native call UI shows.
            resolvedName = displayName;
        }
        final Integer currentUserId = getUserId();
        // Compares the parsed caller id with the positive current user id; with either missing the
        // invite goes on.
        if (callerId != null && currentUserId != null && callerId.equals(currentUserId)) {
            Log.i(this.tag, "\ud83d\uded1 FCM call_invite ignored (self-originated): callId=" + callId + " callerId=" + callerId);
            AnalyticsLogger.logEvent(this.context, "event_dropped", peer.callId, "fcm", "self_originated_invite", MapsKt.mapOf(TuplesKt.to("event_type", "call_invite")));
            return FcmResult.Ignored.INSTANCE;
        }
        // Avatar sources are tried in order: payload keys, then the contacts cache by slot, then
        // by raw user id. avatarSource records which one won, with "initials" when none did.
        String avatar = firstNonBlank(raw.get("caller_avatar"), raw.get("caller_avatar_url"), raw.get("callerAvatar"), raw.get("callerAvatarUrl"), raw.get("avatar_url"), raw.get("avatarUrl"));
        final String avatarSource;
        if (avatar != null) {
            avatarSource = "invite_payload";
        } else {
            // The user id lookup gets the raw caller id string, not the parsed positive id.
            avatar = firstNonBlank(ContactCacheReader.findAvatarUrlById(this.context, callerSlotId, recipientSlot), ContactCacheReader.findAvatarUrlByUserId(this.context, callerIdRaw, recipientSlot));
            if (avatar != null && !StringsKt.isBlank(avatar)) {
                avatarSource = "contacts_cache";
            } else {
                avatarSource = "initials";
            }
        }
        final Integer chatId = peer.chatId;
        String videoFlag = raw.get("video");
        if (videoFlag == null) {
            videoFlag = raw.get("with_video");
            if (videoFlag == null) {
                videoFlag = raw.get("withVideo");
            }
        }
        // Only exact "true" or "1" in the video keys count; video "yes" falls back to
        // peer.isVideo, which came from is_video or isVideo.
        final boolean isVideo = Intrinsics.areEqual(videoFlag, "true") || Intrinsics.areEqual(videoFlag, "1") || peer.isVideo;
        // Fields are filled into a copy, and only where missing or blank, so raw keeps its
        // original values.
        final Map<String, String> payload = MapsKt.toMutableMap(raw);
        final String existingTitle = payload.get("chat_title");
        if ((existingTitle == null || StringsKt.isBlank(existingTitle)) && chatTitle != null) {
            // A blank chat title is never written, so an absent title stays absent rather than
            // becoming blank.
            final String title = !StringsKt.isBlank(chatTitle) ? chatTitle : null;
            if (title != null) {
                payload.put("chat_title", title);
            }
        }
        final String existingTitleCamel = payload.get("chatTitle");
        if ((existingTitleCamel == null || StringsKt.isBlank(existingTitleCamel)) && chatTitle != null) {
            if (StringsKt.isBlank(chatTitle)) {
                chatTitle = null;
            }
            if (chatTitle != null) {
                payload.put("chatTitle", chatTitle);
            }
        }
        final String existingCallType = payload.get("call_type");
        if (existingCallType == null || StringsKt.isBlank(existingCallType)) {
            final String callType = firstNonBlank(raw.get("callType"), raw.get("chat_type"), raw.get("chatType"));
            final String callTypeLower = callType != null ? callType.toLowerCase(Locale.ROOT) : null;
            // For example chat_type "Group" gives "group", while "direct", any other value or no
            // value at all gives "direct".
            payload.put("call_type", !Intrinsics.areEqual(callTypeLower, "group") ? "direct" : "group");
        }
        // putIfAbsent leaves any key already present untouched, whatever its value, so only
        // missing avatar keys take the resolved URL.
        if (avatar != null && !StringsKt.isBlank(avatar)) {
            payload.putIfAbsent("caller_avatar", avatar);
            payload.putIfAbsent("caller_avatar_url", avatar);
        }
        // avatar_source is always overwritten, even when the payload already carried one.
        payload.put("avatar_source", avatarSource);
        final String existingRecipientSlot = payload.get("recipient_slot_id");
        if (existingRecipientSlot == null || StringsKt.isBlank(existingRecipientSlot)) {
            // Missing recipient slot and user are filled from the active session, so the forwarded
            // data names the account that showed the call.
            final String slotId = getSlotId();
            if (slotId != null) {
                payload.put("recipient_slot_id", slotId);
            }
        }
        final String existingRecipientUser = payload.get("recipient_user_id");
        if (existingRecipientUser == null || StringsKt.isBlank(existingRecipientUser)) {
            final Integer userId = getUserId();
            if (userId != null) {
                payload.put("recipient_user_id", String.valueOf(userId.intValue()));
            }
        }
        final String existingDeliverySource = payload.get("delivery_source");
        if (existingDeliverySource == null || StringsKt.isBlank(existingDeliverySource)) {
            payload.put("delivery_source", "fcm");
        }
        // If JSON building throws, payloadJson stays null and the call is still shown.
        String payloadJson = null;
        try {
            payloadJson = new JSONObject(payload).toString();
        } catch (Exception ignored) {
        }
        // Foreground state and avatar presence are used only in the log line below.
        final boolean foreground = MainActivity.Companion.isInForeground(this.context);
        final boolean avatarPresent = !(avatar == null || StringsKt.isBlank(avatar));
        Log.i(this.tag, "\ud83d\udcde FCM call_invite: callId=" + callId + ", caller=" + resolvedName + ", foreground=" + foreground + ", avatar_source=" + avatarSource + ", avatar_present=" + avatarPresent + " \u2192 showing NATIVE notification");
        // The raw caller id string is passed, not the parsed one.
        this.callState.showIncomingCall(callId, resolvedName, callerIdRaw, chatId, isVideo, payloadJson, avatar, avatarSource);
        return new FcmResult.ForwardToFlutter("call_invite", payload);
    }

    /**
     * Returns true when a positive current user exists and any of these holds: direction is
     * "outgoing", the call was ended or cancelled by that user, or the caller, host, creator or
     * initiator is that user. handleFcmData uses it only to pick a log label. For example, user 7
     * with ended_by "7" gives true.
     */
    public final boolean isSelfOriginatedCall(Map<String, String> data) {
        final Integer currentUserId = getUserId();
        if (currentUserId == null) {
            return false;
        }
        final int currentUserIdValue = currentUserId;
        String direction = data.get("direction");
        if (direction != null) {
            direction = StringsKt.trim(direction).toString().toLowerCase(Locale.ROOT);
        }
        if (Intrinsics.areEqual(direction, "outgoing")) {
            return true;
        }
        final Integer endedById = parsePositiveId(firstNonBlank(data.get("ended_by"), data.get("endedBy"), data.get("cancelled_by"), data.get("cancelledBy")));
        // endedById is unboxed for the comparison, so values are compared rather than object
        // identity.
        if (endedById != null && endedById == currentUserIdValue) {
            return true;
        }
        final Integer callerId = parsePositiveId(firstNonBlank(data.get("caller_id"), data.get("callerId"), data.get("host_id"), data.get("hostId"), data.get("created_by"), data.get("createdBy"), data.get("initiator_id"), data.get("initiatorId")));
        if (callerId != null && callerId == currentUserIdValue) {
            return true;
        }
        return false;
    }

    /**
     * Builds a new client with a 10-second connect timeout on every call and posts an empty JSON
     * object with a bearer token. It runs synchronously, so callers must keep it off the main
     * thread.
     */
    public final void sendDeliveryReceipt(int chatId, String baseUrl, String token, String messageId) throws IOException {
        final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(10L, TimeUnit.SECONDS);
        final OkHttpClient client = clientBuilder.build();
        // For chat 5 and message "m1" the path is "/chat/5/messages/m1/delivered"; with no message
        // id it is "/chat/5/delivered".
        final String path = messageId != null && !StringsKt.isBlank(messageId) ? "/chat/" + chatId + "/messages/" + messageId + "/delivered" : "/chat/" + chatId + "/delivered";
        final Request.Builder requestBuilder = new Request.Builder();
        // Trailing slashes are removed from the base URL, so a base with or without a final slash
        // gives the same request URL.
        requestBuilder.url(StringsKt.trimEnd(baseUrl, '/') + path);
        requestBuilder.post(RequestBody.create("{}", MediaType.get("application/json")));
        requestBuilder.addHeader("Authorization", "Bearer " + token);
        requestBuilder.addHeader("Content-Type", "application/json");
        final Request request = requestBuilder.build();
        // try-with-resources closes the response; a non-2xx status is only logged, and an
        // IOException from execute goes to the caller.
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                Log.w(this.tag, "\u26a0\ufe0f Delivery receipt HTTP " + response.code() + ": chatId=" + chatId + ", messageId=" + (messageId == null ? "bulk" : messageId));
            }
        }
    }

    /**
     * Non-positive ids become null, so callers need only a null check to know whether a user is
     * known.
     */
    public final Integer getUserId() {
        final Integer currentUserId = UserIdExtractor.userIdFromContext(this.context);
        if (currentUserId != null && currentUserId > 0) {
            return currentUserId;
        }
        return null;
    }

    /**
     * Takes the current session's device id, then the store's shared "device_id" preference; a
     * value that is blank after trimming becomes null.
     */
    public final String getDeviceId() {
        final SessionStore store = new SessionStore(this.context);
        final SessionStore.SessionEntry current = store.currentSession();
        String deviceId = current != null ? current.deviceId : null;
        if (deviceId == null) {
            deviceId = store.prefs.getString("device_id", null);
        }
        final String value = deviceId != null ? StringsKt.trim(deviceId).toString() : null;
        if (value != null && value.length() != 0) {
            return value;
        }
        return null;
    }

    /**
     * Returns the first active session's slot, trimmed and upper-cased, falling back to the first
     * stored session. Only the first entry of each list is tried, and null means neither gives a
     * slot.
     */
    public final String getSlotId() {
        final SessionStore store = new SessionStore(this.context);
        final SessionStore.SessionEntry active = (SessionStore.SessionEntry) CollectionsKt.firstOrNull(store.activeSessions());
        final String displaySlotId = active != null ? StringsKt.trim(active.slotId).toString().toUpperCase(Locale.ROOT) : null;
        if (displaySlotId != null && !StringsKt.isBlank(displaySlotId)) {
            return displaySlotId;
        }
        final SessionStore.SessionEntry fallback = (SessionStore.SessionEntry) CollectionsKt.firstOrNull(store.loadSessions());
        if (fallback != null) {
            final String uppercase = StringsKt.trim(fallback.slotId).toString().toUpperCase(Locale.ROOT);
            if (uppercase.length() > 0) {
                return uppercase;
            }
        }
        return null;
    }

    /**
     * Trims and parses; " 7 " gives 7, while "0", "-3", "abc" and values outside int range give
     * null.
     */
    public static Integer parsePositiveId(String raw) {
        if (raw != null) {
            final String trim = StringsKt.trim(raw).toString();
            final Integer intOrNull = StringsKt.toIntOrNull(trim);
            if (intOrNull != null && intOrNull > 0) {
                return intOrNull;
            }
        }
        return null;
    }

    /**
     * Returns the first argument that is non-blank after trimming, already trimmed; for example ("
     * ", null, " ab ") gives "ab", and all-blank input gives null.
     */
    public static String firstNonBlank(String... values) {
        for (final String s : values) {
            final String trim = s != null ? StringsKt.trim(s).toString() : null;
            if (trim != null && trim.length() != 0) {
                return trim;
            }
        }
        return null;
    }

    /**
     * Reads only recipient_slot_id for the slot, then recipient_user_id or recipientUserId. For
     * example {"recipientUserId":"42"} gives "u42", {"recipient_slot_id":" ab12 "} gives "AB12",
     * and neither gives "default". Dedup and order keys built on it therefore differ per
     * recipient.
     */
    public static String resolveSlotKey(Map<String, String> data) {
        final String rawSlot = data.get("recipient_slot_id");
        final String slotId = rawSlot != null ? StringsKt.trim(rawSlot).toString().toUpperCase(Locale.ROOT) : null;
        if (slotId != null && !StringsKt.isBlank(slotId)) {
            return slotId;
        }
        final String rawUserId = data.get("recipient_user_id");
        final Integer userId = parsePositiveId(rawUserId == null ? data.get("recipientUserId") : rawUserId);
        if (userId != null) {
            return "u" + userId;
        }
        return "default";
    }

    /**
     * Returns true when the payload names no recipient, or when the device knows no slots and no
     * users. Otherwise a slot match or a user match is enough: payload slot "AB12CD" and user 42,
     * against device slots {"ZZ99YY"} and users {42}, is allowed through the user.
     */
    public final boolean isRecipientAllowed(Map<String, String> data, String callId, String eventType) {
        final String rawSlot = firstNonBlank(data.get("recipient_slot_id"), data.get("recipientSlotId"), data.get("target_slot_id"), data.get("targetSlotId"));
        final String recipientSlotId = rawSlot != null ? rawSlot.toUpperCase(Locale.ROOT) : null;
        final Integer recipientUserId = parsePositiveId(firstNonBlank(data.get("recipient_user_id"), data.get("recipientUserId"), data.get("target_user_id"), data.get("targetUserId")));
        if (recipientSlotId != null && !StringsKt.isBlank(recipientSlotId) || recipientUserId != null) {
            final SessionStore store = new SessionStore(this.context);
            // Active sessions are used when there are any; otherwise all stored sessions are
            // checked instead.
            ArrayList<SessionStore.SessionEntry> sessions = store.activeSessions();
            if (sessions.isEmpty()) {
                sessions = store.loadSessions();
            }
            final ArrayList<String> slotKeys = new ArrayList<>();
            for (final SessionStore.SessionEntry session : sessions) {
                final String slotKey = StringsKt.trim(session.slotId).toString().toUpperCase(Locale.ROOT);
                if (slotKey.length() > 0) {
                    slotKeys.add(slotKey);
                }
            }
            final Set<String> sessionSlots = CollectionsKt.toSet(slotKeys);
            final ArrayList<Integer> linkedUserIds = new ArrayList<>();
            for (final SessionStore.SessionEntry session : sessions) {
                final Integer linkedUserId = session.linkedUserId;
                if (linkedUserId != null && linkedUserId > 0) {
                    linkedUserIds.add(linkedUserId);
                }
            }
            // Kept mutable so the current user can be added, which lets a device with a user but
            // no linked session still match on user id.
            final Set<Integer> sessionUserIds = CollectionsKt.toMutableSet(linkedUserIds);
            final Integer currentUserId = getUserId();
            if (currentUserId != null) {
                sessionUserIds.add(currentUserId);
            }
            // With nothing to compare against, the event is allowed, so a device without stored
            // sessions still receives its events.
            if (sessionSlots.isEmpty() && sessionUserIds.isEmpty()) {
                return true;
            }
            final boolean slotAllowed = recipientSlotId != null && !StringsKt.isBlank(recipientSlotId) && sessionSlots.contains(recipientSlotId);
            final boolean userAllowed = recipientUserId != null && sessionUserIds.contains(recipientUserId);
            if (!slotAllowed && !userAllowed) {
                final String recipientSlotDisplay = recipientSlotId != null ? recipientSlotId : "-";
                Log.i(this.tag, "\ud83d\udd15 FCM " + eventType + " ignored due to recipient mismatch: callId=" + callId + " recipient_user_id=" + recipientUserId + " current_user_ids=" + sessionUserIds + " recipient_slot_id=" + recipientSlotDisplay + " current_slots=" + sessionSlots);
                AnalyticsLogger.logEvent(this.context, "event_dropped", callId, "fcm", "recipient_mismatch", MapsKt.mapOf(TuplesKt.to("event_type", eventType)));
                return false;
            }
        }
        return true;
    }

}
