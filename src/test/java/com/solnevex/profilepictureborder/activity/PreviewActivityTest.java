package com.solnevex.profilepictureborder.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import org.robolectric.RuntimeEnvironment;

import com.solnevex.profilepictureborder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {
    private static ActivityController<PreviewActivity> open() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File picture = MyCreationActivityTest.jpeg(context.getCacheDir(), "MyFrame.jpeg");
        return Robolectric.buildActivity(PreviewActivity.class,
                new Intent(context, PreviewActivity.class).putExtra("imageUrl", picture)).setup();
    }

    @Test
    public void showsThePictureAsEachProfileShowsIt() throws Exception {
        showsEachProfile(open().get());
    }

    @Test
    public void recreatedPreviewShowsTheSameTabs() throws Exception {
        showsEachProfile(open().recreate().get());
    }

    private static void showsEachProfile(PreviewActivity preview) {
        assertNotNull(preview.bitmap);

        String[] titles = {"Instagram", "Facebook", "WhatsApp"};
        int[] covers = {View.GONE, View.VISIBLE, View.VISIBLE};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], preview.tabLayout.getTabAt(i).getText().toString());
            preview.tabLayout.getTabAt(i).select();
            shadowOf(Looper.getMainLooper()).idle();
            View page = HomeActivityTest.page(preview, preview.viewPager, i).getView();
            RoundedBitmapDrawable shown = (RoundedBitmapDrawable) ((ImageView) page.findViewById(R.id.previewAvatar)).getDrawable();
            assertSame(preview.bitmap, shown.getBitmap());
            assertEquals(i < 2, shown.isCircular());
            assertEquals(covers[i], page.findViewById(R.id.previewCover).getVisibility());
        }
    }
}
