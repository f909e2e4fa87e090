import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

class ProfileStore {
 RecordStore store = null;
 String data;

 String[] Labels = {"A","B","C","D","E"};
 int[] PauseValues = {0,0,0,0,0}; //Value Defaults
 int CounterA;
 int CounterB;
 int CounterC;
 int CounterD;
 int CounterE;
 int CounterF;
 int CounterG;
 int CounterH;
 int CounterI;
 int CounterJ;

 String tail = "::::::";


 ProfileStore() {
   //open (or create) the record store and read the saved values
   loadData();
   // parseData needs the data set by loadData. If nothing was loaded, the defaults stay.
   parseData();
 }


 public void loadData(){
   try{
        store = RecordStore.openRecordStore("Lyuboila", true );
        //read it if it exists
        if ( store != null && store.getNumRecords() != 0 ) { //record exists
    	  	// Only record 1 is used, and it holds the whole profile as one UTF string.
    	  	byte[] b = store.getRecord(1);
            ByteArrayInputStream bais = new ByteArrayInputStream(b);
      		DataInputStream dis = new DataInputStream(bais);
			data = dis.readUTF();
      		dis.close();
      		bais.close();
      	}
    }
    catch (Exception e) { }
    finally {
        try { store.closeRecordStore(); } catch (Exception e) { }
    }
 }

 public void parseData(){
   if (data == null){ //new record, no data to parse
    } else if (data.equals("")){ //failsafe
    } else { //success!
    // On any parse error the catch stops early. Fields already read keep their new values and
    // later ones keep their defaults.
    try
     {
        // Each field is cut between the first occurrences of its two delimiters, e.g. "A@5/..."
        // gives label "A" and pause 5, except that the ':' ending CounterF is the first one after
        // ']', since tail defaults to colons. A label holding any delimiter character shifts every
        // later field.
        Labels[0] = data.substring(0, data.indexOf('@'));
        PauseValues[0] = Integer.parseInt(data.substring(data.indexOf('@')+1, data.indexOf('/')));
        Labels[1] = data.substring(data.indexOf('/')+1, data.indexOf('*'));
        PauseValues[1] = Integer.parseInt(data.substring(data.indexOf('*')+1, data.indexOf('~')));
        Labels[2] = data.substring(data.indexOf('~')+1, data.indexOf('^'));
        PauseValues[2] = Integer.parseInt(data.substring(data.indexOf('^')+1, data.indexOf('(')));
        Labels[3] = data.substring(data.indexOf('(')+1, data.indexOf(')'));
        // The first '!' ends PauseValues[3]. This only works because the second '!' is written
        // after it, near the end of the record.
        PauseValues[3] = Integer.parseInt(data.substring(data.indexOf(')')+1, data.indexOf('!')));
        Labels[4] = data.substring(data.indexOf('!')+1, data.indexOf('#'));
        PauseValues[4] = Integer.parseInt(data.substring(data.indexOf('#')+1, data.indexOf('%')));
        tail = data.substring(data.indexOf('%')+1, data.indexOf('<'));
        CounterA = Integer.parseInt(data.substring(data.indexOf('<')+1, data.indexOf('>')));
        CounterB = Integer.parseInt(data.substring(data.indexOf('>')+1, data.indexOf('{')));
        CounterC = Integer.parseInt(data.substring(data.indexOf('{')+1, data.indexOf('}')));
        CounterD = Integer.parseInt(data.substring(data.indexOf('}')+1, data.indexOf('[')));
        CounterE = Integer.parseInt(data.substring(data.indexOf('[')+1, data.indexOf(']')));
        CounterF = Integer.parseInt(data.substring(data.indexOf(']')+1, data.indexOf(':', data.indexOf(']'))));
        CounterG = Integer.parseInt(data.substring(data.indexOf(':', data.indexOf(']'))+1, data.indexOf('|')));
        CounterH = Integer.parseInt(data.substring(data.indexOf('|')+1, data.indexOf(';')));
        // '!' appears twice in the record; the last one separates CounterI from CounterJ
        CounterI = Integer.parseInt(data.substring(data.indexOf(';')+1, data.lastIndexOf('!')));
        CounterJ = Integer.parseInt(data.substring(data.lastIndexOf('!')+1, data.indexOf('.')));
     }
     catch(Exception e)
     {
     }
   }
 }

 public boolean saveData(){
   try{
        store = RecordStore.openRecordStore("Lyuboila", true );
        try	{
           //build the record text
           String record = (Labels[0])+"@"+(PauseValues[0])+"/"+
           (Labels[1])+"*"+(PauseValues[1])+"~"+
           (Labels[2])+"^"+(PauseValues[2])+"("+
           (Labels[3])+")"+(PauseValues[3])+"!"+
           (Labels[4])+"#"+(PauseValues[4])+"%"+tail+"<"+
           (CounterA)+">"+(CounterB)+"{"+(CounterC)+"}"+
           (CounterD)+"["+(CounterE)+"]"+(CounterF)+":"+
           (CounterG)+"|"+(CounterH)+";"+(CounterI)+"!"+(CounterJ)+".";

    		ByteArrayOutputStream baos = new ByteArrayOutputStream();
        	DataOutputStream dos = new DataOutputStream(baos);
        	// writeUTF throws an IOException when the encoded text exceeds 65535 bytes, so nothing
        	// is saved then.
        	dos.writeUTF(record);
        	byte[] b = baos.toByteArray();
      		// In a new store, addRecord gives the first record ID 1, which is the record loadData
      		// reads back.
      		if ( store != null && store.getNumRecords() != 0 ) { //overwrite existing
        		store.setRecord(1,b,0,b.length);
      		} else { // create new entry
        		store.addRecord(b, 0, b.length);
      		}
              dos.close();
              baos.close();
              return true;
       }
       catch (IOException e) {
           // Rethrown so that the single outer catch handles both kinds of failure: saveData then
           // returns false.
           throw new RecordStoreException();
        }
       finally {
           store.closeRecordStore();
        }
    }
    catch (RecordStoreException e) {
        return false;
    }

  } //saveData
}
