package app.notifications.sse;

import android.util.Log;

public final class DeliveryReceiptTask implements Runnable {
   public final SseNotificationHandler handler;
   public final String type;
   public final String tag;
   public final int chatId;
   public final String messageId;

   public DeliveryReceiptTask(SseNotificationHandler handler, String type, String tag, int chatId, String messageId) {
      this.handler = handler;
      this.type = type;
      this.tag = tag;
      this.chatId = chatId;
      this.messageId = messageId;
   }

   @Override
   public final void run() {
      // Any Throwable from sending is logged rather than rethrown, so a failed receipt never
      // reaches the running thread.
      try {
         this.handler.sendDeliveryReceipt(this.chatId, this.type, this.tag, this.messageId);
      } catch (Throwable error) {
         // A null messageId is logged as "bulk".
         Log.w(this.handler.tag,
            "\u26a0\ufe0f SSE delivery receipt failed: chatId=" + this.chatId + ", messageId=" + (this.messageId == null ? "bulk" : this.messageId), error);
      }
   }
}
