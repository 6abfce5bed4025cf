/*
 * Robolectric tests for the disclaimer screen, which is reached the way a user reaches it. open()
 * clicks the clock screen's button, checks the recorded Intent and builds the activity from it.
 * The tests cover the screen's content, the agree, cancel and back actions, and what back deletes
 * from the app's private storage.
 */
package com.talvanix.com.nightdimclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DisclaimerTest {

    /** Opens the disclaimer from the clock screen's "Disclaimer" button. */
    static disclaimer open() {
        MainActivity main = MainActivityTest.start();
        MainActivityTest.click(main, R.id.disclaimer);
        // The shadow only records the started Intent and launches nothing, so the test builds the
        // disclaimer activity from that Intent itself.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(disclaimer.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(disclaimer.class, intent).setup().get();
    }

    @Test
    public void opensWithVersionLicenceAndStyledButtons() {
        disclaimer screen = open();
        assertTrue(screen.getSupportActionBar().isShowing());
        assertEquals("Version: 1.0", ((TextView) screen.findViewById(R.id.appversion)).getText().toString());
        // Reads the HTML last passed to loadDataWithBaseURL; the page must refer to the bundled
        // GIF by its asset URL.
        String page = shadowOf((WebView) screen.findViewById(R.id.webi)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("file:///android_asset/screeny.gif"));
        assertNotNull(screen.findViewById(R.id.can).getBackground());
        assertNotNull(screen.findViewById(R.id.agree).getBackground());
    }

    @Test
    public void agreeEndsTheApp() {
        disclaimer screen = open();
        // exitStatus stops System.exit, so the test keeps running and can still check isFinishing
        // after the click. A status of 0 shows that agree ended the process normally.
        assertEquals(0, MainActivityTest.exitStatus(() -> screen.findViewById(R.id.agree).performClick()));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cancelReturnsToTheClock() {
        disclaimer screen = open();
        // Unlike agree, cancel only finishes the screen and does not call exit.
        screen.findViewById(R.id.can).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backDeletesPrivateDataButLibAndGoesHome() throws Exception {
        disclaimer screen = open();
        File cache = screen.getCacheDir();
        // The cache directory's parent is the app's data directory. A lib folder, a nested tree
        // holding a file, and a loose file are made in it to show what back deletes and what it
        // keeps.
        File appDir = cache.getParentFile();
        File lib = new File(appDir, "lib");
        File nested = new File(appDir, "a/b");
        assertTrue(lib.mkdirs() && nested.mkdirs());
        assertTrue(new File(nested, "c.txt").createNewFile() && new File(appDir, "d.txt").createNewFile());
        assertEquals(0, MainActivityTest.exitStatus(screen::onBackPressed));
        assertTrue(lib.exists());
        // One check covers the nested tree, the loose file and the cache directory, so each of
        // them must be gone.
        assertFalse(new File(appDir, "a").exists() || new File(appDir, "d.txt").exists() || cache.exists());
        // The home-category Intent shows that back leaves for the launcher instead of returning to
        // the clock.
        assertTrue(shadowOf(screen).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }
}
