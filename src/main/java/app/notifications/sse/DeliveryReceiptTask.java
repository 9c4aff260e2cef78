/*
 * Runnable that sends one delivery receipt through SseNotificationHandler.sendDeliveryReceipt with
 * the captured chat id, base URL, token and message id.
 */
package app.notifications.sse;

import android.util.Log;

public final class DeliveryReceiptTask implements Runnable {
   public final SseNotificationHandler handler;
   public final String baseUrl;
   public final String token;
   public final int chatId;
   public final String messageId;

   public DeliveryReceiptTask(SseNotificationHandler handler, String baseUrl, String token, int chatId, String messageId) {
      this.handler = handler;
      this.baseUrl = baseUrl;
      this.token = token;
      this.chatId = chatId;
      this.messageId = messageId;
   }

   @Override
   public final void run() {
      try {
         this.handler.sendDeliveryReceipt(this.chatId, this.baseUrl, this.token, this.messageId);
      } catch (Throwable error) {
         Log.w(this.handler.tag,
            "\u26a0\ufe0f SSE delivery receipt failed: chatId=" + this.chatId + ", messageId=" + (this.messageId == null ? "bulk" : this.messageId), error);
      }
   }
}
