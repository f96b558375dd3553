/*
 * Writes a string and a boolean through SPUtils with encryption on and reads them back. It checks
 * that the raw "spUtils" preferences hold no plain value. Then it swaps the key and expects the
 * defaults back.
 */
package com.galnetia.foundation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import cn.braravel.utils.SPUtils;
import cn.braravel.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The preferences store encrypted and read back with the same key only. */
@RunWith(RobolectricTestRunner.class)
public class SPUtilsTest {

    @Test
    public void storesEncryptedAndReadsBackWithTheSameKeyOnly() {
        Context context = RuntimeEnvironment.getApplication();
        Utils.init(context);
        SPUtils sp = SPUtils.getInstance();
        sp.setEncrypt(true, "key-one");
        sp.put("COOKING1", "session-123");
        sp.put("IS_OPEN_LOG1", false);

        assertEquals("session-123", sp.getString("COOKING1", ""));
        assertFalse(sp.getBoolean("IS_OPEN_LOG1", true));
        // Dumps every entry of the underlying preferences file, so the plain-text check covers all
        // keys; the dump is also the failure message.
        String stored = String.valueOf(context.getSharedPreferences("spUtils", Context.MODE_PRIVATE).getAll());
        assertFalse(stored, stored.contains("session-123"));

        sp.setEncrypt(true, "key-two");
        // Under key-two the stored values no longer read, so both getters fall back to their
        // defaults: "" and true.
        assertEquals("", sp.getString("COOKING1", ""));
        assertEquals(true, sp.getBoolean("IS_OPEN_LOG1", true));
    }
}
