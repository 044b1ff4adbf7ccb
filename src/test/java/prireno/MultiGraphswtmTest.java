package prireno;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TypedListener;
import org.jfree.chart.ChartFrame;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The window as the program starts it: its constructor runs the event loop on a thread of its own. */
public class MultiGraphswtmTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static Thread ui;
    static Display display;
    static Shell shell;
    static Text[][] field;
    static Button[][] button;

    @BeforeClass
    public static void open() throws Exception {
        ui = new Thread(() -> {
            new MultiGraphswtm();
            Display.getCurrent().dispose();
        });
        ui.start();
        AtomicReference<MultiGraphswtm> app = new AtomicReference<>();
        while (app.get() == null) {
            Thread.sleep(50);
            display = Display.findDisplay(ui);
            if (display == null) continue;
            try {
                display.syncExec(() -> {
                    shell = display.getShells()[0];
                    Button any = (Button) shell.getChildren()[shell.getChildren().length - 1];
                    app.set((MultiGraphswtm) ((TypedListener) any.getListeners(SWT.Selection)[0]).getEventListener());
                });
            } catch (NullPointerException stillStarting) {
                // syncExec fails until the Display has finished its own set-up
            }
        }
        field = (Text[][]) get(app.get(), "field");
        button = (Button[][]) get(app.get(), "button");
    }

    static Object get(Object o, String name) throws Exception {
        java.lang.reflect.Field f = MultiGraphswtm.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @AfterClass
    public static void close() throws Exception {
        if (ui.isAlive()) display.syncExec(shell::dispose);
        ui.join(10000);
    }

    @After
    public void closeCharts() {
        for (Frame f : Frame.getFrames()) f.dispose();
    }

    /** Writes a.txt and b.txt, fills the window and presses 作図. */
    File draw(String scale) throws Exception {
        File dir = tmp.getRoot();
        for (String name : new String[] {"a", "b"}) {
            Files.writeString(new File(dir, name + ".txt").toPath(),
                "x         ,y\n       1.0,  -20000.0\n       2.0,  -30000.0\n       3.0,  -25000.0\n");
        }
        // What the file choice sets, since its native dialog cannot be driven.
        MultiGraphswtm.filem = new String[] {"a.txt", "b.txt"};
        MultiGraphswtm.pathn = dir.getPath() + File.separator;
        MultiGraphswtm.yomit = 1;
        MultiGraphswtm.kosu = 3;
        MultiGraphswtm.data1 = 10;
        MultiGraphswtm.data2 = 1;
        MultiGraphswtm.data3 = 10;
        assertTrue(ui.isAlive());
        display.syncExec(() -> {
            String[] format = {"1", "3", "10", "1", "10"};
            for (int i = 0; i < 5; i++) field[0][i].setText(format[i]);
            field[1][0].setText("x");
            field[1][5].setText("y");
            field[1][1].setText("1");
            field[1][6].setText(scale);
            field[2][0].setText("title");
            field[2][1].setText("400");
            field[2][2].setText("600");
            field[2][3].setText("mV");
            button[2][1].notifyListeners(SWT.Selection, new Event());
        });
        return dir;
    }

    @Test
    public void drawWritesPngBesideEachFileAndOpensItsWindow() throws Exception {
        File dir = draw("1");
        for (String name : new String[] {"a", "b"}) {
            BufferedImage png = ImageIO.read(new File(dir, name + ".png"));
            assertEquals(600, png.getWidth());
            assertEquals(400, png.getHeight());
        }
        int charts = 0;
        for (Frame f : Frame.getFrames()) if (f instanceof ChartFrame && f.isVisible()) charts++;
        assertEquals(2, charts);
        // The Y scan found the real maximum, -20000, below the old -10000 start.
        assertEquals(-20000, Drawgraph.yym11, 0);
    }

    @Test
    public void emptyScaleFactorDrawsNothingAndKeepsTheWindow() throws Exception {
        File dir = draw("");
        assertFalse(new File(dir, "a.png").exists());
        assertFalse(new File(dir, "b.png").exists());
        AtomicReference<String> text = new AtomicReference<>();
        display.syncExec(() -> text.set(field[2][2].getText()));
        assertEquals("600", text.get());
        assertFalse(shell.isDisposed());
    }
}
