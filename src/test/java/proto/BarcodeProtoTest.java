package proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e4_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.MessageBuilder;

import java.util.List;

import org.junit.Test;

/** The model's protobuf-lite messages build and read back their fields. */
public class BarcodeProtoTest {

    @Test
    public void messagesBuildAndReadBackTheirFields() {
        DeviceInfo device = (DeviceInfo) DeviceInfo.getDefaultInstance().newBuilderForType()
                .set("name", "Pixel").set("model", "P8").set("osVersion", "15").set("kind", 2).build();
        assertEquals("Pixel", device.getName());
        assertEquals("P8", device.getModel());
        assertEquals("15", device.getOsVersion());
        assertEquals(3, device.getKind());

        MessageBuilder builder = CallEvent.getDefaultInstance().newBuilderForType()
                .set("title", "Team call").set("subtitle", "weekly").add("participants", device);
        CallEvent event = (CallEvent) builder.build();
        assertEquals("Team call", event.getTitle());
        assertEquals("weekly", event.getSubtitle());
        assertEquals(List.of(device), event.getParticipants());
        assertTrue(event.getEvents().isEmpty());
        assertSame(g1_2.t(), event.getDevice());
        CallEvent renamed = (CallEvent) builder.set("title", "Renamed").build();
        assertEquals("Team call", event.getTitle());
        assertEquals("Renamed", renamed.getTitle());
        assertEquals(List.of(device), renamed.getParticipants());

        CallMetadata metadata = (CallMetadata) CallMetadata.getDefaultInstance().newBuilderForType()
                .set("callId", "c-1").set("senderName", "Ann").set("senderId", "u-7").set("chatId", "chat-3").set("region", "eu").build();
        assertEquals("c-1", metadata.getCallId());
        assertEquals("Ann", metadata.getSenderName());
        assertEquals("u-7", metadata.getSenderId());
        assertEquals("chat-3", metadata.getChatId());
        assertEquals("eu", metadata.getRegion());
        assertSame(MediaSet.getDefaultInstance(), metadata.getMedia());

        Coordinates point = (Coordinates) Coordinates.getDefaultInstance().newBuilderForType()
                .set("latitude", 55.75).set("longitude", 37.62).build();
        assertEquals(55.75, point.getLatitude(), 0.0);
        assertEquals(37.62, point.getLongitude(), 0.0);
        assertNotSame(Coordinates.getDefaultInstance(), point);
        assertEquals(0.0, Coordinates.getDefaultInstance().getLatitude(), 0.0);
    }

    @Test
    public void deviceKindAndEnumVerifierAcceptOnlyKnownValues() {
        assertTrue(EnumVerifier.INSTANCE.a(0) && EnumVerifier.INSTANCE.a(1) && EnumVerifier.INSTANCE.a(2));
        assertFalse(EnumVerifier.INSTANCE.a(3));
        assertFalse(EnumVerifier.INSTANCE.a(-1));
        assertSame(EnumVerifier.INSTANCE, ((e4_2) DeviceInfo.getDefaultInstance().s(3, null)).objects[2]);

        DeviceInfo unknown = (DeviceInfo) DeviceInfo.getDefaultInstance().newBuilderForType().set("kind", 7).build();
        assertEquals(1, unknown.getKind());
        assertEquals(1, DeviceInfo.getDefaultInstance().getKind());
    }
}
