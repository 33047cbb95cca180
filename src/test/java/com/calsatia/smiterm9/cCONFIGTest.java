/*
 * Exercises cCONFIG inside a Robolectric application: loading defaults, the saved file and managed
 * restrictions, parsing typed values, and the bracketed scan commands that stage, cancel and write
 * settings. Each test gets its own cCONFIG, and saved() reads the written file straight from app
 * storage so writes can be checked byte for byte.
 */
package com.calsatia.smiterm9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.RestrictionsManager;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class cCONFIGTest {

    Application mApp = RuntimeEnvironment.getApplication();
    cCONFIG mConfig = new cCONFIG(mApp);

    String saved() throws Exception {
        return new String(Files.readAllBytes(mApp.getFileStreamPath("smiConfig").toPath()));
    }

    @Test
    public void loadReadsTheAssetThenTheSavedFile() throws Exception {
        mConfig.Load();
        assertEquals("127.0.0.1", mConfig.TessHost());
        assertFalse(mConfig.RemoteConfig());

        // RESET stages the default text, so writing it leaves a file equal to Load_Default().
        assertEquals("VALID", mConfig.update_config("<RESET,>"));
        assertEquals("WRITE", mConfig.update_config("<WRITE,>"));
        assertEquals(mConfig.Load_Default(), saved());

        mConfig.Write_Config("HOST,localhost\nPORT,23\n");
        mConfig.Load();
        assertEquals("localhost", mConfig.TessHost());
        assertEquals(23, mConfig.TessPort());
        // SCAN_PREFIX is absent from the written text yet still reads as ~, so a key the file
        // omits keeps the value loading gave it earlier.
        assertEquals("~", mConfig.ScanPrefix());
    }

    @Test
    public void managedRestrictionsReplaceTheFile() {
        mConfig.Write_Config("PORT,23\nROWS,4\n");
        Bundle restrictions = new Bundle();
        restrictions.putString("PORT", "7");
        shadowOf((RestrictionsManager) mApp.getSystemService(Context.RESTRICTIONS_SERVICE))
                .setApplicationRestrictions(restrictions);

        // With restrictions present the saved ROWS,4 is not used: rows reads 10, the PORT given in
        // the bundle reads 7, and RemoteConfig turns true.
        mConfig.Load();
        assertEquals(7, mConfig.TessPort());
        assertEquals(10, mConfig.TessRows());
        assertEquals("192.168.11.195", mConfig.TessHost());
        assertTrue(mConfig.RemoteConfig());
    }

    @Test
    public void typedSettingsFollowTheirRules() {
        mConfig.Init_Variables();
        // Counts below 1 or not numeric become 1 and a bad port becomes 0. BEEP,1:200 splits into
        // beep 1 and vibrate 200, and SCAN_PREFIX,126:5 into character code 126 (~) and key 5.
        // MODEL with no comma leaves the model at 200, ID keeps only the text before a second
        // comma, and the later FKEYS line wins.
        mConfig.Load_Variables("ROWS,0\r\nCOLUMNS,-3\nPAGES,x\nPORT,abc\nBEEP,1:200\nSCAN_PREFIX,126:5\n"
                + "LOCK,\nMODEL\nID,1,2\nFKEYS,3\nFKEYS,4");
        assertEquals(1, mConfig.TessRows());
        assertEquals(1, mConfig.TessColumns());
        assertEquals(1, mConfig.TessPages());
        assertEquals(0, mConfig.TessPort());
        assertEquals(1, mConfig.Beep());
        assertEquals(200, mConfig.Vibrate());
        assertEquals("~", mConfig.ScanPrefix());
        assertEquals(5, mConfig.ScanAppendFkey());
        assertEquals("", mConfig.Lock());
        assertEquals(200, mConfig.TessModel());
        assertEquals("1", mConfig.TessID());
        assertEquals(4, mConfig.Fkeys());

        // A non-numeric prefix keeps only its first character and a bad key number becomes 0. BEEP
        // without a vibrate part resets vibrate to 0.
        mConfig.Load_Variables("SCAN_PREFIX,AB:x\nBEEP,0");
        assertEquals("A", mConfig.ScanPrefix());
        assertEquals(0, mConfig.ScanAppendFkey());
        assertEquals(0, mConfig.Vibrate());
        // A lone 0 stays the literal character rather than being read as a code.
        mConfig.Load_Variables("SCAN_PREFIX,0");
        assertEquals("0", mConfig.ScanPrefix());
    }

    @Test
    public void scannedCommandsStageCancelAndWrite() throws Exception {
        File file = mApp.getFileStreamPath("smiConfig");
        // CANCEL drops the staged PORT line, so the following WRITE has nothing to save and
        // creates no file.
        assertEquals("VALID", mConfig.update_config("<PORT,23>"));
        assertEquals("CANCEL", mConfig.update_config("<CANCEL,>"));
        assertEquals("WRITE", mConfig.update_config("<WRITE,>"));
        assertFalse(file.exists());

        // CLONE stages each comma line of its body and drops noise. The later LOCK line replaces
        // the cloned one in place, so the file keeps the order PORT, LOCK, NEW.
        assertEquals("VALID", mConfig.update_config("<CLONE,PORT,1\nnoise\nLOCK,a>"));
        assertEquals("VALID", mConfig.update_config("<LOCK,b,c>"));
        assertEquals("VALID", mConfig.update_config("<NEW,>"));
        assertEquals("WRITE", mConfig.update_config("<WRITE,>"));
        assertEquals("PORT,1\nLOCK,b,c\nNEW,\n", saved());

        // Missing brackets, a missing comma, or text outside the brackets each give INVALID.
        assertEquals("INVALID", mConfig.update_config("PORT,23"));
        assertEquals("INVALID", mConfig.update_config("<PORT23>"));
        assertEquals("INVALID", mConfig.update_config("a,<b>"));
        assertEquals("INVALID", mConfig.update_config("<a>b,c"));
    }
}
