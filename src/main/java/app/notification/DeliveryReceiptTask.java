/*
 * Sends one delivery receipt through FcmNotificationHandler.sendDeliveryReceipt with the values
 * captured at construction. Any Throwable is logged as a warning rather than propagated.
 */
package app.notification;

import android.util.Log;

public final class DeliveryReceiptTask implements Runnable
{
    public final String baseUrl;
    public final FcmNotificationHandler receiver;
    public final String token;
    public final int chatId;
    public final String messageId;

    public DeliveryReceiptTask(FcmNotificationHandler handler, String baseUrl, String token, int chatId, String messageId)
    {
        this.receiver = handler;
        this.baseUrl = baseUrl;
        this.token = token;
        this.chatId = chatId;
        this.messageId = messageId;
    }

    @Override
    public final void run()
    {
        FcmNotificationHandler handler = this.receiver;
        String baseUrl = this.baseUrl;
        String token = this.token;
        int chatId = this.chatId;
        String messageId = this.messageId;

        try
        {
            // The handler takes chatId first, unlike the constructor's order.
            handler.sendDeliveryReceipt(chatId, baseUrl, token, messageId);
        }
        catch (Throwable error)
        {
            // A null messageId is logged as bulk.
            Log.w(handler.tag, "⚠️ Delivery receipt failed: chatId=" + chatId + ", messageId=" + (messageId == null ? "bulk" : messageId), error);
        }
    }
}
