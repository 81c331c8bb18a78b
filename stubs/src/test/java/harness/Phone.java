package harness;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/**
 * The phone the tests drive: starts a MIDlet under MicroEmulator's Headless host, in this JVM,
 * and sends input to the current screen the way the device does.
 */
public final class Phone {

    /** Lines the program printed, in order. */
    public static final Vector<String> OUTPUT = new Vector<String>();
    /** The folder MicroEmulator's JSR-75 file connections map file:/// to. */
    public static final java.io.File FILES = new java.io.File("target/phone/.microemulator/filesystem");
    /** URLs the MIDlet handed to platformRequest, in order. */
    public static final Vector<String> REQUESTS = new Vector<String>();
    private static final String REQUEST_PREFIX = "MIDlet requests that the device handle the following URL: ";

    /** The host queues input events and merges a drag into the next: space them as a finger does. */
    private static final int EVENT_GAP = 40;

    private Phone() {
    }

    /** Starts the MIDlet with the JAD beside the module's pom and waits for its first screen. */
    public static void start(String midletClass, String jad, int height) {
        System.setProperty("java.awt.headless", "true");
        System.setProperty("user.home", new java.io.File("target/phone").getAbsolutePath());
        System.setProperty("fileconn.dir.tones", "file:///c/");
        final java.io.PrintStream out = System.out;
        System.setOut(new java.io.PrintStream(out, true) {
            public void println(String line) {
                OUTPUT.add(line);
                super.println(line);
            }
        });
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                if (text != null && text.startsWith(REQUEST_PREFIX)) {
                    REQUESTS.add(text.substring(REQUEST_PREFIX.length()));
                }
            }
        });
        Headless.main(new String[] { "--resizableDevice", "240", String.valueOf(height),
                "--device", "org/microemu/device/phone/device.xml",
                "--impl", "org.microemu.cldc.file.FileSystem", "--appclassloader", "system",
                midletClass, "--propertiesjad", jad });
        waitFor("a first screen", new Check() {
            public boolean ok() {
                return current() != null;
            }
        });
    }

    public static MIDlet midlet() {
        return MIDletBridge.getCurrentMIDlet();
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(midlet()).getDisplayAccess();
    }

    public static Displayable current() {
        return midlet() == null ? null : display().getCurrent();
    }

    /** Waits (up to 5 s) until the screen of this class is current, and returns it. */
    public static <T> T waitForScreen(final Class<T> screen) {
        waitFor(screen.getName(), new Check() {
            public boolean ok() {
                return screen.isInstance(current());
            }
        });
        return screen.cast(current());
    }

    public interface Check {
        boolean ok() throws Exception;
    }

    public static void waitFor(String what, Check check) {
        waitFor(what, 5000, check);
    }

    public static void waitFor(String what, int timeout, Check check) {
        long end = System.currentTimeMillis() + timeout;
        while (true) {
            try {
                if (check.ok()) {
                    return;
                }
            } catch (Exception e) {
                // not yet
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            pause(20);
        }
    }

    public static void pause(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    public static void press(int x, int y) {
        display().pointerPressed(x, y);
        pause(EVENT_GAP);
    }

    public static void drag(int x, int y) {
        display().pointerDragged(x, y);
        pause(EVENT_GAP);
    }

    public static void release(int x, int y) {
        display().pointerReleased(x, y);
        pause(EVENT_GAP);
    }

    public static void tap(int x, int y) {
        press(x, y);
        release(x, y);
    }

    public static void key(int keyCode) {
        display().keyPressed(keyCode);
        pause(EVENT_GAP);
        display().keyReleased(keyCode);
        pause(EVENT_GAP);
    }

    public static void keyDown(int keyCode) {
        display().keyPressed(keyCode);
        pause(EVENT_GAP);
    }

    public static void keyRepeat(int keyCode) {
        display().keyRepeated(keyCode);
        pause(EVENT_GAP);
    }

    public static void keyUp(int keyCode) {
        display().keyReleased(keyCode);
        pause(EVENT_GAP);
    }

    /** Pauses the MIDlet and resumes it, as the device does around a call; a new screen shows late. */
    public static void pauseAndResume() throws Exception {
        org.microemu.MIDletAccess access = MIDletBridge.getMIDletAccess(midlet());
        access.pauseApp();
        access.startApp();
        pause(300);
    }

    /** An ad in words, as the in-app ad engine hands one to its listener. */
    public static vInAppAdEngine.VservAd textAd(vInAppAdEngine.VservAdListener listener) {
        return new vInAppAdEngine.VservAd(listener) {
            public String getAdType() {
                return "text";
            }
            public Object getAd() {
                return "an ad in words";
            }
        };
    }

    /** Fires the current screen's command with this label, as its soft key would. */
    public static void command(String label) throws Exception {
        Displayable screen = current();
        Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
        getCommands.setAccessible(true);
        Vector<?> commands = (Vector<?>) getCommands.invoke(screen);
        for (Object command : commands) {
            if (((Command) command).getLabel().equals(label)) {
                display().commandAction((Command) command, screen);
                return;
            }
        }
        throw new AssertionError("no command " + label + " on " + screen);
    }

    /** Paints the current screen into an image of the screen's size. */
    public static Image paint(int height) {
        Image image = Image.createImage(240, height);
        display().paint(image.getGraphics());
        return image;
    }

    /** The RGB colour at (x, y) of an image. */
    public static int rgb(Image image, int x, int y) {
        int[] pixel = new int[1];
        image.getRGB(pixel, 0, 1, x, y, 1, 1);
        return pixel[0] & 0xffffff;
    }

    /** True once the MIDlet has ended (notifyDestroyed) and the host shows its launcher. */
    public static boolean ended() {
        return midlet() instanceof org.microemu.app.launcher.Launcher;
    }

    /** The bytes of a resource of the program. */
    public static byte[] resource(String path) throws java.io.IOException {
        java.io.InputStream in = Phone.class.getResourceAsStream(path);
        byte[] bytes = new byte[in.available()];
        in.read(bytes);
        return bytes;
    }

    /** Reads a field of an object (or a static one, with a Class), whatever its access. */
    public static Object field(Object owner, String name) throws Exception {
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner instanceof Class ? null : owner);
    }

    /** The single record of an RMS store, as the code's DataStore writes it, or null. */
    public static String record(String store) {
        try {
            javax.microedition.rms.RecordStore rs = javax.microedition.rms.RecordStore.openRecordStore(store, false);
            byte[] data = rs.getRecord(rs.enumerateRecords(null, null, false).nextRecordId());
            rs.closeRecordStore();
            return new String(data);
        } catch (Exception e) {
            return null;
        }
    }
}
