// Stand-in for the firebase_core plugin: sets up its pigeon host APIs on the messenger, each method answered by the
// first commit's pigeon handlers; its codec reads Dart's app options (type 129: [apiKey, appId, projectId]).
package io.flutter.plugins.firebase.core;

import app.firebase.FirebaseCoreHost;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import firebasecore.Pigeon;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.nio.ByteBuffer;
import java.util.List;

public final class FlutterFirebaseCorePlugin {
    static final String CORE = "dev.flutter.pigeon.firebase_core_platform_interface.FirebaseCoreHostApi.";
    static final String APP = "dev.flutter.pigeon.firebase_core_platform_interface.FirebaseAppHostApi.";

    public static final StandardMessageCodec CODEC = new StandardMessageCodec() {
        /** An app's description goes to Dart as a custom value (type 130: [name]). */
        @Override
        protected void writeValue(java.io.ByteArrayOutputStream stream, Object value) {
            if (!(value instanceof app.firebase.CoreMessages.AppResponse)) {
                super.writeValue(stream, value);
                return;
            }
            Object app = ((app.firebase.CoreMessages.AppResponse) value).app;
            stream.write(130);
            super.writeValue(stream, java.util.Collections.singletonList(app instanceof za.e_2 ? ((za.e_2) app).name : String.valueOf(app)));
        }

        @Override
        protected Object readValueOfType(byte type, ByteBuffer buffer) {
            if (type != (byte) 129) return super.readValueOfType(type, buffer);
            List<?> fields = (List<?>) readValue(buffer);
            Pigeon.Token options = new Pigeon.Token();
            options.apiKey = (String) fields.get(0);
            options.appId = (String) fields.get(1);
            options.projectId = (String) fields.get(2);
            return options;
        }
    };

    private FlutterFirebaseCorePlugin() {
    }

    public static FirebaseCoreHost register(BinaryMessenger messenger) {
        FirebaseCoreHost host = new FirebaseCoreHost();
        new BasicMessageChannel<>(messenger, CORE + "initializeApp", CODEC).setMessageHandler(new pigeon2.PigeonChannelHandler(10, host));
        new BasicMessageChannel<>(messenger, CORE + "initializeCore", CODEC).setMessageHandler(new pigeon.PigeonMessageHandler(11, host));
        new BasicMessageChannel<>(messenger, APP + "setAutomaticDataCollectionEnabled", CODEC)
                .setMessageHandler(new unnamed.PigeonMessageHandler(12, host));
        // delete's body is webrtc utils c_2 kind 4, run on the plugin's pool; the reply follows its task.
        new BasicMessageChannel<>(messenger, APP + "delete", CODEC).setMessageHandler((message, reply) -> {
            TaskCompletionSource<Void> task = new TaskCompletionSource<>();
            FlutterFirebasePlugin.cachedThreadPool.execute(new com.valsaza.webrtc.utils.c_2(4, ((List<?>) message).get(0), task));
            @SuppressWarnings({"unchecked", "rawtypes"})
            Task<Object> done = (Task) task.getTask();
            done.addOnCompleteListener(new shared.CompleteListener(13, new firebasecore.Wrapper(new java.util.ArrayList<>(), reply)));
        });
        return host;
    }
}
