/*
 * Tests SettingsStore against the emulator's in-memory record store: a round trip through a single
 * record, loading a record whose fields stop parsing partway, and a save whose text is too long
 * for writeUTF. savedRecord reads the stored text back and is shared with ProfileStoreTest.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.util.MemoryRecordStoreManager;

public class SettingsStoreTest {

    @Before
    public void emptyRecordStore() {
        Common emulator = new Common(null);
        emulator.setRecordStoreManager(new MemoryRecordStoreManager());
        MIDletBridge.setMicroEmulator(emulator);
    }

    static String savedRecord() throws Exception {
        // Opening with false makes the call fail rather than create the store when nothing was
        // saved.
        RecordStore store = RecordStore.openRecordStore("Lyuboila", false);
        assertEquals(1, store.getNumRecords());
        // The record holds one writeUTF string, so readUTF here returns the whole saved text.
        String text = new DataInputStream(new ByteArrayInputStream(store.getRecord(1))).readUTF();
        store.closeRecordStore();
        return text;
    }

    @Test
    public void savedSettingsLoadBackAndStayInOneRecord() throws Exception {
        SettingsStore settings = new SettingsStore();
        settings.save();
        settings.slotNames[2] = "Ivan";
        settings.slotValues[4] = 9;
        settings.primaryScore = 1;
        settings.senaryScore = 6;
        settings.septenaryScore = 7;
        settings.nonaryScore = 9;
        settings.denaryScore = 10;
        settings.save();
        // The changed name and value appear in their own slots, the five set scores follow the
        // colons in score order, and every unchanged field stays 0.
        assertEquals("A@0/B*0~Ivan^0(D)0!E#9%::::::<1>0{0}0[0]6:7|0;9!10.", savedRecord());

        SettingsStore loaded = new SettingsStore();
        assertArrayEquals(new String[] {"A", "B", "Ivan", "D", "E"}, loaded.slotNames);
        assertArrayEquals(new int[] {0, 0, 0, 0, 9}, loaded.slotValues);
        assertEquals(1, loaded.primaryScore);
        assertEquals(6, loaded.senaryScore);
        assertEquals(7, loaded.septenaryScore);
        assertEquals(9, loaded.nonaryScore);
        assertEquals(10, loaded.denaryScore);
    }

    @Test
    public void readingStopsAtTheFirstFieldThatDoesNotParse() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The second value "bad" is not a number, so loading keeps X, 7 and Y, then stops: Z, the
        // 3 and the stored score 5 are ignored and defaults remain.
        new DataOutputStream(bytes).writeUTF("X@7/Y*bad~Z^3(D)0!E#0%::::::<5>0{0}0[0]0:0|0;0!0.");
        RecordStore store = RecordStore.openRecordStore("Lyuboila", true);
        store.addRecord(bytes.toByteArray(), 0, bytes.size());
        store.closeRecordStore();

        SettingsStore loaded = new SettingsStore();
        assertArrayEquals(new String[] {"X", "Y", "C", "D", "E"}, loaded.slotNames);
        assertArrayEquals(new int[] {7, 0, 0, 0, 0}, loaded.slotValues);
        assertEquals(0, loaded.primaryScore);
    }

    @Test
    public void textTooLongForWriteUtfLeavesTheSavedRecord() throws Exception {
        SettingsStore settings = new SettingsStore();
        settings.save();
        // 70000 characters exceed the 65535-byte limit of writeUTF, so this save cannot be written
        // and the record from the first save must stay as it was.
        settings.slotNames[0] = new String(new char[70000]).replace('\0', 'x');
        settings.save();
        assertEquals("A@0/B*0~C^0(D)0!E#0%::::::<0>0{0}0[0]0:0|0;0!0.", savedRecord());
    }
}
