/*
 * Immutable value object for one parsed notification payload: message, chat, sender, reply,
 * forward and call details, plus a raw string map. equals, hashCode and toString follow Kotlin
 * data-class rules and cover every field. Two payloads are equal only when all twenty-one fields
 * match, raw included.
 */
package app.notification;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class ParsedPayload {

    /**
     * Must be non-null: hashCode calls type.hashCode() without a null check, while every other
     * reference field except raw may be null.
     */
    public final String type;
    /**
     * Boxed so a missing id can be null; equals compares the boxed values by content, never by
     * identity.
     */
    public final Integer chatId;
    public final String messageId;
    public final String chatTitle;
    public final String chatType;
    public final String chatAvatarUrl;
    public final Integer senderId;
    public final String senderName;
    public final String senderAvatarUrl;
    public final String messageText;
    public final String mediaKind;
    public final String replyToText;
    public final String replyToSenderName;
    public final String forwardedFromSenderName;
    /**
     * Primitive flags, compared with == and hashed with Boolean.hashCode, which gives 1231 for
     * true and 1237 for false.
     */
    public final boolean isForwarded;
    public final String callId;
    public final Integer callerId;
    public final String callerName;
    public final boolean isVideo;
    public final boolean isGroup;
    /**
     * Must be non-null for hashCode; it is compared with Map.equals, so entry order does not
     * matter.
     */
    public final Map<String, String> raw;

    /**
     * Stores every argument as given without copying, so later changes to the raw map change this
     * payload's equals and hashCode results.
     */
    public ParsedPayload(String type, Integer chatId, String messageId, String chatTitle, String chatType,
                  String chatAvatarUrl, Integer senderId, String senderName, String senderAvatarUrl, String messageText,
                  String mediaKind, String replyToText, String replyToSenderName, String forwardedFromSenderName,
                  boolean isForwarded, String callId, Integer callerId, String callerName, boolean isVideo,
                  boolean isGroup, Map<String, String> raw) {
        this.type = type;
        this.chatId = chatId;
        this.messageId = messageId;
        this.chatTitle = chatTitle;
        this.chatType = chatType;
        this.chatAvatarUrl = chatAvatarUrl;
        this.senderId = senderId;
        this.senderName = senderName;
        this.senderAvatarUrl = senderAvatarUrl;
        this.messageText = messageText;
        this.mediaKind = mediaKind;
        this.replyToText = replyToText;
        this.replyToSenderName = replyToSenderName;
        this.forwardedFromSenderName = forwardedFromSenderName;
        this.isForwarded = isForwarded;
        this.callId = callId;
        this.callerId = callerId;
        this.callerName = callerName;
        this.isVideo = isVideo;
        this.isGroup = isGroup;
        this.raw = raw;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Also returns false for null, since instanceof never matches null.
        if (!(o instanceof ParsedPayload)) {
            return false;
        }
        ParsedPayload other = (ParsedPayload) o;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so null fields
        // compare without throwing.
        return Intrinsics.areEqual(type, other.type)
                && Intrinsics.areEqual(chatId, other.chatId)
                && Intrinsics.areEqual(messageId, other.messageId)
                && Intrinsics.areEqual(chatTitle, other.chatTitle)
                && Intrinsics.areEqual(chatType, other.chatType)
                && Intrinsics.areEqual(chatAvatarUrl, other.chatAvatarUrl)
                && Intrinsics.areEqual(senderId, other.senderId)
                && Intrinsics.areEqual(senderName, other.senderName)
                && Intrinsics.areEqual(senderAvatarUrl, other.senderAvatarUrl)
                && Intrinsics.areEqual(messageText, other.messageText)
                && Intrinsics.areEqual(mediaKind, other.mediaKind)
                && Intrinsics.areEqual(replyToText, other.replyToText)
                && Intrinsics.areEqual(replyToSenderName, other.replyToSenderName)
                && Intrinsics.areEqual(forwardedFromSenderName, other.forwardedFromSenderName)
                && isForwarded == other.isForwarded
                && Intrinsics.areEqual(callId, other.callId)
                && Intrinsics.areEqual(callerId, other.callerId)
                && Intrinsics.areEqual(callerName, other.callerName)
                && isVideo == other.isVideo
                && isGroup == other.isGroup
                && Intrinsics.areEqual(raw, other.raw);
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier hash with wrapping int overflow. Each step adds one field's hash
        // and multiplies by 31, so type ends up weighted by 31 to the 20th power and raw is added
        // last without a multiply. A null field adds 0.
        int result = type.hashCode() * 31;
        result = (result + (chatId == null ? 0 : chatId.hashCode())) * 31;
        result = (result + (messageId == null ? 0 : messageId.hashCode())) * 31;
        result = (result + (chatTitle == null ? 0 : chatTitle.hashCode())) * 31;
        result = (result + (chatType == null ? 0 : chatType.hashCode())) * 31;
        result = (result + (chatAvatarUrl == null ? 0 : chatAvatarUrl.hashCode())) * 31;
        result = (result + (senderId == null ? 0 : senderId.hashCode())) * 31;
        result = (result + (senderName == null ? 0 : senderName.hashCode())) * 31;
        result = (result + (senderAvatarUrl == null ? 0 : senderAvatarUrl.hashCode())) * 31;
        result = (result + (messageText == null ? 0 : messageText.hashCode())) * 31;
        result = (result + (mediaKind == null ? 0 : mediaKind.hashCode())) * 31;
        result = (result + (replyToText == null ? 0 : replyToText.hashCode())) * 31;
        result = (result + (replyToSenderName == null ? 0 : replyToSenderName.hashCode())) * 31;
        result = (result + (forwardedFromSenderName == null ? 0 : forwardedFromSenderName.hashCode())) * 31;
        // Example: isForwarded true adds 1231 before the multiply, and false adds 1237.
        result = (Boolean.hashCode(isForwarded) + result) * 31;
        result = (result + (callId == null ? 0 : callId.hashCode())) * 31;
        result = (result + (callerId == null ? 0 : callerId.hashCode())) * 31;
        result = (result + (callerName == null ? 0 : callerName.hashCode())) * 31;
        result = (Boolean.hashCode(isVideo) + result) * 31;
        result = (Boolean.hashCode(isGroup) + result) * 31;
        // Equal payloads always give equal hashes, since equals and hashCode use the same fields.
        return raw.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Lists all fields in declaration order; null fields print as null and raw uses the map's
        // own toString.
        return "ParsedPayload(type=" + type + ", chatId=" + chatId + ", messageId=" + messageId + ", chatTitle=" + chatTitle
                + ", chatType=" + chatType + ", chatAvatarUrl=" + chatAvatarUrl + ", senderId=" + senderId
                + ", senderName=" + senderName + ", senderAvatarUrl=" + senderAvatarUrl + ", messageText=" + messageText
                + ", mediaKind=" + mediaKind + ", replyToText=" + replyToText + ", replyToSenderName=" + replyToSenderName
                + ", forwardedFromSenderName=" + forwardedFromSenderName + ", isForwarded=" + isForwarded
                + ", callId=" + callId + ", callerId=" + callerId + ", callerName=" + callerName + ", isVideo=" + isVideo
                + ", isGroup=" + isGroup + ", raw=" + raw + ")";
    }
}
