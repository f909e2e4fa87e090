/*
 * Checks that ProfileStore writes its labels, pause values and ten counters into the one record
 * that SettingsStoreTest.savedRecord reads, and that a fresh ProfileStore reads all of them back.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.util.MemoryRecordStoreManager;

public class ProfileStoreTest {

    @Before
    public void emptyRecordStore() {
        // Installs an emulator whose record stores live only in memory, so no record from an
        // earlier test or run can leak into this one.
        Common emulator = new Common(null);
        emulator.setRecordStoreManager(new MemoryRecordStoreManager());
        MIDletBridge.setMicroEmulator(emulator);
    }

    @Test
    public void savedProfileGivesBackAllTenCounters() throws Exception {
        ProfileStore profile = new ProfileStore();
        // Saves the defaults first, so the second save below must replace that record: savedRecord
        // fails if a second record appears.
        profile.saveData();
        profile.Labels[1] = "Olga";
        profile.PauseValues[3] = 4;
        profile.CounterA = 1;
        profile.CounterB = 2;
        profile.CounterC = 3;
        profile.CounterD = 4;
        profile.CounterE = 5;
        profile.CounterF = 77;
        profile.CounterG = 7;
        profile.CounterH = 8;
        profile.CounterI = 9;
        profile.CounterJ = 5;
        profile.saveData();
        assertEquals("A@0/Olga*0~C^0(D)4!E#0%::::::<1>2{3}4[5]77:7|8;9!5.", SettingsStoreTest.savedRecord());

        ProfileStore loaded = new ProfileStore();
        assertArrayEquals(new String[] {"A", "Olga", "C", "D", "E"}, loaded.Labels);
        assertArrayEquals(new int[] {0, 0, 0, 4, 0}, loaded.PauseValues);
        assertArrayEquals(new int[] {1, 2, 3, 4, 5, 77, 7, 8, 9, 5},
                new int[] {loaded.CounterA, loaded.CounterB, loaded.CounterC, loaded.CounterD, loaded.CounterE,
                        loaded.CounterF, loaded.CounterG, loaded.CounterH, loaded.CounterI, loaded.CounterJ});
    }
}
