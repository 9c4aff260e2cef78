/*
 * Reports an operation's outcome; error takes the details object before the message.
 */
package app.channel;

public interface Result {
    void error(Object obj, String str);

    void success(Object obj);
}
