// Stand-in for the firebase_messaging Flutter plugin's FlutterFirebaseMessagingService, the
// Firebase Messaging service the app's own service extends.
package io.flutter.plugins.firebase.messaging;

import com.google.firebase.messaging.FirebaseMessagingService;

public class FlutterFirebaseMessagingService extends FirebaseMessagingService {
}
