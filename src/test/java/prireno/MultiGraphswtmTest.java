/*
 * Drives the real SWT window from the test thread. open starts the program on a thread of its own,
 * polls until that thread's Display exists and a button's selection listener yields the
 * MultiGraphswtm instance, then reads its private field and button arrays by reflection. Widgets
 * are touched only through syncExec or asyncExec, since they belong to that thread. Tests set the
 * file statics, fill the fields and fire the draw button, then check PNG files, chart frames and
 * Drawgraph statics; the file dialog is answered with posted key events. Frames are disposed after
 * each test and the shell after the class, which ends the event loop and the thread.
 */
package prireno;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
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

    /** filem as the program starts, before any file is chosen. */
    static final String[] UNCHOSEN = MultiGraphswtm.filem;

    static Thread ui;
    static Display display;
    static Shell shell;
    static Text[][] field;
    static Button[][] button;

    @BeforeClass
    public static void open() throws Exception {
        ui = new Thread(() -> {
            new MultiGraphswtm();
            // Runs once the constructor's event loop returns after the shell is disposed.
            Display.getCurrent().dispose();
        });
        ui.start();
        AtomicReference<MultiGraphswtm> app = new AtomicReference<>();
        // findDisplay returns null until the thread has created its Display, so the loop polls
        // every 50 ms.
        while (app.get() == null) {
            Thread.sleep(50);
            display = Display.findDisplay(ui);
            if (display == null) continue;
            try {
                display.syncExec(() -> {
                    shell = display.getShells()[0];
                    // Relies on the first shell being the main window and its last child being a
                    // Button whose first Selection listener wraps the MultiGraphswtm instance.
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
        // A finished thread has already disposed its Display, so syncExec is only tried while the
        // thread lives.
        if (ui.isAlive()) display.syncExec(shell::dispose);
        ui.join(10000);
    }

    @After
    public void closeCharts() {
        // Disposes every AWT frame, including the chart windows, so later visibility checks start
        // from none.
        for (Frame f : Frame.getFrames()) f.dispose();
    }

    /** Writes a.txt and b.txt, fills the window and presses 作図. */
    File draw(String scale) throws Exception {
        File dir = tmp.getRoot();
        for (String name : new String[] {"a", "b"}) {
            Files.writeString(new File(dir, name + ".txt").toPath(),
                "x         ,y\n       1.0,  -20000.0\n       2.0,  -30000.0\n       3.0,  -25000.0\n");
        }
        // What the file choice sets, without going through its native dialog.
        MultiGraphswtm.filem = new String[] {"a.txt", "b.txt"};
        // yomit 1 skips the header and kosu 3 reads the three rows written above.
        MultiGraphswtm.pathn = dir.getPath() + File.separator;
        MultiGraphswtm.yomit = 1;
        MultiGraphswtm.kosu = 3;
        MultiGraphswtm.data1 = 10;
        MultiGraphswtm.data2 = 1;
        MultiGraphswtm.data3 = 10;
        press(scale);
        return dir;
    }

    /** Fills the window and presses 作図. */
    void press(String scale) {
        assertTrue(ui.isAlive());
        display.syncExec(() -> {
            // The same values draw puts in yomit, kosu and data1 to data3.
            String[] format = {"1", "3", "10", "1", "10"};
            for (int i = 0; i < 5; i++) field[0][i].setText(format[i]);
            field[1][0].setText("x");
            field[1][5].setText("y");
            field[1][1].setText("1");
            field[1][6].setText(scale);
            field[2][0].setText("title");
            // 400 and 600 become the PNG height and width checked in
            // drawWritesPngBesideEachFileAndOpensItsWindow.
            field[2][1].setText("400");
            field[2][2].setText("600");
            field[2][3].setText("mV");
            // notifyListeners runs the listener inside syncExec, so drawing has finished when
            // press returns.
            button[2][1].notifyListeners(SWT.Selection, new Event());
        });
    }

    static void post(int type, int keyCode, char character) {
        Event k = new Event();
        k.type = type;
        k.keyCode = keyCode;
        k.character = character;
        k.x = k.y = 100;
        // post fails rather than silently dropping the event, so the test stops there.
        assertTrue(display.post(k));
    }

    static void key(int keyCode, char character) {
        post(SWT.KeyDown, keyCode, character);
        post(SWT.KeyUp, keyCode, character);
    }

    /** Every 3 s until the dialog is gone, types the path into its location bar, or Escape when null. */
    static void answer(String path, CountDownLatch done) {
        // Without a window manager the keys go to the window under the pointer.
        post(SWT.MouseMove, 0, '\0');
        // Escape cancels the dialog; otherwise Ctrl+L opens the location bar.
        if (path == null) {
            key(SWT.ESC, (char) 27);
        } else {
            post(SWT.KeyDown, SWT.CTRL, '\0');
            key(0, 'l');
            post(SWT.KeyUp, SWT.CTRL, '\0');
            // The location bar takes keys only once it is shown.
            display.timerExec(500, () -> {
                if (done.getCount() > 0) for (char ch : path.toCharArray()) key(0, ch);
            });
            display.timerExec(1500, () -> {
                if (done.getCount() > 0) key(SWT.CR, '\r');
            });
        }
        // Repeats while the listener is still inside the dialog; done reaching zero stops every
        // pending timer.
        display.timerExec(3000, () -> {
            if (done.getCount() > 0) answer(path, done);
        });
    }

    /** Presses ファイル選択 and answers its native dialog; returns what the listener threw. */
    static Throwable choose(String path) throws Exception {
        AtomicReference<Throwable> thrown = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        // asyncExec lets this thread wait with a timeout while the dialog blocks the UI thread;
        // the timers fire there meanwhile.
        display.asyncExec(() -> {
            display.timerExec(2000, () -> answer(path, done));
            try {
                button[0][0].notifyListeners(SWT.Selection, new Event());
            } catch (RuntimeException e) {
                thrown.set(e);
            }
            // Reached after the listener returns or throws a RuntimeException, so any other
            // throwable leaves done unset and the await fails after 60 s.
            done.countDown();
        });
        assertTrue(done.await(60, TimeUnit.SECONDS));
        return thrown.get();
    }

    @Test
    public void fileChoiceSurvivesCancelAndAnEmptyFormatField() throws Exception {
        String[] before = MultiGraphswtm.filem;
        assertNull(choose(null));
        // Cancelling keeps the very same array.
        assertSame(before, MultiGraphswtm.filem);

        File c = tmp.newFile("c.txt");
        Files.writeString(c.toPath(), "x         ,y\n       1.0,       2.0\n");
        // Empties the second format field, which press normally sets to 3.
        display.syncExec(() -> field[0][1].setText(""));
        assertNull(choose(c.getPath()));
        AtomicReference<String> shown = new AtomicReference<>();
        display.syncExec(() -> shown.set(field[0][5].getText()));
        assertEquals(c.getPath(), shown.get());
        // The files whose format could not be read are not drawn.
        assertEquals(0, MultiGraphswtm.filem.length);
        // press refills the format fields, but filem stays empty.
        press("1");
        for (Frame f : Frame.getFrames()) assertFalse(f.isVisible());
    }

    @Test
    public void drawBeforeChoosingFilesDrawsNothing() {
        // Test order is not fixed, so the array from class load is put back.
        MultiGraphswtm.filem = UNCHOSEN;
        press("1");
        for (Frame f : Frame.getFrames()) assertFalse(f.isVisible());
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
        // An empty scale factor leaves the other fields and the shell as they were.
        assertEquals("600", text.get());
        assertFalse(shell.isDisposed());
    }
}
