/*
 * Loads the saved settings by constructing a SettingsStore, prints every slot name with its value
 * and all ten scores, then raises the primary score, saves and ends the MIDlet on its own.
 */
import javax.microedition.midlet.MIDlet;

/**
 * Example MIDlet: loads the saved settings, prints them, raises the first score by one and saves.
 */
public final class SettingsDemo extends MIDlet {

    protected void startApp() {
        SettingsStore settings = new SettingsStore();
        for (int i = 0; i < settings.slotNames.length; i++) {
            System.out.println("slot " + settings.slotNames[i] + " = " + settings.slotValues[i]);
        }
        System.out.println("scores: " + settings.primaryScore + " " + settings.secondaryScore + " "
                + settings.tertiaryScore + " " + settings.quaternaryScore + " " + settings.quinaryScore + " "
                + settings.senaryScore + " " + settings.septenaryScore + " " + settings.octonaryScore + " "
                + settings.nonaryScore + " " + settings.denaryScore);
        // Each launch whose save succeeds leaves the stored primary score one higher than the
        // launch before.
        settings.primaryScore++;
        System.out.println(settings.save() ? "saved primary score " + settings.primaryScore : "could not save");
        notifyDestroyed();
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
