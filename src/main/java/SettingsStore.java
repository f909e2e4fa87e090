/*
 * Keeps five named slots with integer values, a separator string and ten integer scores in one
 * record of an MIDP record store, held as one UTF string. The constructor reads that string and
 * then splits it into the fields, using a single-character marker after each value. save() joins
 * the fields back with the same markers in the same order. It then overwrites record 1, or adds
 * that record when the store is empty. Both paths open the store by the same name and close it
 * before returning.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

final class SettingsStore {
    /**
     * Each of loadFromStore and save opens this handle and closes it in a finally block, so
     * between calls it holds a closed store.
     */
    RecordStore recordStore = null;
    String savedText;

    /**
     * slotNames and slotValues pair up by index, and both parse and save touch indices 0 to 4
     * only.
     */
    String[] slotNames = {
            "A", "B", "C", "D", "E"
    };

    int[] slotValues = {
            0, 0, 0, 0, 0
    };
    int primaryScore;
    int secondaryScore;
    int tertiaryScore;
    int quaternaryScore;
    int quinaryScore;
    int senaryScore;
    int septenaryScore;
    int octonaryScore;
    int nonaryScore;
    int denaryScore;
    String slotSeparator = "::::::";

    /**
     * The order matters, since parseSavedText reads savedText. If there is no record or the read
     * fails, savedText stays null and every field keeps its default.
     */
    SettingsStore() {
        loadFromStore();
        parseSavedText();
    }

    private void loadFromStore() {
        try {
            // Passing true creates the store when it is missing, and a new store has no records,
            // so nothing is read.
            recordStore = RecordStore.openRecordStore("Lyuboila", true);

            if (recordStore != null && recordStore.getNumRecords() != 0) {
                byte[] bytes = recordStore.getRecord(1);

                ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
                DataInputStream dis = new DataInputStream(bais);

                savedText = dis.readUTF();

                dis.close();
                bais.close();
            }
        } catch (Exception exception) {
        } finally {
            try {
                // When openRecordStore threw, recordStore can still be null here, and the inner
                // catch absorbs the resulting exception.
                recordStore.closeRecordStore();
            } catch (Exception exception) {
            }
        }
    }

    private void parseSavedText() {
        if ((savedText == null) || (savedText.equals(""))) {
            return;
        }

        // Every value is followed by its own marker character, in the order written by save()
        try {
            // Each field takes the first occurrence of its markers. If any step throws, the fields
            // already set keep their parsed values and the later ones keep their defaults.
            slotNames[0] = savedText.substring(0, savedText.indexOf('@'));
            slotValues[0] =
                    Integer.parseInt(savedText.substring(savedText.indexOf('@') + 1,
                            savedText.indexOf('/')));

            slotNames[1] =
                    savedText.substring(savedText.indexOf('/') + 1, savedText.indexOf('*'));
            slotValues[1] =
                    Integer.parseInt(savedText.substring(savedText.indexOf('*') + 1,
                            savedText.indexOf('~')));

            slotNames[2] =
                    savedText.substring(savedText.indexOf('~') + 1, savedText.indexOf('^'));
            slotValues[2] =
                    Integer.parseInt(savedText.substring(savedText.indexOf('^') + 1,
                            savedText.indexOf('(')));

            slotNames[3] =
                    savedText.substring(savedText.indexOf('(') + 1, savedText.indexOf(')'));
            slotValues[3] =
                    Integer.parseInt(savedText.substring(savedText.indexOf(')') + 1,
                            savedText.indexOf('!')));

            slotNames[4] =
                    savedText.substring(savedText.indexOf('!') + 1, savedText.indexOf('#'));
            slotValues[4] =
                    Integer.parseInt(savedText.substring(savedText.indexOf('#') + 1,
                            savedText.indexOf('%')));

            slotSeparator = savedText
                    .substring(savedText.indexOf('%') + 1, savedText.indexOf('<'));
            primaryScore =
                    Integer.parseInt(savedText.substring(savedText.indexOf('<') + 1,
                            savedText.indexOf('>')));
            secondaryScore = Integer.parseInt(savedText.substring(savedText
                    .indexOf('>') + 1, savedText.indexOf('{')));
            tertiaryScore = Integer.parseInt(savedText.substring(savedText
                    .indexOf('{') + 1, savedText.indexOf('}')));
            quaternaryScore = Integer.parseInt(savedText.substring(savedText
                    .indexOf('}') + 1, savedText.indexOf('[')));
            quinaryScore = Integer.parseInt(savedText.substring(savedText
                    .indexOf('[') + 1, savedText.indexOf(']')));
            // The search for ':' starts at ']' because the separator, six colons by default, sits
            // earlier in the string. In "…%::::::<0>…]0:0|…" a plain indexOf(':') would land
            // inside the separator.
            senaryScore = Integer.parseInt(savedText.substring(savedText
                    .indexOf(']') + 1, savedText.indexOf(':', savedText.indexOf(']'))));
            septenaryScore = Integer.parseInt(savedText.substring(savedText
                    .indexOf(':', savedText.indexOf(']')) + 1, savedText.indexOf('|')));
            octonaryScore = Integer.parseInt(savedText.substring(savedText
                    .indexOf('|') + 1, savedText.indexOf(';')));
            // '!' also ends slotValues[3], so this search starts from ';' to reach the one after
            // nonaryScore.
            nonaryScore = Integer.parseInt(savedText.substring(savedText
                    .indexOf(';') + 1, savedText.indexOf('!', savedText.indexOf(';'))));
            denaryScore = Integer.parseInt(savedText.substring(savedText
                    .indexOf('!', savedText.indexOf(';')) + 1, savedText.indexOf('.')));
        } catch (Exception e) {
        }
    }

    public final boolean save() {
        try {
            recordStore = RecordStore.openRecordStore("Lyuboila", true);

            try {
                // With all defaults the buffer is
                // "A@0/B*0~C^0(D)0!E#0%::::::<0>0{0}0[0]0:0|0;0!0." and its marker order matches
                // parseSavedText.
                String saveBuffer = slotNames[0] + '@' + slotValues[0] + '/' + slotNames[1] + '*' + slotValues[1] + '~' +
                        slotNames[2] + '^' + slotValues[2] + '(' + slotNames[3] + ')' + slotValues[3] + '!' + slotNames[4] +
                        '#' + slotValues[4] + '%' + slotSeparator + '<' + primaryScore + '>' + secondaryScore + '{' +
                        tertiaryScore + '}' + quaternaryScore + '[' + quinaryScore + ']' + senaryScore + ':' + septenaryScore +
                        '|' + octonaryScore + ';' + nonaryScore + '!' + denaryScore + '.';

                ByteArrayOutputStream outputBytes = new ByteArrayOutputStream();
                DataOutputStream outputData = new DataOutputStream(outputBytes);
                // writeUTF throws an IOException once the encoded string passes 65535 bytes. That
                // exception becomes a RecordStoreException, and save() returns false.
                outputData.writeUTF(saveBuffer);

                byte[] output = outputBytes.toByteArray();

                // This writes record 1 when any record exists. Otherwise addRecord creates it, and
                // the first record added to a store gets ID 1, which is the ID loadFromStore
                // reads.
                if (recordStore != null && recordStore.getNumRecords() != 0) {
                    recordStore.setRecord(1, output, 0, output.length);
                } else {
                    recordStore.addRecord(output, 0, output.length);
                }

                outputData.close();
                outputBytes.close();
                // The finally block still runs after this return, and if closeRecordStore throws a
                // RecordStoreException, save returns false even though the record was written.
                return true;
            } catch (IOException e) {
                throw new RecordStoreException();
            } finally {
                recordStore.closeRecordStore();
            }
        } catch (RecordStoreException exception) {
            return false;
        }
    }
}
