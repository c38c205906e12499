/*
 * Lets the user browse device images from the media store, grouped by folder, and build a
 * selection. onCreate checks read permission: media images on API 33 and later, external storage
 * before that. It either loads at once or asks through askPermissions, and the EasyPermissions
 * callbacks then load or offer the settings dialog. loadImages fills allImages and imageDirsList,
 * where entry 0 is the "All" bucket, and wires the grid, folder and selection adapters. showFolder
 * refills allImages in place from one folder and notifies the grid. selectedImages feeds the
 * selection marks, the horizontal strip, the count label and the result sent back to the caller.
 */
package com.solnevex.profilepictureborder.activity;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import android.app.ProgressDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.SelectionCallback;

import pub.devrel.easypermissions.EasyPermissions;
import com.solnevex.profilepictureborder.R;
import com.solnevex.profilepictureborder.model.ImageDir;
import com.solnevex.profilepictureborder.model.ImageInfo;

import app.adapter.MediaAdapter;
import app.editor.callbacks.ImageAdapter;

import app.compat.ActionClickListener;
import androidx.appcompat.app.AppCompatActivity;

import androidx.core.content.ContextCompat;

import helper.PrefsHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.helper.PermissionHelper;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

import pub.devrel.easypermissions.AppSettingsDialog;

public class SelectImageActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks, View.OnClickListener {
    /**
     * bucketId and bucketName, together with imageSize, dateModified, imageUri, imageUriString,
     * currentDir and dirIndex below, hold values for the cursor row loadImages is processing. They
     * are overwritten on every row.
     */
    public String bucketId;
    public String bucketName;
    public CardView albumLayout;
    public LinearLayout llNoData;
    public CardView backCard;

    public TextView countTV;
    public CardView con_done;
    public LinearLayout ll_all;
    public LinearLayout ll_album;
    public LinearLayout ll_selections;
    public RecyclerView recyclerView;
    public RelativeLayout relGalleryList;
    public RecyclerView rvFolderList;
    public MediaAdapter selectedAdapter;
    public CardView nextCard;
    public TextView txt_album;
    public TextView txt_all;
    public boolean fromPhoto = false;
    public MediaAdapter folderAdapter;
    /**
     * Holds the images the grid shows. loadImages fills it with every image of positive size,
     * newest first, and showFolder clears and refills it with one folder's entries.
     */
    public ArrayList<ImageInfo> allImages;
    /**
     * Each showFolder call appends the grid's current contents here before clearing allImages. Its
     * size then decides whether the no-data view appears.
     */
    public ArrayList<ImageInfo> previousImages;
    public boolean isFromDisplay = false;
    public SelectImageActivity activity;
    public Uri imageUri;
    public String imageUriString;
    public ProgressDialog loadingHelper;
    /**
     * Index 0 is always the "All" entry that loadImages adds first. Later entries are one per
     * folder, in the order folders are first met, and they are matched through ImageDir equality
     * in contains and indexOf.
     */
    public ArrayList<ImageDir> imageDirsList = new ArrayList<>();
    public ImageDir currentDir;
    public int dirIndex = -1;
    public long imageSize;
    public long dateModified;
    /**
     * Read from the "type" extra, defaulting to 1. It selects which selection limits onClick
     * enforces.
     */
    public int type;
    /**
     * Starts empty in onCreate. When the screen is opened with isFromDisplay, loadImages replaces
     * it with the intent's "imageList".
     */
    public ArrayList<ImageInfo> selectedImages;

