package app.notification;

import android.util.Log;

public final class DeliveryReceiptTask implements Runnable
{
    public final String name;
    public final FcmNotificationHandler receiver;
    public final String type;
    public final int chatId;
    public final String messageId;

    public DeliveryReceiptTask(FcmNotificationHandler handler, String name, String type, int chatId, String messageId)
    {
        this.receiver = handler;
        this.name = name;
        this.type = type;
        this.chatId = chatId;
        this.messageId = messageId;
    }

    @Override
    public final void run()
    {
        FcmNotificationHandler handler = this.receiver;
        String name = this.name;
        String type = this.type;
        int chatId = this.chatId;
        String messageId = this.messageId;

        // A failed receipt is logged, not rethrown, so the executing thread carries on. A null
        // messageId is logged as bulk.
        try
        {
            handler.sendDeliveryReceipt(chatId, name, type, messageId);
        }
        catch (Throwable tag)
        {
            Log.w(handler.tag, "⚠️ Delivery receipt failed: chatId=" + chatId + ", messageId=" + (messageId == null ? "bulk" : messageId), tag);
        }
    }
}
