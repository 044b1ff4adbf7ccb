/*
 * Checks that FileRead.fileRead fills the static xa and ya from fixed-width columns after skipping
 * rows, and that a missing file only prints a message; its settings come from MultiGraphswtm
 * statics set before the call.
 */
package prireno;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileReadTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void readsFixedColumnsAfterSkippedRows() throws Exception {
        File f = tmp.newFile("d.txt");
        Files.writeString(f.toPath(), "title\nx         ,y\n      1.50,    -20.25\n     3.000,    7.0000\n");
        // yomit 2 skips title and header, and kosu 2 reads both data rows; 10, 1 and 10 match this
        // file's x column, comma and y column.
        MultiGraphswtm.yomit = 2;
        MultiGraphswtm.kosu = 2;
        MultiGraphswtm.data1 = 10;
        MultiGraphswtm.data2 = 1;
        MultiGraphswtm.data3 = 10;
        new FileRead().fileRead(f.getPath());
        assertEquals(1.5, FileRead.xa[0], 0);
        assertEquals(-20.25, FileRead.ya[0], 0);
        assertEquals(3.0, FileRead.xa[1], 0);
        assertEquals(7.0, FileRead.ya[1], 0);
    }

    @Test
    public void missingFilePrintsItsMessage() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            new FileRead().fileRead(new File(tmp.getRoot(), "none.txt").getPath());
        } finally {
            System.setOut(old);
        }
        assertTrue(out.toString().contains("ファイルがありません"));
    }
}