    /**
     * Requests perms with request code 0 through a PermissionHelper for the given context, which
     * must be an Activity or the cast throws. A null str falls back to the rationale_ask text.
     */
    public static void askPermissions(Context context, String str, String... perms) {
        PermissionHelper helper;
        helper = PermissionHelper.newInstance((Activity) context);
        str = str == null ? helper.getContext().getString(R.string.rationale_ask) : str;
        String yes = helper.getContext().getString(android.R.string.ok);
        String no = helper.getContext().getString(android.R.string.cancel);
        if (EasyPermissions.hasPermissions(helper.getContext(), perms.clone())) {
            // everything is already granted, so report all permissions as granted
            String[] perm = perms.clone();
            // Passing synthetic grant results to EasyPermissions makes an activity that implements
            // PermissionCallbacks receive onPermissionsGranted with code 0, just as after a real
            // dialog. On API 33 and later, onCreate checks images and video but passes only images
            // here, so if images alone are granted this branch runs and loading starts.
            int[] grantResults = new int[perm.length];
            Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED);
            EasyPermissions.onRequestPermissionsResult(0, perm, grantResults, helper.getHost());
        } else {
            String[] perm = perms.clone();
            boolean showRationale = false;
            // One permission that calls for a rationale is enough. For example, if the first of
            // two perms was denied once, the rationale dialog appears for both.
            for (String p : perm) {
                if (helper.shouldShowRequestPermissionRationale(p)) {
                    showRationale = true;
                    break;
                }
            }
            if (showRationale) {
                // The rationale dialog uses request code 0 as well, so the user's answer comes
                // back through the same callbacks as a direct request.
                helper.showRequestPermissionRationale(str, yes, no, -1, 0, perm);
            } else {
                helper.directRequestPermissions(0, perm);
            }
        }
    }

    /**
     * Hides the selection strip when nothing is selected. Otherwise it shows the strip with a
     * label such as "Image (3)" for three selections.
     */
    public final void updateSelectionCount() {
        if (selectedImages.size() == 0) {
            ll_selections.setVisibility(View.GONE);
        } else {
            ll_selections.setVisibility(View.VISIBLE);

            countTV.setText("Image" + " (" + selectedImages.size() + ")");
        }
    }

    /**
     * Callers must show loadingHelper first (onCreate and onPermissionsGranted both do), because
     * this method dismisses it after the query. A row whose size is zero or less is left out of
     * both the folder lists and allImages.
     */
    public final void loadImages() {
        allImages = new ArrayList();
        this.imageDirsList = new ArrayList<>();
        this.imageDirsList.add(new ImageDir("All"));
        // Sorting by date_modified descending puts the most recently modified image first, which
        // decides folder covers and the order of allImages.
        Cursor cursor = this.activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "date_modified", "bucket_display_name", "_size", "mime_type", "bucket_id"}, null, null, "date_modified DESC");
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                bucketId = cursor.getString(cursor.getColumnIndexOrThrow("bucket_id"));
                imageSize = cursor.getLong(cursor.getColumnIndex("_size"));
                dateModified = cursor.getLong(cursor.getColumnIndex("date_modified"));
                bucketName = cursor.getString(cursor.getColumnIndex("bucket_display_name"));
                imageUriString = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(cursor.getColumnIndex("_id"))).toString();
                // A missing bucket display name is replaced before the folder entry is built from
                // it.
                if (bucketName == null) {
                    bucketName = "No Name";
                }
                // A fresh Uri is built for the row's id, beside its string form.
                imageUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(cursor.getColumnIndex("_id")));
                currentDir = new ImageDir(this.bucketName, this.bucketId);
                // Example with two rows from one bucket: the first row adds a new ImageDir holding
                // one ImageInfo, with that image as cover. The second row finds the entry through
                // indexOf, calls setCount() and adds its ImageInfo. Since rows arrive newest
                // first, a folder's cover is its newest image.
                if (this.imageDirsList.contains(this.currentDir)) {
                    if (this.imageSize > 0) {
                        dirIndex = this.imageDirsList.indexOf(this.currentDir);
                        this.imageDirsList.get(this.dirIndex).setCount();
                        this.imageDirsList.get(this.dirIndex).addInfoVideo(new ImageInfo(this.imageUriString, this.imageUri, this.imageSize, this.dateModified));
                    }
                } else if (this.imageSize > 0) {
                    currentDir.setBucketId(bucketId);
                    currentDir.getArrayList().add(new ImageInfo(this.imageUriString, this.imageUri, this.imageSize, this.dateModified));
                    currentDir.setUri(this.imageUri);
                    this.imageDirsList.add(this.currentDir);
                }
                // The size test is repeated so a zero-size row changes neither imageDirsList nor
                // allImages.
                if (this.imageSize > 0) {
                    allImages.add(new ImageInfo(this.imageUriString, this.imageUri, this.imageSize, this.dateModified));
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        this.loadingHelper.dismiss();
        if (this.isFromDisplay) {
            // Each preselected image is looked up in allImages by equality. Matches get their
            // selected flag set, and images no longer in the store stay in selectedImages without
            // a mark.
            this.selectedImages = getIntent().getParcelableArrayListExtra("imageList");
            int n = 0;
            while (n < this.selectedImages.size()) {
                int idx = this.allImages.indexOf(this.selectedImages.get(n));
                if (idx != -1) {
                    this.allImages.get(idx).setSelected(true);
                }
                n++;
            }
        }
        // The "All" entry receives the same ImageInfo objects as allImages, and its count is the
        // list size. Its cover is the last element, which is the oldest image: with three images
        // the count is 3 and the cover is the third row.
        this.imageDirsList.get(0).getArrayList().addAll(this.allImages);
        this.imageDirsList.get(0).setCount((long) this.imageDirsList.get(0).getArrayList().size());
        if (!this.allImages.isEmpty()) {
            this.imageDirsList.get(0).setUri(this.allImages.get(this.allImages.size() - 1).getUri());
        }
        imageRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        folderAdapter = new MediaAdapter(this, this.imageDirsList, new PrefsHelper(this), 0);
        rvFolderList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvFolderList.setAdapter(folderAdapter);
        try {
            // If building ImageAdapter fails, the error is only printed and the grid has no
            // adapter, which is why showFolder checks for a null adapter.
            imageRecycler.setAdapter(new ImageAdapter(this));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        this.recyclerView.setHasFixedSize(true);


        // The horizontal strip shows selectedImages, and a SelectionCallback built with this
        // activity is attached to it.
        this.selectedAdapter = new MediaAdapter(this,
                this.selectedImages,
                new SelectionCallback(this));

        recyclerView.setAdapter(this.selectedAdapter);
        // Runs last so images preselected through the intent already appear in the count label.
        updateSelectionCount();
    }

    /**
     * Opens the settings dialog, which points the user to the app's system settings, only if at
     * least one permission in the list is permanently denied. If every denied permission can still
     * show a rationale, nothing happens.
     */
    public final void showSettingsDialog(List<String> list) {
        PermissionHelper helper;
        int permanentlyDenied = 0;
        helper = PermissionHelper.newInstance(this);
        // a denied permission without a rationale to show counts as permanently denied
        for (String perm : list) {
            if (!helper.shouldShowRequestPermissionRationale(perm)) {
                // The int is used as a flag, where 1 means at least one permanently denied
                // permission was found.
                permanentlyDenied = 1;
                break;
            }
        }
        if (permanentlyDenied != 0) {
            String rationale = getString(R.string.rationale_ask_again);
            String title = getString(R.string.title_settings_dialog);
            String positiveButton = getString(android.R.string.ok);
            String negativeButton = getString(android.R.string.cancel);
            new AppSettingsDialog.Builder(this).setRationale(rationale).setTitle(title).setPositiveButton(positiveButton)
                    .setNegativeButton(negativeButton).setRequestCode(16061).build().show();
        }
    }

    /**
     * The first layout and text pair get the selected colours (font12 background, white text), and
     * the second pair get the unselected ones (white background, font11 text).
     */
    public final void highlightTab(LinearLayout linearLayout, TextView textView, LinearLayout linearLayout2, TextView textView2) {
        linearLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.font12));
        linearLayout2.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        textView.setTextColor(ContextCompat.getColor(this, R.color.white));
        textView2.setTextColor(ContextCompat.getColor(this, R.color.font11));
    }

    /**
     * Requires loadImages to have run, since allImages and the folder at index i must exist; index
     * 0, the "All" entry, always exists after that. Flags are reset for each image shown, because
     * ImageInfo objects keep their selected state between views and folder entries are separate
     * objects from those in the "All" list.
     */
    public final void showFolder(int i) {
        previousImages.addAll(allImages);
        allImages.clear();
        // The grid is notified right after the clear, so it drops its rows before the list is
        // refilled.
        if (imageRecycler.getAdapter() != null) {
            imageRecycler.getAdapter().notifyDataSetChanged();
        }
        // The no-data view is shown only when previousImages is empty, which needs allImages to
        // have been empty at this call and at every earlier one.
        if (previousImages.size() == 0) {
            llNoData.setVisibility(View.VISIBLE);
        } else {
            imageRecycler.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
        }
        loadingHelper.show();

        for (ImageInfo imageInfo : imageDirsList.get(i).getArrayList()) {
            // Membership is tested with equality against selectedImages, so an image selected in
            // one folder also shows as selected in another folder's copy.
            if (selectedImages.contains(imageInfo)) {
                imageInfo.setSelected(true);
            } else {
                imageInfo.setSelected(false);
            }
            allImages.add(imageInfo);
        }

        loadingHelper.dismiss();
        relGalleryList.setVisibility(View.VISIBLE);
        if (imageRecycler.getAdapter() != null) {
            imageRecycler.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // For type 1 at least three images are required (size above 2). A screen opened with
        // isFromDisplay returns the selection as RESULT_OK, and otherwise the click returns
        // without further action. For other types: five or more selected shows the maximum
        // message, two to four returns without further action, and fewer than two shows the
        // minimum message.
        if (id == R.id.imgNext) {
            if (type == 1) {
                if (selectedImages.size() > 2) {
                    if (isFromDisplay) {
                        Intent intent = getIntent();
                        // The result reuses the launching intent, so its other extras go back to
                        // the caller along with the updated "imageList".
                        intent.putParcelableArrayListExtra("imageList", selectedImages);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        return;
                    }
                } else {
                    Toast.makeText(activity, "Please select at list 3 images..!", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (selectedImages.size() > 4) {
                    Toast.makeText(activity, "Maximum 4 images you can select..!", Toast.LENGTH_SHORT).show();
                } else if (selectedImages.size() > 1) {
                    return;
                } else {
                    Toast.makeText(activity, "Minimum 2 images you can select..!", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (id == R.id.linAlbum) {
            // The album tab hides the image grid and shows the folder list.
            highlightTab(ll_album, txt_album, ll_all, txt_all);
            imageRecycler.setVisibility(View.GONE);
            rvFolderList.setVisibility(View.VISIBLE);
        } else if (id == R.id.linMain) {
            rvFolderList.setVisibility(View.GONE);
            imageRecycler.setVisibility(View.VISIBLE);
            try {
                // The "All" tab always shows folder 0, and any failure is rethrown unchecked.
                showFolder(0);
            } catch (Exception e2) {
                throw new RuntimeException(e2);
            }
            highlightTab(ll_all, txt_all, ll_album, txt_album);
        }

    }


    /**
     * The image grid. It is assigned in onCreate and used by loadImages, showFolder, onClick and
     * onBackPressed.
     */
    public RecyclerView imageRecycler;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_select_image);
        // This self-reference serves as the context for the content resolver query and the toasts.
        this.activity = this;
        nextCard = findViewById(R.id.imgNext);
        this.ll_album = findViewById(R.id.linAlbum);
        this.ll_all = findViewById(R.id.linMain);
        this.ll_selections = findViewById(R.id.linSelections);
        this.llNoData = findViewById(R.id.llNodata);
        TextView txtNo = findViewById(R.id.notxt);
        this.recyclerView = findViewById(R.id.recycler);
        this.albumLayout = findViewById(R.id.relAlbimList);
        this.relGalleryList = findViewById(R.id.relGalleryList);
        RelativeLayout rlContainer = findViewById(R.id.rlContainer);
        RecyclerView rvImageFolder = findViewById(R.id.rvFolderImageList);
        this.rvFolderList = findViewById(R.id.rvFolderList);
        this.imageRecycler = findViewById(R.id.rvImageList);
        this.txt_album = findViewById(R.id.txtAlbum);
        this.txt_all = findViewById(R.id.txtAll);
        this.countTV = findViewById(R.id.txtCount);
        CardView imgFav = findViewById(R.id.ImgFav);
        CardView imgShare = findViewById(R.id.ImgShare);
        ImageView iconHome = findViewById(R.id.icon);
        ImageView imgFav2 = findViewById(R.id.iconFav);
        this.backCard = findViewById(R.id.imgBack);
        this.con_done = findViewById(R.id.imgDone);
        TextView titleText = findViewById(R.id.titleText);
        Toolbar toolBar = findViewById(R.id.toolBar);
        TextView txtDone = findViewById(R.id.txtDone);

        this.loadingHelper = new ProgressDialog(this);
        this.previousImages = new ArrayList<>();
        this.isFromDisplay = getIntent().getBooleanExtra("isFromDisplay", false);
        this.fromPhoto = getIntent().getBooleanExtra("fromPhoto", false);
        boolean isFrame = getIntent().getBooleanExtra("frame", false);
        // When the caller passes no "type", the type-1 selection rules apply.
        type = getIntent().getIntExtra("type", 1);
        // Created before any loading, so updateSelectionCount has a list even when the screen was
        // not opened from display.
        this.selectedImages = new ArrayList<>();


        // API 33 and later split media read access into image and video permissions, so that
        // branch checks the media permissions instead of storage.
        if (Build.VERSION.SDK_INT > 32) {
            // Loading starts directly only when both image and video are granted. Otherwise
            // askPermissions is called with the image permission alone.
            if (!EasyPermissions.hasPermissions(this, "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")) {
                askPermissions(this, getString(R.string.rationale_permission), "android.permission.READ_MEDIA_IMAGES");
            } else {
                // The dialog is shown before loadImages because loadImages dismisses it.
                loadingHelper.show();
                try {
                    loadImages();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        } else if (EasyPermissions.hasPermissions(this, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
            Log.e("TAG", "onCreate:  + second");
            loadingHelper.show();
            try {
                loadImages();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else {
            askPermissions(this, this.getString(R.string.rationale_permission),
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE");

        }


        // The done button stays hidden, and ActionClickListener(9, this) handles the back card.
        this.con_done.setVisibility(View.GONE);
        this.backCard.setOnClickListener(new ActionClickListener(9, this));
        this.ll_all.setOnClickListener(this);
        this.ll_album.setOnClickListener(this);
        nextCard.setOnClickListener(this);

    }

    @Override
    public final void onBackPressed() {
        // When the album layout is hidden, back brings it back and switches to the album tab
        // instead of leaving. Only when it is already visible does the default back run.
        if (albumLayout.getVisibility() == View.GONE) {
            albumLayout.setVisibility(View.VISIBLE);
            highlightTab(ll_album, txt_album, ll_all, txt_all);
            imageRecycler.setVisibility(View.GONE);
            rvFolderList.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // The results are forwarded so that EasyPermissions calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(i, strArr, iArr, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // EasyPermissions passes only the granted subset, so loading starts even when only some
        // requested permissions were granted, whatever the request code.
        loadingHelper.show();
        loadImages();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The denied subset goes to showSettingsDialog, which acts only when one of those
        // permissions is permanently denied.
        showSettingsDialog(perms);
    }
}
