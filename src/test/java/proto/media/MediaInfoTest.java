package proto.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.nano.MessageNano;

import org.junit.Test;

public class MediaInfoTest {
    @Test
    public void setFieldsSurviveTheWireAndUnsetOnesStayUnset() throws Exception {
        MediaInfo sent = new MediaInfo();
        sent.userName = "student";
        sent.hasUserName = true;
        sent.startTime = 1700000000000L;
        sent.hasStartTime = true;

        MediaInfo got = MessageNano.mergeFrom(new MediaInfo(), MessageNano.toByteArray(sent));

        assertEquals("student", got.userName);
        assertTrue(got.hasUserName);
        assertEquals(1700000000000L, got.startTime);
        assertFalse(got.hasAvatarUrl);
    }
}
