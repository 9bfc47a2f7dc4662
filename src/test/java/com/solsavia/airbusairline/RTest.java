/*
 * Checks that each id constant in the R class matches the id aapt assigns: it packages the
 * manifest and resources into an apk, dumps the resource table, and looks up each field's hex id,
 * type and name.
 */
package com.solsavia.airbusairline;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Scanner;
import org.junit.Test;

public class RTest {
    @Test
    public void eachIdNamesItsOwnResource() throws Exception {
        Process pack = new ProcessBuilder("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res",
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", "target/app.apk").inheritIO().start();
        // The dump reads target/app.apk, so packaging must exit with 0 first.
        assertEquals(0, pack.waitFor());
        Process dump = new ProcessBuilder("aapt", "dump", "resources", "target/app.apk").start();
        // The "\\A" delimiter makes next() return the whole dump as one string.
        String table = new Scanner(dump.getInputStream()).useDelimiter("\\A").next();
        for (Class<?> type : R.class.getClasses()) {
            for (Field id : type.getFields()) {
                // For example, field icon in R.drawable with value 0x7f020001 gives "resource
                // 0x7f020001 com.solsavia.airbusairline:drawable/icon:".
                String line = String.format("resource 0x%08x com.solsavia.airbusairline:%s/%s:",
                        id.getInt(null), type.getSimpleName(), id.getName());
                assertTrue(line, table.contains(line));
            }
        }
    }
}
