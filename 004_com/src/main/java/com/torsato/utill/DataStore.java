/*
 * Keeps one string per named MIDP record store: writeData creates the store if needed and adds or
 * overwrites its record, while readData decodes the last record it reads, falling back to the
 * default on any exception.
 */
package com.torsato.utill;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;

public class DataStore {

    /**
     * Takes the first id from an unfiltered, unordered enumeration; callers reach this only when
     * the store holds records.
     */
    private static int getRecordId(RecordStore store) throws RecordStoreException {
        RecordEnumeration reordEnumeration = store.enumerateRecords(null, null, false);
        int recordId = reordEnumeration.nextRecordId();
        reordEnumeration.destroy();
        return recordId;
    }

    public static void writeData(String storeName, String data) {
        try {
            RecordStore recordStore = RecordStore.openRecordStore(storeName, true);
            // Encoded with the platform default charset, matching the decoding in readData.
            byte[] byteOutputData = data.getBytes();
            // Overwriting rather than adding keeps the store at one record.
            if (recordStore.getNumRecords() == 0) {
                recordStore.addRecord(byteOutputData, 0, byteOutputData.length);
            } else {
                recordStore.setRecord(getRecordId(recordStore), byteOutputData, 0, byteOutputData.length);
            }
            recordStore.closeRecordStore();
        } catch (RecordStoreFullException fullException) {
            System.out.println("RecordStoreFullException " + fullException.toString());
        } catch (RecordStoreNotFoundException notFoundException) {
            System.out.println("RecordStoreNotFoundException " + notFoundException.toString());
        } catch (RecordStoreException recordException) {
            System.out.println("RecordStoreNotFoundException " + recordException.toString());
        }

    }

    public static String readData(String storeName, String defaultValue) {
        String data = defaultValue;
        try {
            // Passing false makes a missing store throw, so the caught exception leaves the
            // default in place.
            RecordStore recordStore = RecordStore.openRecordStore(storeName, false);
            if (recordStore != null) {
                byte byteInputData[] = new byte[1];
                int length = 0;
                // The buffer only grows, and length keeps the last read's size; with records of 5
                // then 3 bytes, the buffer holds 5 and the result is its first 3.
                for (int x = 1; x <= recordStore.getNumRecords(); x++) {
                    if (recordStore.getRecordSize(x) > byteInputData.length) {
                        byteInputData = new byte[recordStore.getRecordSize(x)];
                    }
                    length = recordStore.getRecord(x, byteInputData, 0);
                }
                // With zero records, length stays 0 and an empty string replaces the default.
                data = new String(byteInputData, 0, length);
                recordStore.closeRecordStore();
            }
        } catch (Exception e) {
        }
        return data;
    }
}
