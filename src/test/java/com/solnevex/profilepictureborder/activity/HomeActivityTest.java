/*
 * Tests HomeActivity under Robolectric against the local frames server. Covers the splash
 * hand-off, one tab and one three-column grid per category, pro badges and unlocked frames, and
 * opening the editor. Also covers the creations and settings menu with its media permission, and
 * the permission prompt on resume. The static helpers are shared with other tests such as
 * AppStart. Grids load asynchronously, so loadedGrid polls the looper until every preview is
 * shown.
 */
package com.solnevex.profilepictureborder.activity;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solnevex.profilepictureborder.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import app.adapter.ThemeViewHolder;
import cdn.FramesServer;
import helper.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * The pair that Home requests on resume under request code 123. Results below are given in
     * this order.
     */
    static final String[] MEDIA = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS};

    @Before
    public void setUp() {
        // Every test needs frame data, so the server is started before each one.
        FramesServer.start();
    }

    /** The next screen started, past the permission requests (also started as activities here). */
    static String next(android.app.Activity a) {
        Intent i;
        // Permission requests also show up here as started intents without a component. Those are
        // skipped until a real screen appears or none is left.
        do i = shadowOf(a).getNextStartedActivity(); while (i != null && i.getComponent() == null);
        return i == null ? null : i.getComponent().getClassName();
    }

    /** The fragment that a pager shows at that position, also after re-creation (FragmentPagerAdapter's tag). */
    static Fragment page(FragmentActivity activity, ViewPager pager, int position) {
        // FragmentPagerAdapter tags each page with the pager id and position, so this lookup also
        // finds pages the fragment manager recreated.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
    }

    /** The first page's grid, once every frame preview has come from the frames server. */
    static RecyclerView loadedGrid(HomeActivity home) throws InterruptedException {
        RecyclerView grid = (RecyclerView) page(home, home.framesPager, 0).getView();
        // Up to 300 rounds of 50 ms looper time and 20 ms real sleep. If the previews never
        // arrive, the final check fails the test.
        for (int i = 0; i < 300 && !loaded(grid); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(loaded(grid));
        return grid;
    }

    static boolean loaded(RecyclerView grid) {
        // Loaded means exactly three laid-out items, each with an image and its progress bar gone.
        // Any other child count returns false at once.
        if (grid.getChildCount() != 3) return false;
        for (int i = 0; i < 3; i++) {
            ThemeViewHolder h = (ThemeViewHolder) grid.findViewHolderForAdapterPosition(i);
            if (h.catImage.getDrawable() == null || h.progressBar.getVisibility() != View.GONE) return false;
        }
        return true;
    }

    /**
     * Gives the visibility of an item's pro badge, compared against VISIBLE or GONE by the tests.
     */
    static int badge(RecyclerView grid, int position) {
        return ((ThemeViewHolder) grid.findViewHolderForAdapterPosition(position)).proBadge.getVisibility();
    }

    @Test
    public void splashHandsOffToHomeWithATabAndGridPerCategory() throws Exception {
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        // Ten idle seconds let the splash start Home, and that started intent is used to build
        // Home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent handOff = shadowOf(splash).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, handOff).setup().get();

        String[] cats = {"Love", "Nature", "Birthday"};
        assertEquals(3, home.tabLayout.getTabCount());
        for (int i = 0; i < 3; i++) assertEquals(cats[i], home.tabLayout.getTabAt(i).getText().toString());
        RecyclerView grid = loadedGrid(home);
        // Category grids use three columns. Item 0 is free and has no badge, while item 2 is pro
        // and shows one.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, badge(grid, 0));
        assertEquals(View.VISIBLE, badge(grid, 2));
        home.tabLayout.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, home.framesPager.getCurrentItem());
    }

    @Test
    public void recreatedHomeShowsTheSameTabsAndGrids() throws Exception {
        // After recreation, pages come back from saved state, yet the tabs and badges match a
        // fresh start.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().recreate().get();
        assertEquals("Birthday", home.tabLayout.getTabAt(2).getText().toString());
        assertEquals(View.VISIBLE, badge(loadedGrid(home), 2));
    }

    @Test
    public void unlockedProFrameShowsNoBadge() throws Exception {
        // The unlocked list joins paths with '?'. Having Love/3.png in it removes the badge from
        // Love's third item.
        new PrefsHelper(org.robolectric.RuntimeEnvironment.getApplication()).preferences.edit()
                .putString("pref_key_watch_bundle_ads", "Nature/2.png?Love/3.png").commit();
        RecyclerView grid = loadedGrid(Robolectric.setupActivity(HomeActivity.class));
        assertEquals(View.GONE, badge(grid, 2));
    }

    @Test
    public void freeFrameOpensEditorWithThatFrame() throws Exception {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        loadedGrid(home).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        // Item 1 opens the editor with its frame URL, Love/2.png, in EXTRA_STREAM.
        assertEquals("http://cdn.example/DPFrames/Love/2.png", edit.getStringExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void menuOpensCreationsThroughMediaPermissionAndSettings() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // The first tap asks only for READ_MEDIA_IMAGES. A denial shows a toast and starts no
        // screen.
        home.creationLayout.performClick();
        PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, request.requestedPermissions);
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PERMISSION_DENIED});
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        assertNull(next(home));

        // With the permission granted, the same tap opens MyCreationActivity once the looper
        // idles.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        home.creationLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MyCreationActivity.class.getName(), next(home));
        home.settingButton.performClick();
        assertEquals(SettingsActivity.class.getName(), next(home));

        // Before API 33 there is no media permission to ask for: the creations open at once.
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static field, so it is restored in finally to keep other tests on the real
        // level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            home.creationLayout.performClick();
            assertEquals(MyCreationActivity.class.getName(), next(home));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    /** A plain denial (its rationale may still show) opens no dialog and is not asked again on resume. */
    @Test
    public void plainDenialIsNeitherPermanentNorAskedAgain() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // The rationale flag still being set marks the coming denial as not permanent.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES, true);
        PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // Denying both media permissions while a rationale applies opens no dialog. After pause
        // and resume, the last request is still the same object, so none was made again.
        home.onRequestPermissionsResult(123, MEDIA, new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
        assertNull(ShadowDialog.getLatestDialog());
        controller.pause().resume();
        assertSame(request, shadowOf(home).getLastRequestedPermission());
    }

    /** Resume asks for the media permissions; a permanent denial opens the rationale dialog. */
    @Test
    public void permanentDenialDialogAllowsSettingsOrClosesApp() {
        // Each pass uses a fresh activity and presses one dialog button: btnRateUs leads to
        // settings, while tvExit and ivClose finish Home.
        for (int button : new int[]{R.id.btnRateUs, R.id.tvExit, R.id.ivClose}) {
            ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
            HomeActivity home = controller.get();
            PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
            assertEquals(123, request.requestCode);
            assertArrayEquals(MEDIA, request.requestedPermissions);
            // No rationale is set here, so the denial counts as permanent and the dialog is shown.
            home.onRequestPermissionsResult(123, MEDIA, new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(button).performClick();
            if (button != R.id.btnRateUs) {
                assertTrue(home.isFinishing());
                continue;
            }
            assertFalse(dialog.isShowing());
            // The settings intent targets this app's details page through a package: URI.
            Intent settings = shadowOf(home).getNextStartedActivity();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
            assertEquals("package:" + home.getPackageName(), settings.getDataString());
            // The settings screen, started in a new task, answers at once (cancelled); then the user comes back.
            controller.pause().resume();
            assertSame(request, shadowOf(home).getLastRequestedPermission());
            controller.pause().resume();
            assertNotSame(request, shadowOf(home).getLastRequestedPermission());
            assertFalse(home.isFinishing());
        }
    }
}
